/*
 * Serves GDT banners. load registers the class under "gdt_banner" when BannerAdView exists.
 * initAdapter keeps the key suffix and the Activity. handle builds the banner from the model's pid
 * and sid, sets its listener and then loads it. On load, the view is added to the manager's layout
 * before readiness is reported. Failure, show and click are forwarded, and each show also triggers
 * rotation.
 */
package com.calroza.juhe_sdk.banner;

import android.app.Activity;

import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.model.AdModel;
import com.qq.e.ads.banner.BannerAdView;

/*
    广点通 横幅广告
*/

public class AdGdtBannerAdapter extends AdViewAdapter {
    private static String AdType() {
        return "gdt";
    }

    public static void load(AdViewAdRegistry reg) {
        try {
            // forName throws ClassNotFoundException when the SDK is absent, which skips
            // registration.
            if (Class.forName("com.qq.e.ads.banner.BannerAdView") != null) {
                reg.registerClass(AdType() + "_banner", AdGdtBannerAdapter.class);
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
        // A context registered under this key that is not an Activity makes the cast throw.
        activity = (Activity) manager.getAdRationContext(key);
    }

    /**
     * The banner goes into the layout only once loaded, so a failure leaves the one shown before.
     */
    @Override
    protected void handle() {
        // This network needs both the app id (pid) and the slot id (sid) from the model, while the
        // other banner adapters pass only sid.
        final BannerAdView banner = new BannerAdView(activity, adModel.getPid(), adModel.getSid());
        banner.setListener(new BannerAdView.Listener() {
            @Override
            public void onLoaded() {
                // A null manager means there is no layout to fill, but readiness is still reported
                // below.
                AdViewManager m = adViewManagerReference.get();
                if (m != null) {
                    // Sized by the configuration's AdGdtSize.
                    m.addSubView(m.getView(m, key), banner, key);
                }
                // The view is placed before onAdReady, the reverse of the Baidu and Calroza
                // banners, so listeners see it already in the layout.
                AdGdtBannerAdapter.super.onAdReady(key, adModel);
            }

            @Override
            public void onFailed() {
                // This SDK's failure callback carries no reason, so only key and model are
                // reported.
                AdGdtBannerAdapter.super.onAdFailed(key, adModel);
            }

            @Override
            public void onShown() {
                AdGdtBannerAdapter.super.onAdDisplyed(key, adModel);
                // The manager picks the next banner 5 s from now.
                AdGdtBannerAdapter.super.onAdRotated(key, adModel);
            }

            @Override
            public void onClicked() {
                AdGdtBannerAdapter.super.onAdClick(key, adModel);
            }
        });
        // load runs after setListener, so no callback can fire before the listener is in place.
        banner.load();
    }
}
