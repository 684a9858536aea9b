/*
 * Initializes the ad SDK once per process with a fixed configuration and then returns its ad
 * manager. Both ad adapters call getInstance before creating their loaders.
 */
package com.calroza.juhe_sdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 可以用一个单例来保存TTAdManager实例，在需要初始化sdk的时候调用
 */
public class TTAdManagerHolder {

    /**
     * Set only after doInit returns, while holding the class lock. The first check in getInstance
     * reads it without the lock.
     */
    private static boolean sInit;

    /**
     * Only the first call's context, appId and appName reach the SDK; later calls ignore their
     * arguments. If doInit throws, sInit stays false, so the next call tries again.
     */
    public static TTAdManager getInstance(Context context, String appId, String appName) {
        if (!sInit) {
            synchronized (TTAdManagerHolder.class) {
                if (!sInit) {
                    doInit(context, appId, appName);
                    sInit = true;
                }
            }
        }
        return TTAdSdk.getAdManager();
    }


    private static void doInit(Context context, String appId, String appName) {
        //初始化时需要传入appid
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(false) //使用TextureView控件播放视频
                .appName(appName)
                .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(false) //是否在锁屏场景支持展示广告落地页
                .directDownloadNetworkType(new int[]{TTAdConstant.NETWORK_STATE_WIFI, TTAdConstant.NETWORK_STATE_3G}) //允许直接下载的网络状态集合
                .supportMultiProcess(false) //是否支持多进程
                .build());
    }
}
