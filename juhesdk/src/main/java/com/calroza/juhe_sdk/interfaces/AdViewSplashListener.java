/*
 * Callbacks for splash ad events keyed by ad name; onAdSplashNotifyCallback also hands over the
 * app id, a host container and a width and height.
 */
package com.calroza.juhe_sdk.interfaces;

import android.view.ViewGroup;

public interface AdViewSplashListener {
    public void onAdClick(String adName);

    public void onAdDisplay(String adName);

    public void onAdClose(String adName);

    public void onAdRecieved(String adName);

    public void onAdFailed(String adName);

    public void onAdSplashNotifyCallback(String appId,
                                         ViewGroup container, int w, int h);

}
