// Stand-in for the Calroza ad SDK (com.calroza.adsdk), which is not to be had here.
package com.calroza.adsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

public class LYSplashAd extends LYAd {
    static final long SHOW_MILLIS = 5000;
    private final ViewGroup container;

    public LYSplashAd(Context context, ViewGroup container, String slotId, LYAdListener listener) {
        super(context, slotId, Color.MAGENTA, listener);
        this.container = container;
    }

    /** Shows in the container, and tells onAdClose after SHOW_MILLIS if still on screen. */
    @Override
    void onLoaded() {
        container.addView(view);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view.isAttachedToWindow()) {
                    listener.onAdClose();
                }
            }
        }, SHOW_MILLIS);
    }
}
