package rodolfo.com.systemsolutionanddevelopment.adivinapalabra;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Each call to onAdClosed() requests a fresh interstitial through the activity's intersticial field.
 */
class ReloadAdListener extends AdListener {
    private final resultado activity;

    ReloadAdListener(resultado activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.intersticial.loadAd(new AdRequest.Builder().build());
    }
}
