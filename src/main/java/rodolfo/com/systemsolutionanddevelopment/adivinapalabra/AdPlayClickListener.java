package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

import android.view.View;

import com.sdsmdg.tastytoast.TastyToast;

/**
 * Coin button in the options menu. When show() runs, pregunta_pendiente is set to 0; shop entries
 * store their position in the same field.
 */
class AdPlayClickListener implements View.OnClickListener {
    private final OptionsMenuClickListener outer;

    AdPlayClickListener(OptionsMenuClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        if (outer.activity.rewardedVideoAd.isLoaded()) {
            outer.activity.pregunta_pendiente = 0;
            outer.activity.rewardedVideoAd.show();
        } else {
            // Otherwise a load-error toast is used and pregunta_pendiente stays unchanged.
            TastyToast.makeText(
                    outer.activity.getApplicationContext(),
                    outer.activity.getResources().getString(R.string.msn_errCarga),
                    TastyToast.LENGTH_LONG, TastyToast.ERROR);
        }
    }
}
