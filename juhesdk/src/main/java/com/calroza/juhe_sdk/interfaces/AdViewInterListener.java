/*
 * Callbacks for interstitial ad events; failures carry the appId after removeSuffix has removed
 * its suffix.
 */
package com.calroza.juhe_sdk.interfaces;

public interface AdViewInterListener {
    public void onAdClick(String adName);

    public void onAdDisplay(String adName);

    public void onAdDismiss(String adName);

    public void onAdRecieved(String adName);

    public void onAdFailed(String adName);
}
