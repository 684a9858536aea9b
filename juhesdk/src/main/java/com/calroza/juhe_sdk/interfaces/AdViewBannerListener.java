/*
 * Callbacks for banner ad events; failures carry the position id without its "_banner" suffix.
 */
package com.calroza.juhe_sdk.interfaces;

public interface AdViewBannerListener {
    public void onAdClick(String adName);

    public void onAdDisplay(String adName);

    public void onAdClose(String adName);

    public void onAdFailed(String adName);

    public void onAdReady(String adName);
}
