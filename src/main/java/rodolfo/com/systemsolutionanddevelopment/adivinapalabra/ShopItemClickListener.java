/*
 * Handles a tap on one shop entry and acts on the MainActivity fields for that category position.
 * The costos, nombresCategorias, imagenesCategorias, colorescats and oscurocolorsCats arrays are
 * indexed by the same position. The dialog that listed the entries is closed after every tap,
 * whatever branch ran.
 */
package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.sdsmdg.tastytoast.TastyToast;

/**
 * One listener per shop entry. The action value picks the behaviour: 0 pays coins through
 * desbloquearCategoria, 1 plays a rewarded ad, and any other value starts the game for that
 * category.
 */
class ShopItemClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final int action;
    /**
     * Index into the activity's parallel category arrays. It is also recorded as the pending
     * reward target for the ad path.
     */
    private final int position;
    private final AlertDialog dialog;

    ShopItemClickListener(MainActivity activity, int action, int position, AlertDialog dialog) {
        this.activity = activity;
        this.action = action;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            // A cost equal to the balance is affordable: with a cost of 50 and 50 coins the
            // purchase goes ahead.
            if (activity.costos[position] <= activity.monedas) {
                activity.desbloquearCategoria(
                        activity.costos[position],
                        activity.nombresCategorias[position],
                        position,
                        activity.imagenesCategorias[position],
                        activity.colorescats[position],
                        activity.oscurocolorsCats[position]);
            } else {
                TastyToast.makeText(
                        activity,
                        activity.getResources().getString(R.string.msn_errMonedas),
                        TastyToast.LENGTH_SHORT, TastyToast.ERROR).show();
            }
        } else if (action == 1) {
            // Categories that are already unlocked skip the ad entirely, but the dialog still
            // closes below.
            if (!activity.desbloqueadas[position]) {
                if (activity.rewardedVideoAd.isLoaded()) {
                    // The position is recorded before show() so the reward callback knows which
                    // category to unlock.
                    activity.pregunta_pendiente = position;
                    activity.rewardedVideoAd.show();
                } else {
                    TastyToast.makeText(
                            activity.getApplicationContext(),
                            activity.getResources().getString(R.string.msn_errCarga),
                            TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }
            }
        } else {
            // Starts play by category name rather than position.
            activity.Jugar(activity.nombresCategorias[position]);
        }
        // Runs on every branch, including the not-enough-coins case, so the user returns to the
        // list after any outcome.
        dialog.dismiss();
    }
}
