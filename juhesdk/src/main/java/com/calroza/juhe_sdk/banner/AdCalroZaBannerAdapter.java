/*
 * Serves Calroza banners. load registers the class under "calroza_banner". initAdapter keeps the
 * key suffix and the Activity for it. handle creates the LYBannerAd with a listener, stores it in
 * ad, and only then starts loading. On ready, the adapter reports readiness and pushes the ad's
 * view into the manager's layout together with the model. Shows, clicks and failures are forwarded
 * under the same key.
 */
package com.calroza.juhe_sdk.banner;

import android.app.Activity;

import com.calroza.adsdk.LYAdListener;
import com.calroza.adsdk.LYBannerAd;
import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.model.AdModel;

/*
    Calroza 横幅广告
*/

public class AdCalroZaBannerAdapter extends AdViewAdapter {
    private static String AdType() {
        return "calroza";
    }

    /**
     * Registers under "calroza_banner" only when the banner SDK class can be loaded.
     */
    public static void load(AdViewAdRegistry reg) {
        try {
            if (Class.forName("com.calroza.adsdk.LYBannerAd") != null) {
                reg.registerClass(AdType() + "_banner", AdCalroZaBannerAdapter.class);
            }
        } catch (ClassNotFoundException ignored) {

        }
    }

    /**
     * Kept in a field because the listener reads ad.getAdView() once the banner is ready.
     */
    private LYBannerAd ad;
    private String key;
    private Activity activity;

    @Override
    public void initAdapter(AdViewManager manager, AdModel adModel) {
        super.initAdapter(manager, adModel);
        key = adModel.getKeySuffix();
        // The cast requires the registered context for this key to be an Activity.
        activity = (Activity) manager.getAdRationContext(key);
    }

    @Override
    protected void handle() {
        ad = new LYBannerAd(activity, adModel.getSid(), new LYAdListener() {
            @Override
            public void onAdReady() {
                AdCalroZaBannerAdapter.super.onAdReady(key, adModel);
                // Placed once ready, so a failed load leaves the banner on screen in place.
                AdViewManager m = adViewManagerReference.get();
                if (m != null) {
                    // Unlike the Baidu and GDT banners, this pushes the view with pushSubView and
                    // passes the whole model instead of the key.
                    m.pushSubView(m.getView(m, key), ad.getAdView(), adModel);
                }
            }

            // Shown: the manager picks the next banner in 5 s.
            @Override
            public void onAdShow() {
                AdCalroZaBannerAdapter.super.onAdDisplyed(key, adModel);
                // Rotation is requested on every show, just as in the other banner adapters.
                AdCalroZaBannerAdapter.super.onAdRotated(key, adModel);
            }

            @Override
            public void onAdClick() {
                AdCalroZaBannerAdapter.super.onAdClick(key, adModel);
            }

            @Override
            public void onAdFailed(String error) {
                // The error text is dropped.
                AdCalroZaBannerAdapter.super.onAdFailed(key, adModel);
            }
        });
        // Loading starts only after the constructor result has been stored in ad, so the ready
        // callback finds the field set.
        ad.loadAd();
    }
}
