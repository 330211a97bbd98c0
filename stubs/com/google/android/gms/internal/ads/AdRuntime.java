package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.AdController;

/**
 * Stand-in for the ad service's runtime behind MobileAds; the real service is not rebuilt here.
 * It serves no ads: requests fill at once with nothing to show, unless a test turns filling off.
 */
public class AdRuntime {
    private static final AdRuntime instance = new AdRuntime();
    private boolean fillRequests = true;

    public static AdRuntime getInstance() {
        return instance;
    }

    public void initialize(Context context, String adId, AdOptionsData options, Object listener) {
    }

    public AdController getController(Context context) {
        AdController controller = new RewardedVideoAd();
        controller.initialize(context);
        return controller;
    }

    /** Whether ad requests fill; true until a test says otherwise. */
    public boolean fillsRequests() {
        return fillRequests;
    }

    public void setFillRequests(boolean fill) {
        fillRequests = fill;
    }
}
