/*
 * Wraps Calroza interstitials. load registers the class under "calroza_instl". initAdapter keeps
 * the key suffix and the Activity. handle creates the LYInterstitialAd with a listener, stores it
 * in ad and then loads it. showInstl, getContentView and clean all use ad without a null check, so
 * each of them needs handle to have run first, otherwise it throws NullPointerException. Ready,
 * show, click, close and failure are forwarded under the same key and model.
 */
package com.calroza.juhe_sdk.interstitial;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.calroza.adsdk.LYAdListener;
import com.calroza.adsdk.LYInterstitialAd;
import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.model.AdModel;

/*
    Calroza 插屏广告
*/

public class AdCalroZaInterAdapter extends AdViewAdapter {
    private static String AdType() {
        return "calroza";
    }

    /**
     * Registers under "calroza_instl" only when the interstitial SDK class can be loaded.
     */
    public static void load(AdViewAdRegistry reg) {
        try {
            if (Class.forName("com.calroza.adsdk.LYInterstitialAd") != null) {
                reg.registerClass(AdType() + "_instl", AdCalroZaInterAdapter.class);
            }
        } catch (ClassNotFoundException ignored) {

        }
    }

    /**
     * Set only by handle, and later read by showInstl, getContentView and clean.
     */
    private LYInterstitialAd ad;
    private String key;
    private Activity activity;

    @Override
    public void initAdapter(AdViewManager manager, AdModel adModel) {
        super.initAdapter(manager, adModel);
        key = adModel.getKeySuffix();
        // The manager's context for this key must be an Activity for this cast to succeed.
        activity = (Activity) manager.getAdRationContext(key);
    }

    @Override
    protected void handle() {
        ad = new LYInterstitialAd(activity, adModel.getSid(), new LYAdListener() {
            @Override
            public void onAdReady() {
                // Readiness is reported as a receipt, so the manager's listener can then call
                // showInstl.
                AdCalroZaInterAdapter.super.onAdRecieved(key, adModel);
            }

            @Override
            public void onAdShow() {
                AdCalroZaInterAdapter.super.onAdDisplyed(key, adModel);
            }

            @Override
            public void onAdClick() {
                AdCalroZaInterAdapter.super.onAdClick(key, adModel);
            }

            @Override
            public void onAdClose() {
                AdCalroZaInterAdapter.super.onAdClosed(key, adModel);
            }

            @Override
            public void onAdFailed(String error) {
                // The error string is dropped.
                AdCalroZaInterAdapter.super.onAdFailed(key, adModel);
            }
        });
        // Loading begins only after ad is assigned, so later calls that use the field see this
        // instance.
        ad.loadAd();
    }

    @Override
    public void showInstl(Context context) {
        // ad is used unchecked, so calling this before handle throws NullPointerException, and a
        // non-Activity context fails the cast.
        ad.showAd((Activity) context);
    }

    /** The ad's view, for an app that places it itself; null until loaded and after clean(). */
    @Override
    public View getContentView() {
        return ad.getAdView();
    }

    @Override
    public void clean() {
        // Like showInstl, this needs handle to have run first.
        ad.destroy();
    }
}
