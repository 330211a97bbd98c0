package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

import com.google.android.gms.ads.AdListener;
import com.sdsmdg.tastytoast.TastyToast;

/**
 * Ad callbacks for MainActivity. Only onAdOpened() does anything: it shows the thanks toast. The other
 * callbacks are empty.
 */
class ThankYouAdListener extends AdListener {
    private final MainActivity activity;

    ThankYouAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdOpened() {
        TastyToast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.msn_gracias), TastyToast.LENGTH_LONG, TastyToast.INFO);
    }

    @Override
    public void onAdClosed() {}

    @Override
    public void onAdFailedToLoad(int i) {}

    @Override
    public void onAdLoaded() {}

    @Override
    public void onAdLeftApplication() {}
}
