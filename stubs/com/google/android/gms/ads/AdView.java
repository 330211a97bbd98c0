package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.internal.ads.AdRuntime;

/**
 * Stand-in for the ad service's banner view: a plain view that shows no ad. A tap on a loaded
 * banner opens it, reported as onAdOpened() to its listener.
 */
public class AdView extends View {
    private AdListener listener;
    private boolean loaded;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void loadAd(AdRequest request) {
        loaded = AdRuntime.getInstance().fillsRequests();
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        if (loaded && listener != null) {
            listener.onAdOpened();
        }
        return super.performClick();
    }
}
