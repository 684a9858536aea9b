/*
 * Registers as "gdt_spread" when the SDK's SplashAd class loads. handle builds that SplashAd from
 * the activity, pid and sid and calls loadAndShow with the splash manager's container. The shown,
 * failed, clicked and closed callbacks go to onAdDisplyed, onAdFailed, onAdClick and onAdClosed
 * under the stored key.
 */
package com.calroza.juhe_sdk.splash;

import android.app.Activity;

import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.manager.AdViewSplashManager;
import com.calroza.juhe_sdk.model.AdModel;
import com.qq.e.ads.splash.SplashAd;

/*
    广点通 开屏广告
*/

public class AdGdtSplashAdapter extends AdViewAdapter {
    private static String AdType() {
        return "gdt";
    }

    public static void load(AdViewAdRegistry reg) {
        try {
            if (Class.forName("com.qq.e.ads.splash.SplashAd") != null) {
                reg.registerClass(AdType() + "_spread", AdGdtSplashAdapter.class);
            }
        } catch (ClassNotFoundException ignored) {
        }
    }

    private String key;
    private Activity activity;

    @Override
    public void initAdapter(AdViewManager manager, AdModel adModel) {
        super.initAdapter(manager, adModel);
        key = adModel.getKeySuffix();
        // The manager must hold an Activity for this key, as the cast requires.
        activity = (Activity) manager.getAdRationContext(key);
    }

    @Override
    protected void handle() {
        // Unlike the other splash adapters, this one needs the pid as well as the sid, and it gets
        // the container only at loadAndShow.
        new SplashAd(activity, adModel.getPid(), adModel.getSid(), new SplashAd.Listener() {
            @Override
            public void onShown() {
                AdGdtSplashAdapter.super.onAdDisplyed(key, adModel);
            }

            @Override
            public void onFailed() {
                AdGdtSplashAdapter.super.onAdFailed(key, adModel);
            }

            @Override
            public void onClicked() {
                AdGdtSplashAdapter.super.onAdClick(key, adModel);
            }

            @Override
            public void onClosed() {
                AdGdtSplashAdapter.super.onAdClosed(key, adModel);
            }
        }).loadAndShow(((AdViewSplashManager) adViewManagerReference.get()).viewGroup);
    }
}
