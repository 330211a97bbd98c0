package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener of banner and interstitial events. The stand-in ads
 * report a() when an ad closes and e() when one opens; c() and d() are never reported.
 */
public abstract class AdListener {
    public void a() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void onAdFailedToLoad(int error) {
    }
}
