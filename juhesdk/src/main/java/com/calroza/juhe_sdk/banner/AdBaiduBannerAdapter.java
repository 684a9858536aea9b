/*
 * Serves Baidu banners. load registers the class under "baidu_banner" when the AdView class can be
 * loaded. initAdapter keeps the key suffix and the manager's context for that key, with no
 * Activity cast. handle builds an AdView for the model's sid and wires its listener. On ready, the
 * adapter reports readiness and adds the view to the manager's layout for the key. Show, click and
 * failure are each forwarded with the same key and model.
 */
package com.calroza.juhe_sdk.banner;

import android.content.Context;

import com.baidu.mobads.AdView;
import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.model.AdModel;

/*
    百度 横幅广告
*/

public class AdBaiduBannerAdapter extends AdViewAdapter {
    private static String AdType() {
        return "baidu";
    }

    public static void load(AdViewAdRegistry reg) {
        try {
            if (Class.forName("com.baidu.mobads.AdView") != null) {
                reg.registerClass(AdType() + "_banner", AdBaiduBannerAdapter.class);
            }
        } catch (ClassNotFoundException ignored) {
        }
    }

    private String key;
    private Context context;

    @Override
    public void initAdapter(AdViewManager manager, AdModel adModel) {
        super.initAdapter(manager, adModel);
        key = adModel.getKeySuffix();
        // Any Context is accepted here, because the AdView constructor takes a plain Context.
        context = manager.getAdRationContext(key);
    }

    @Override
    protected void handle() {
        AdView adView = new AdView(context, adModel.getSid());
        adView.setListener(new AdView.AdViewListener() {
            @Override
            public void onAdReady(AdView view) {
                AdBaiduBannerAdapter.super.onAdReady(key, adModel);
                // The manager can be gone by the time the ad is ready; readiness is still
                // reported, but the view is then not added.
                AdViewManager m = adViewManagerReference.get();
                if (m != null) {
                    // The view that the SDK hands back is placed in the manager's layout for this
                    // key, and it is identified by key.
                    m.addSubView(m.getView(m, key), view, key);
                }
            }

            // Once shown, the manager picks the next banner in 5 s.
            @Override
            public void onAdShow() {
                AdBaiduBannerAdapter.super.onAdDisplyed(key, adModel);
                // Each show both reports the display and triggers rotation, so every impression
                // schedules the next banner.
                AdBaiduBannerAdapter.super.onAdRotated(key, adModel);
            }

            @Override
            public void onAdClick() {
                AdBaiduBannerAdapter.super.onAdClick(key, adModel);
            }

            @Override
            public void onAdFailed(String reason) {
                // The failure reason string is not forwarded.
                AdBaiduBannerAdapter.super.onAdFailed(key, adModel);
            }
        });
    }
}
