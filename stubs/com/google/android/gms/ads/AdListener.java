package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener of banner and interstitial events. The stand-in ads
 * report onAdClosed() and onAdOpened(); onAdLeftApplication() and onAdLoaded() are never reported.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdFailedToLoad(int error) {
    }
}
