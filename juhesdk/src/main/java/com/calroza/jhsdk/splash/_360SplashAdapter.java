/*
 * Shows Torch splash ads. load registers the class under "qihu_spread" when the SDK class exists.
 * initAdapter keeps the key suffix and the Activity for it. handle makes a single show call that
 * both loads the ad and places it in the splash manager's viewGroup. The SDK's show, click, close
 * and failure callbacks are mapped to the base class's displayed, click, closed and failed
 * reports.
 */
package com.calroza.jhsdk.splash;

import android.app.Activity;

import com.ak.torch.core.ad.TorchSplashAd;
import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.manager.AdViewSplashManager;
import com.calroza.juhe_sdk.model.AdModel;

/*
    360 开屏广告
*/

public class _360SplashAdapter extends AdViewAdapter {
    private static String AdType() {
        return "qihu";
    }

    public static void load(AdViewAdRegistry reg) {
        try {
            // A missing SDK makes forName throw, and the catch turns that into "not registered".
            if (Class.forName("com.ak.torch.core.ad.TorchSplashAd") != null) {
                reg.registerClass(AdType() + "_spread", _360SplashAdapter.class);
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
        // The cast requires that the manager's context for this key is an Activity.
        activity = (Activity) manager.getAdRationContext(key);
    }

    @Override
    protected void handle() {
        // The current manager is cast to AdViewSplashManager to reach its viewGroup, so this
        // adapter works only under a splash manager.
        TorchSplashAd.show(activity, ((AdViewSplashManager) adViewManagerReference.get()).viewGroup, adModel.getSid(), new TorchSplashAd.Listener() {
            @Override
            public void onAdShow() {
                _360SplashAdapter.super.onAdDisplyed(key, adModel);
            }

            @Override
            public void onAdClick() {
                _360SplashAdapter.super.onAdClick(key, adModel);
            }

            @Override
            public void onAdClose() {
                _360SplashAdapter.super.onAdClosed(key, adModel);
            }

            @Override
            public void onAdFailed(int code, String message) {
                // The failure code and message are not passed on.
                _360SplashAdapter.super.onAdFailed(key, adModel);
            }
        });
    }
}
