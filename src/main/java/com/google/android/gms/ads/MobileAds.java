package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.AdController;
import com.google.android.gms.internal.ads.AdOptionsData;
import com.google.android.gms.internal.ads.AdRuntime;

/** MobileAds sets up the ad framework and hands out ad controllers. */
public class MobileAds {

    /**
     * Optional parameters for MobileAds initialization.
     */
    public static final class Options {
        // Always fails with a NullPointerException.
        final AdOptionsData build() {
            throw null;
        }
    }

    /**
     * Set up the ad framework without options.
     *
     * @param context any context.
     * @param adId id passed on to the ad runtime.
     */
    public static void initialize(Context context, String adId) {
        initialize(context, adId, null);
    }

    /**
     * Set up the ad framework.
     *
     * @param context any context.
     * @param adId id passed on to the ad runtime.
     * @param options optional parameters; anything but null fails.
     */
    @Deprecated
    public static void initialize(Context context, String adId, Options options) {
        AdRuntime runtime = AdRuntime.getInstance();

        if (options != null) {
            options.build();
            throw null;
        }
        runtime.initialize(context, adId, null, null);
    }

    /**
     * Get the controller to display ads with.
     *
     * @param activity context the controller is created for.
     * @return Controller to display Ad.
     */
    public static AdController getRewardedVideoAdInstance(Context activity) {
        return AdRuntime.getInstance().getController(activity);
    }

}
