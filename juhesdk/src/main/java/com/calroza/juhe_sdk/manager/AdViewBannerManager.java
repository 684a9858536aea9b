/*
 * Manages banner ad positions, keyed by appId strings ending in "_banner", through a shared
 * instance from getInstance. requestAd registers the listener and queues loading on the scheduler.
 * When handle runs, it takes the position's active AdModel, builds an adapter for it and attaches
 * it to the position's AdViewLayout. Rotation picks the next model from the position's AdRation,
 * makes it active and posts a RequestPlatformAd to the handler. Delayed rotations run on the
 * scheduler five seconds later, and the latest one per appId is kept so handle can cancel it.
 */
package com.calroza.juhe_sdk.manager;

import android.content.Context;

import com.calroza.juhe_sdk.SDKConfiguration;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.interfaces.AdViewBannerListener;
import com.calroza.juhe_sdk.model.AdModel;
import com.calroza.juhe_sdk.utils.LogUtils;
import com.calroza.juhe_sdk.utils.NetUtils;
import com.calroza.juhe_sdk.view.AdViewLayout;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class AdViewBannerManager extends AdViewManager {

    private static AdViewBannerManager mAdViewBannerManager;
    /**
     * Latest delayed-rotation future per appId; rotateThreadedDelayed writes it, and handle
     * cancels it once it has an active ad.
     */
    private Map<String, ScheduledFuture> scheduledFutureMap = new HashMap<>();

    public AdViewBannerManager(Context context) {
        super(context);
    }


    /**
     * Lazily creates the shared instance with the first caller's context; contexts passed on later
     * calls are ignored.
     */
    public static AdViewBannerManager getInstance(Context context) {
        if (null == mAdViewBannerManager) {
            mAdViewBannerManager = new AdViewBannerManager(context);
        }
        return mAdViewBannerManager;
    }

    public void init(SDKConfiguration configuration, String posId) {
        super.init(configuration, posId, "_banner");
    }

    @Override
    protected void handle(String appId) {
        try {
            AdModel adModel = getActiveAd(appId);
            // No active model yet: choose one from the ration and try again in five seconds rather
            // than at once.
            if (null == adModel) {
                LogUtils.i("adModel is null");
                AdModel nextAdModel = getAdModel(getAdRation(appId));
                getAdRation(appId).setActiveAd(nextAdModel);
                rotateThreadedDelayed(appId);
            } else {
                if (!NetUtils.isNetworkAvailable(getContext())) {
                    LogUtils.i("network is unavailable");
                    // Retry in five seconds; this future is not put in scheduledFutureMap, so
                    // handle cannot cancel it.
                    rotateThreadedPri(appId, 5);
                    return;
                }
                if (null != getActiveAd(appId)) {
                    LogUtils.i("ad name=" + adModel.getNa());
                }
                // Drop a still-pending delayed rotation so it does not fire again on top of this
                // attempt.
                if (null != scheduledFutureMap.get(appId) && !scheduledFutureMap.get(appId).isDone()) {
                    scheduledFutureMap.get(appId).cancel(true);
                }
                AdViewLayout adViewLayout = getView(this, appId);
                // Without a layout there is nowhere to show the banner, so the listener is told
                // and no retry is scheduled; for example, appId "home_banner" reports "home".
                if (null == adViewLayout) {
                    AdViewBannerListener listener = (AdViewBannerListener) getAdInterface(appId, "_banner");
                    if (null != listener) {
                        listener.onAdFailed(appId.replace("_banner", ""));
                    }
                } else {
                    AdViewAdapter adViewAdapter = getAdViewAdapter(appId);
                    // Proceeds when no adapter is stored, the current banner is not stopped, or
                    // the layout is visible; a stored, stopped adapter behind a hidden layout
                    // leaves nothing scheduled.
                    if (null == adViewAdapter || !adViewAdapter.isBannerStopped() || adViewLayout.isShown()) {
                        if (!adViewLayout.isShown()) {
                            // 横幅不可见时延后再轮换
                            rotateThreadedDelayed(appId);
                        } else {
                            AdInnerCallBack callBack = new AdInnerCallBack();
                            AdViewAdapter newAdapter = AdViewAdapter.handleAd(this, adModel);
                            if (null != newAdapter) {
                                // The layout and the adapter share one callback, and the adapter
                                // is stored under appId so that getAdViewAdapter finds it on the
                                // next pass.
                                adViewLayout.updateInterface(newAdapter, callBack);
                                newAdapter.setAdapterCallback(callBack);
                                storeAdapter(appId, newAdapter);
                                // Only models with aid above 1 are reported: aid 1 sends nothing,
                                // while aid 3 queues a ReportRunnable carrying "3".
                                if (adModel.getAid() > 1) {
                                    getScheduler().execute(new ReportRunnable(getAdRationContext(appId), "http://sr.r.adserver.example/", adModel, String.valueOf(adModel.getAid())));
                                }
                            } else {
                                // No adapter for this network: pick again in 5 seconds.
                                rotateThreadedDelayed(appId);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception moves on to the next model at once instead of waiting five seconds.
            rotatePriAd(appId);
        }
    }

    public void requestAd(Context context, String appId, AdViewBannerListener adViewInterface) {
        // Registering first means the listener is already in place when the queued load runs.
        setAdListener(appId, "_banner", adViewInterface);
        getScheduler().execute(new LoadAdRunnable(context, this, appId, "_banner"));
    }

    @Override
    protected void rotatePriAd(String appId) {
        // Same steps as rotateAd: pick the next model from the ration, make it active, then post
        // the platform request to the handler.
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
        getScheduler().schedule(new RotatePriAd(this, appId), time, TimeUnit.SECONDS);
    }

    @Override
    protected void rotateThreadedDelayed(String appId) {
        // Fixed five-second delay; replaces any earlier future stored for this appId.
        ScheduledFuture future = getScheduler().schedule(new RotatePriAd(this, appId), 5, TimeUnit.SECONDS);
        scheduledFutureMap.put(appId, future);
    }


    public AdViewLayout getAdViewLayout(Context context, String appId) {
        // Accepts ids with or without the suffix: "home" and "home_banner" both look up
        // "home_banner".
        if (!appId.endsWith("_banner")) {
            appId += "_banner";
        }
        return super.getView(context, this, appId);
    }
}
