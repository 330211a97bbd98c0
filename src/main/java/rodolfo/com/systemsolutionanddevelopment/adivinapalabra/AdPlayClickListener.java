package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

import android.view.View;

import com.sdsmdg.tastytoast.TastyToast;

/**
 * Coin button in the options menu. When t() runs, pendingAction is set to 0; shop entries store
 * their position in the same field.
 */
class AdPlayClickListener implements View.OnClickListener {
    private final OptionsMenuClickListener outer;

    AdPlayClickListener(OptionsMenuClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        if (outer.activity.rewardedAd.L()) {
            outer.activity.pendingAction = 0;
            outer.activity.rewardedAd.t();
        } else {
            // Otherwise a load-error toast is used and pendingAction stays unchanged.
            TastyToast.makeText(
                    outer.activity.getApplicationContext(),
                    outer.activity.getResources().getString(R.string.msn_errCarga),
                    1, 3);
        }
    }
}
