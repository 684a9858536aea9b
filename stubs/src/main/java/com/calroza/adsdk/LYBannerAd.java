// Stand-in for the Calroza ad SDK (com.calroza.adsdk), which is not to be had here.
package com.calroza.adsdk;

import android.content.Context;
import android.graphics.Color;

/** A banner: the app places getAdView() once ready. */
public class LYBannerAd extends LYAd {
    public LYBannerAd(Context context, String slotId, LYAdListener listener) {
        super(context, slotId, Color.BLUE, listener);
    }
}
