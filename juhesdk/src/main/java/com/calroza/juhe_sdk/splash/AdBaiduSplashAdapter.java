/*
 * Registers as "baidu_spread" when the SDK's SplashAd class loads, and on handle builds a SplashAd
 * in the splash manager's container with the sid. Its four callbacks map one to one, each under
 * the stored key: present to onAdDisplyed, click to onAdClick, dismissed to onAdClosed and failure
 * to onAdFailed.
 */
package com.calroza.juhe_sdk.splash;

import android.view.ViewGroup;

import com.baidu.mobads.SplashAd;
import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.manager.AdViewSplashManager;
import com.calroza.juhe_sdk.model.AdModel;

/*
    百度 开屏广告
*/

public class AdBaiduSplashAdapter extends AdViewAdapter {
    private static String AdType() {
        return "baidu";
    }

    public static void load(AdViewAdRegistry reg) {
        try {
            if (Class.forName("com.baidu.mobads.SplashAd") != null) {
                reg.registerClass(AdType() + "_spread", AdBaiduSplashAdapter.class);
            }
        } catch (ClassNotFoundException ignored) {
        }
    }

    private String key;

    @Override
    public void initAdapter(AdViewManager manager, AdModel adModel) {
        super.initAdapter(manager, adModel);
        key = adModel.getKeySuffix();
    }

    @Override
    protected void handle() {
        // adViewManagerReference must still yield the manager, and it must be an
        // AdViewSplashManager; its viewGroup is handed to the SDK as the container.
        ViewGroup container = ((AdViewSplashManager) adViewManagerReference.get()).viewGroup;
        new SplashAd(container, adModel.getSid(), new SplashAd.SplashAdListener() {
            @Override
            public void onAdPresent() {
                AdBaiduSplashAdapter.super.onAdDisplyed(key, adModel);
            }

            @Override
            public void onAdClick() {
                AdBaiduSplashAdapter.super.onAdClick(key, adModel);
            }

            @Override
            public void onAdDismissed() {
                AdBaiduSplashAdapter.super.onAdClosed(key, adModel);
            }

            @Override
            public void onAdFailed(String reason) {
                // The SDK's reason text is dropped.
                AdBaiduSplashAdapter.super.onAdFailed(key, adModel);
            }
        });
    }
}
