package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.ads.AdRuntime;

/**
 * Stand-in for the ad service's interstitial ad. It shows nothing: show() logs the showing,
 * reports the ad opened and closed to its listener, and empties it.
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
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void show() {
        Log.i("InterstitialAd", "shown");
        loaded = false;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
