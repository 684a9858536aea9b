/*
 * Callbacks for ad lifecycle events that carry the manager, the AdModel involved and the
 * position's appId. Each event (received, failed, click, closed, displayed, ready) has its own
 * method, so one implementation can route every result back to the right manager and position.
 * onAdReturned adds a raw response list, onAdStatusChanged an int status, onAdRotated omits the
 * appId, and the splash notification passes a container and size.
 */
package com.calroza.juhe_sdk.interfaces;

import android.view.ViewGroup;

import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.model.AdModel;

import java.util.List;

public interface InnerCallback {

    public void onAdRecieved(AdViewManager manager, AdModel adModel, String appId);

    public void onAdReturned(AdViewManager manager, AdModel adModel, String appId, List responseList);

    public void onAdFailed(AdViewManager manager, AdModel adModel, String appId);

    public void onAdClick(AdViewManager manager, AdModel adModel, String appId);

    public void onAdClosed(AdViewManager manager, AdModel adModel, String appId);

    public void onAdDisplyed(AdViewManager manager, AdModel adModel, String appId);

    public void onAdReady(AdViewManager manager, AdModel adModel, String appId);

    public void onAdStatusChanged(AdViewManager manager, AdModel adModel, String appId, int status);

    public void onAdRotated(AdViewManager manager, AdModel adModel);

    public void onAdSplashNotifyCallback(AdViewManager manager, AdModel adModel, String appId,
                                         ViewGroup container, int w, int h);
}
