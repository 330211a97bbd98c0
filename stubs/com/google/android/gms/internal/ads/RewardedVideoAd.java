package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.AdController;
import com.google.android.gms.ads.reward.AdEventListener;
import com.google.android.gms.ads.reward.RewardItem;

/**
 * Stand-in for the ad service's rewarded video ad. A load fills when AdRuntime fills requests;
 * showing a loaded ad plays no video but reports its events and the reward at once, and empties it.
 */
class RewardedVideoAd implements AdController {
    private AdEventListener listener;
    private boolean loaded;

    @Override
    public void initialize(Context activity) {
    }

    @Override
    public void setListener(AdEventListener events) {
        listener = events;
    }

    @Override
    public void loadAd(String adUnitId, AdRequest request) {
        loaded = AdRuntime.getInstance().fillsRequests();
        if (loaded) {
            listener.onAdLoaded();
        } else {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onAdOpened();
        listener.onRewarded(new RewardItem());
        listener.onRewardedVideoCompleted();
        listener.onAdClosed();
    }

    @Override
    public void pause(Context activity) {
    }

    @Override
    public void resume(Context activity) {
    }

    @Override
    public void destroy(Context activity) {
        loaded = false;
    }
}
