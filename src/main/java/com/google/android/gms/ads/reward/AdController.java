package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * Ad controller loads and shows ads and reports their events to a listener.
 */
public interface AdController {
    /**
     * @param activity context of the ad.
     */
    void initialize(Context activity);

    /**
     * Set an event callback for ad events.
     *
     * @param events callback to use.
     */
    void setListener(AdEventListener events);

    /**
     * Load an ad.
     *
     * @param adUnitId id of the ad unit to load.
     * @param request request to load with.
     */
    void loadAd(String adUnitId, AdRequest request);

    /**
     * @return true if an ad is loaded, false otherwise.
     */
    boolean isLoaded();

    /** Show ad. */
    void show();

    /**
     * @param activity context of the ad.
     */
    void pause(Context activity);

    /**
     * @param activity context of the ad.
     */
    void resume(Context activity);

    /**
     * @param activity context of the ad.
     */
    void destroy(Context activity);
}
