/*
 * Splash adapter registered as "calroza_spread". initAdapter stores the key and the activity for
 * it. handle builds an LYSplashAd with that activity, the splash manager's container and the sid,
 * then calls loadAd. The listener's show, click, close and failure callbacks go to onAdDisplyed,
 * onAdClick, onAdClosed and onAdFailed under the key.
 */
package com.calroza.juhe_sdk.splash;

import android.app.Activity;

import com.calroza.adsdk.LYAdListener;
import com.calroza.adsdk.LYSplashAd;
import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.manager.AdViewSplashManager;
import com.calroza.juhe_sdk.model.AdModel;

/*
    Calroza 开屏广告
*/

public class AdCalroZaSplashAdapter extends AdViewAdapter {
    private static String AdType() {
        return "calroza";
    }

    /**
     * Registers under "calroza_spread" only when the splash SDK class can be loaded.
     */
    public static void load(AdViewAdRegistry reg) {
        try {
            if (Class.forName("com.calroza.adsdk.LYSplashAd") != null) {
                reg.registerClass(AdType() + "_spread", AdCalroZaSplashAdapter.class);
            }
        } catch (ClassNotFoundException ignored) {

        }
    }

    private String key;
    /**
     * Context the manager holds for this key; the cast requires it to be an Activity.
     */
    private Activity activity;

    @Override
    public void initAdapter(AdViewManager manager, AdModel adModel) {
        super.initAdapter(manager, adModel);
        key = adModel.getKeySuffix();
        activity = (Activity) manager.getAdRationContext(key);
    }

    /**
     * Reads key and activity, so initAdapter must have run first; the manager reference must still
     * hold an AdViewSplashManager.
     */
    @Override
    protected void handle() {
        // The SDK shows the splash in the container the app gave the manager.
        new LYSplashAd(activity, ((AdViewSplashManager) adViewManagerReference.get()).viewGroup, adModel.getSid(), new LYAdListener() {
            @Override
            public void onAdShow() {
                AdCalroZaSplashAdapter.super.onAdDisplyed(key, adModel);
            }

            @Override
            public void onAdClick() {
                AdCalroZaSplashAdapter.super.onAdClick(key, adModel);
            }

            @Override
            public void onAdClose() {
                AdCalroZaSplashAdapter.super.onAdClosed(key, adModel);
            }

            @Override
            public void onAdFailed(String error) {
                // The error text is dropped.
                AdCalroZaSplashAdapter.super.onAdFailed(key, adModel);
            }
        }).loadAd();
    }
}
