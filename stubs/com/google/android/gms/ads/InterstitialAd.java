package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.ads.AdRuntime;

/**
 * Stand-in for the ad service's interstitial ad. It shows nothing: c() logs the showing, reports
 * the ad opened (e()) and closed (a()) to its listener, and empties it.
 */
public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = AdRuntime.getInstance().fillsRequests();
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void c() {
        Log.i("InterstitialAd", "shown");
        loaded = false;
        listener.e();
        listener.a();
    }
}
