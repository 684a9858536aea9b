// Stand-in for the Calroza ad SDK (com.calroza.adsdk), which is not to be had here.
package com.calroza.adsdk;

/** Hears one ad's events on the main looper; each method does nothing unless overridden. */
public abstract class LYAdListener {
    public void onAdReady() {
    }

    public void onAdShow() {
    }

    public void onAdClick() {
    }

    public void onAdClose() {
    }

    public void onAdFailed(String error) {
    }
}
