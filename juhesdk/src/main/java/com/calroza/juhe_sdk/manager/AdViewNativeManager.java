/*
 * Native-ad manager built on the shared base. requestAd registers the listener and schedules a
 * LoadAdRunnable with the wanted count. handle turns the active model into an adapter wired to
 * AdInnerCallBack, or reports failure to the listener. Exceptions re-pick through rotatePriAd.
 */
package com.calroza.juhe_sdk.manager;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManagerFactory;
import com.calroza.juhe_sdk.SDKConfiguration;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.interfaces.AdViewNativeListener;
import com.calroza.juhe_sdk.model.AdModel;
import com.calroza.juhe_sdk.utils.LogUtils;
import com.calroza.juhe_sdk.utils.NetUtils;

import java.util.concurrent.TimeUnit;

public class AdViewNativeManager extends AdViewManager {


    private static AdViewNativeManager nativeManager;


    /**
     * Lazy singleton, so only the first caller's context is used.
     */
    public static AdViewNativeManager getInstance(Context context) {
        if (nativeManager == null) {
            nativeManager = new AdViewNativeManager(context);
        }
        return nativeManager;
    }

    /**
     * Asks the TTAdManagerFactory library for its permissions if it is present. If the class
     * cannot be loaded, Class.forName throws, and the catch ignores it.
     */
    public AdViewNativeManager(Context context) {
        super(context);
        try {
            //请求穿山甲网络权限，SDK缺失时忽略
            if (Class.forName("com.bytedance.sdk.openadsdk.TTAdManagerFactory") != null) {
                TTAdManagerFactory.getInstance(context).requestPermissionIfNecessary(context);
            }
        } catch (Exception e) {

        }

    }

    public void init(SDKConfiguration configuration, String key) {
        super.init(configuration, key, "_native");

    }

    /**
     * 请求原生广告展示
     */
    public void requestAd(Context context, String key, int count, AdViewNativeListener listener) {
        // The listener is registered before the load is scheduled, so a failure reported by
        // LoadAdRunnable can reach it. The key is bare here, and the runnable appends "_native".
        setAdListener(key, "_native", listener);
        getScheduler().execute(new LoadAdRunnable(context, this, key, "_native", count));
    }


    @Override
    protected void handle(String key) {
        try {
            AdModel model = getActiveAd(key);
            AdViewNativeListener listener = (AdViewNativeListener) getAdInterface(key, "_native");
            if (model == null) {
                LogUtils.i("admodel is null");
                if (listener != null) {
                    listener.onAdFailed(key.replace("_native", ""));
                }
                return;
            }
            if (!NetUtils.isNetworkAvailable(mContext)) {
                LogUtils.i("network is unavailable");
                if (listener != null) {
                    listener.onAdFailed(key.replace("_native", ""));
                }
                return;
            }

            AdViewAdapter adapter = AdViewAdapter.handleAd(this, model);
            if (adapter != null) {
                adapter.setAdapterCallback(new AdInnerCallBack());
                storeAdapter(key, adapter);
                if (model.getAid() > 1.0D) {
                    getScheduler().execute(new ReportRunnable(getAdRationContext(key), "http://sr.r.adnetwork.example/", model, String.valueOf(model.getAid())));
                }
                return;
            }
            // No adapter for this network: fail at once, as with no ad to try.
            if (listener != null) {
                listener.onAdFailed(key.replace("_native", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed attempt draws again, from weights that failures have already halved.
            rotatePriAd(key);
        }
    }

    @Override
    protected void rotatePriAd(String key) {
        AdModel admodel = getAdModel(getAdRation(key));
        getAdRation(key).setActiveAd(admodel);
        this.handler.post(new RequestPlatformAd(this, key));
    }

    @Override
    protected void rotateAd(String key) {
        AdModel admodel = getAdModel(getAdRation(key));
        getAdRation(key).setActiveAd(admodel);
        this.handler.post(new RequestPlatformAd(this, key));
    }

    @Override
    protected void rotateThreadedPri(String key, int pri) {
        getScheduler().schedule(new RotatePriAd(this, key), pri, TimeUnit.SECONDS);
    }

    @Override
    protected void rotateThreadedDelayed(String keySuffix) {

    }

}
