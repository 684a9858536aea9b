/*
 * Loads a splash ad from the ad SDK and places its view inside the splash manager's container.
 * load registers the class as "snssdk_spread" when the SDK's splash ad class can be found.
 * initAdapter then stores the key and activity that handle needs. handle creates a new loader on
 * each call and requests one splash with a timeout. It maps the SDK callbacks onto the base
 * adapter: errors, timeouts and unusable results become failures, and show, click, skip and
 * time-over become displayed, clicked and closed events.
 */
package com.calroza.juhe_sdk.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.TTAdManagerHolder;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.manager.AdViewSplashManager;
import com.calroza.juhe_sdk.model.AdModel;
import com.calroza.juhe_sdk.utils.LogUtils;

public class AdTodaySplashAdapter extends AdViewAdapter {

    private static String AdType() {
        return "snssdk";
    }

    public static void load(AdViewAdRegistry reg) {
        try {
            // Class.forName throws when the class is missing, so registration is skipped in the
            // catch block, which prints the stack trace.
            if (Class.forName("com.bytedance.sdk.openadsdk.TTSplashAd") != null) {
                reg.registerClass(AdType() + "_spread", AdTodaySplashAdapter.class);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private TTAdNative mTTAdNative;
    private String key;
    private Activity activity;

    public AdTodaySplashAdapter() {

    }

    @Override
    public void initAdapter(AdViewManager manager, AdModel adModel) {
        super.initAdapter(manager, adModel);
        key = adModel.getKeySuffix();
        activity = (Activity) manager.getAdRationContext(key);
    }

    @Override
    protected void handle() {
        // The SDK needs an activity to start, so without one the load fails at once.
        if (activity == null) {
            super.onAdFailed(key, adModel);
            return;
        }
        // Unlike the native adapter, this creates a new loader on every handle call.
        mTTAdNative = TTAdManagerHolder.getInstance(activity, adModel.getPid(), adModel.getAn()).createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adModel.getSid()) //广告代码位ID
                .setSupportDeepLink(true)
                .setImageAcceptedSize(adModel.getW(), adModel.getH())
                .build();

        int timeout = 2000;//开屏广告最大超时时间
        // timeout is passed as the last argument of this call.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtils.i(AdTodaySplashAdapter.class.getName(), "=====onError=i==" + code + "====s==" + message);
                AdTodaySplashAdapter.super.onAdFailed(key, adModel);
            }

            @Override
            public void onTimeout() {
                LogUtils.i(AdTodaySplashAdapter.class.getName(), "=====onTimeout");
                AdTodaySplashAdapter.super.onAdFailed(key, adModel);
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if (ad == null) {
                    AdTodaySplashAdapter.super.onAdFailed(key, adModel);
                    return;
                }

                // Assumes the manager that owns this adapter is an AdViewSplashManager, and uses
                // its viewGroup as the container.
                ViewGroup container = ((AdViewSplashManager) adViewManagerReference.get()).viewGroup;
                //获取SplashView
                final View view = ad.getSplashView();
                // The splash view is attached only when both the container and the view exist;
                // without either the load failed.
                if (container != null && view != null) {
                    //把SplashView添加到ViewGroup中
                    container.removeAllViews();
                    // removeAllViews above clears anything already in the container, so only the
                    // splash view is shown.
                    container.addView(view);
                    //设置SplashView的交互监听器
                    ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(final View view, final int type) {
                            AdTodaySplashAdapter.super.onAdClick(key, adModel);
                        }

                        @Override
                        public void onAdShow(final View view, final int type) {
                            AdTodaySplashAdapter.super.onAdDisplyed(key, adModel);
                        }

                        @Override
                        public void onAdSkip() {
                            // Skipping the ad and reaching the end of its countdown both report
                            // closed, so the manager gets the same event either way.
                            AdTodaySplashAdapter.super.onAdClosed(key, adModel);
                        }

                        @Override
                        public void onAdTimeOver() {
                            AdTodaySplashAdapter.super.onAdClosed(key, adModel);
                        }
                    });
                } else {
                    AdTodaySplashAdapter.super.onAdFailed(key, adModel);
                }

            }
        }, timeout);
    }

}
