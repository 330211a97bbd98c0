package com.google.android.gms.ads.reward;

/** Receives the lifecycle events of an ad. */
public interface AdEventListener {
    void onAdLoaded();

    void onAdOpened();

    void onAdClosed();

    void onAdClicked();

    void onRewarded(RewardItem reward);

    /**
     * This method is invoked when an ad fails to load.
     *
     * @param error the error code of the failure.
     */
    void onAdFailedToLoad(int error);

    void onAdLeftApplication();

    void onRewardedVideoCompleted();
}
