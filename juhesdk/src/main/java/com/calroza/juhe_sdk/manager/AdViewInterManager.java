/*
 * Manages interstitial ad positions, keyed by appId strings ending in "_instl", through a shared
 * instance from getInstance. requestAd registers an optional listener and queues loading on the
 * scheduler. When handle runs, it builds an adapter for the active AdModel and stores it, or tells
 * the listener that the ad failed. showAd, getInstlView, reportImpression, reportClick and
 * destoryInstlView then look up that stored adapter, so until handle has stored one they find
 * nothing. Unlike banners there is no timed retry: within handle a failure is reported rather than
 * retried, and only an exception moves on to the next model.
 */
package com.calroza.juhe_sdk.manager;

import android.content.Context;
import android.view.View;

import com.calroza.juhe_sdk.SDKConfiguration;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.interfaces.AdViewInterListener;
import com.calroza.juhe_sdk.model.AdModel;
import com.calroza.juhe_sdk.utils.LogUtils;
import com.calroza.juhe_sdk.utils.NetUtils;

import java.util.concurrent.TimeUnit;

public class AdViewInterManager extends AdViewManager {

    public AdViewInterManager(Context context) {
        super(context);
    }

    private static AdViewInterManager adViewInterManager;

    /**
     * Lazily creates the shared instance with the first caller's context; contexts passed on later
     * calls are ignored.
     */
    public static AdViewInterManager getInstance(Context context) {
        if (null == adViewInterManager) {
            adViewInterManager = new AdViewInterManager(context);
        }
        return adViewInterManager;
    }

    /**
     * 调用init方法进行初始化，后缀为"_instl"
     */
    public void init(SDKConfiguration configuration, String posId) {
        super.init(configuration, posId, "_instl");
    }

    /**
     * 插屏广告的网络请求
     */
    public void requestAd(Context context, String appId, AdViewInterListener adViewInterface) {
        setAdListener(appId, "_instl", adViewInterface);
        getScheduler().execute(new LoadAdRunnable(context, this, appId, "_instl"));
    }

    /**
     * With a null listener, failures in handle reach no caller, because every onAdFailed call
     * first checks the listener for null.
     */
    public void requestAd(Context context, String appId) {
        requestAd(context, appId, null);
    }

    @Override
    protected void handle(String appId) {
        try {
            AdModel adModel = getActiveAd(appId);
            // Fetched once up front because every failure path below reports through it.
            AdViewInterListener listener = (AdViewInterListener) getAdInterface(appId, "_instl");
            // No model to try: fail at once; no new model is picked and nothing is scheduled.
            if (null == adModel) {
                LogUtils.i("admoel is null");
                if (null != listener) {
                    listener.onAdFailed(removeSuffix(appId));
                }
            } else {
                // A lost network is reported as a failure straight away, where banners would retry
                // in five seconds.
                if (!NetUtils.isNetworkAvailable(getContext())) {
                    LogUtils.i("network is unavailable");
                    if (null != listener) {
                        listener.onAdFailed(removeSuffix(appId));
                    }
                    return;
                }
                if (null != getActiveAd(appId)) {
                    LogUtils.i("ad name=" + adModel.getNa());
                }
                AdViewAdapter adViewAdapter = AdViewAdapter.handleAd(this, adModel);
                // The adapter is stored under the suffixed appId; showAd and the other lookups
                // below depend on this.
                if (null != adViewAdapter) {
                    adViewAdapter.setAdapterCallback(new AdInnerCallBack());
                    storeAdapter(appId, adViewAdapter);
                    // Only models with aid above 1 are reported: aid 1 sends nothing, while aid 4
                    // queues a ReportRunnable carrying "4".
                    if (adModel.getAid() > 1)
                        getScheduler().execute(new ReportRunnable(getAdRationContext(appId), "http://sr.r.adserver.example/", adModel, String.valueOf(adModel.getAid())));
                } else if (null != listener) {
                    // No adapter for this network: fail at once, as with no ad to try.
                    listener.onAdFailed(removeSuffix(appId));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception moves on to the next model and posts a new platform request to the
            // handler.
            rotatePriAd(appId);
        }
    }

    @Override
    protected void rotatePriAd(String appId) {
        // Same steps as rotateAd: pick the next model from the ration, make it active, then post
        // the platform request.
        AdModel adModel = getAdModel(getAdRation(appId));
        getAdRation(appId).setActiveAd(adModel);
        handler.post(new RequestPlatformAd(this, appId));
    }

    @Override
    protected void rotateAd(String appId) {
        AdModel adModel = getAdModel(getAdRation(appId));
        getAdRation(appId).setActiveAd(adModel);
        handler.post(new RequestPlatformAd(this, appId));
    }

    @Override
    protected void rotateThreadedPri(String appId, int time) {
        // Runs RotatePriAd after the given number of seconds; the future is not kept, so nothing
        // here can cancel it.
        getScheduler().schedule(new RotatePriAd(this, appId), time, TimeUnit.SECONDS);
    }

    /**
     * 插屏广告不做延时轮换
     */
    @Override
    protected void rotateThreadedDelayed(String appId) {
    }

    public void showAd(Context context, String appId) {
        // Accepts ids with or without the suffix: "home" and "home_instl" both look up
        // "home_instl".
        if (!appId.endsWith("_instl")) {
            appId += "_instl";
        }
        AdViewAdapter adViewAdapter = getAdViewAdapter(appId);
        // Shows only after handle has stored an adapter; an earlier call only logs.
        if (null != adViewAdapter) {
            LogUtils.i("showAd");
            adViewAdapter.showInstl(context);
        } else {
            LogUtils.i("Inter adapter is null");
        }
    }


    public View getInstlView(String appId) {
        if (!appId.endsWith("_instl")) {
            appId += "_instl";
        }
        AdViewAdapter adViewAdapter = getAdViewAdapter(appId);
        // Null until an adapter is stored, so callers must check before using the view.
        return (null == adViewAdapter) ? null : adViewAdapter.getContentView();
    }

    public void reportImpression(String appId) {
        if (!appId.endsWith("_instl")) {
            appId += "_instl";
        }
        AdViewAdapter adViewAdapter = getAdViewAdapter(appId);
        if (null != adViewAdapter) {
            // The adapter receives the suffixed id, for example "home_instl", not the bare name.
            adViewAdapter.reportImpression(appId);
        } else {
            LogUtils.e("instl adapter is null report impression failed");
        }
    }

    public void reportClick(String appId) {
        if (!appId.endsWith("_instl")) {
            appId += "_instl";
        }
        AdViewAdapter adViewAdapter = getAdViewAdapter(appId);
        if (null != adViewAdapter) {
            // As with impressions, the suffixed id is passed, and a missing adapter is only
            // logged.
            adViewAdapter.reportClick(appId);
        } else {
            LogUtils.e("instl adapter is null report click failed");
        }
    }


    public void destoryInstlView(String appId) {
        if (!appId.endsWith("_instl")) {
            appId += "_instl";
        }
        AdViewAdapter adViewAdapter = getAdViewAdapter(appId);
        if (null != adViewAdapter) {
            // Cleans the adapter, but this method does not remove it from storage.
            adViewAdapter.clean();
        }
    }
}
