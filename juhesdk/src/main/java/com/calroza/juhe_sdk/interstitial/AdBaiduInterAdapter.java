/*
 * Wraps Baidu interstitials. load registers the class under "baidu_instl". handle creates and
 * loads an InterstitialAd for the model's sid and keeps it in interAd. showInstl shows it over a
 * given Activity, and clean destroys it. Both showInstl and clean check interAd for null, so
 * calling them before handle does nothing. SDK readiness is reported as onAdRecieved, which the
 * manager's listener can answer with a show.
 */
package com.calroza.juhe_sdk.interstitial;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.InterstitialAd;
import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.model.AdModel;

/*
    百度 插屏广告
*/

public class AdBaiduInterAdapter extends AdViewAdapter {
    private static String AdType() {
        return "baidu";
    }

    public static void load(AdViewAdRegistry reg) {
        try {
            if (Class.forName("com.baidu.mobads.InterstitialAd") != null) {
                reg.registerClass(AdType() + "_instl", AdBaiduInterAdapter.class);
            }
        } catch (ClassNotFoundException ignored) {
        }
    }

    private String key;
    private InterstitialAd interAd;

    @Override
    public void initAdapter(AdViewManager manager, AdModel adModel) {
        super.initAdapter(manager, adModel);
        // No context is stored, because this SDK's constructor takes only the slot id; the
        // Activity is supplied later to showInstl.
        key = adModel.getKeySuffix();
    }

    @Override
    protected void handle() {
        interAd = new InterstitialAd(adModel.getSid());
        interAd.setListener(new InterstitialAd.InterstitialAdListener() {
            @Override
            public void onAdReady() {
                // A ready interstitial is reported as received rather than displayed, since it is
                // shown only when showInstl is called.
                AdBaiduInterAdapter.super.onAdRecieved(key, adModel);
            }

            @Override
            public void onAdPresent() {
                AdBaiduInterAdapter.super.onAdDisplyed(key, adModel);
            }

            @Override
            public void onAdClick() {
                AdBaiduInterAdapter.super.onAdClick(key, adModel);
            }

            @Override
            public void onAdDismissed() {
                // Dismissal of the dialog is reported as a close.
                AdBaiduInterAdapter.super.onAdClosed(key, adModel);
            }

            @Override
            public void onAdFailed(String reason) {
                // The reason string is not forwarded.
                AdBaiduInterAdapter.super.onAdFailed(key, adModel);
            }
        });
        interAd.loadAd();
    }

    /** The SDK shows its dialog over an Activity, so the context must be one. */
    @Override
    public void showInstl(Context context) {
        if (interAd != null) {
            // A Context that is not an Activity makes this cast throw ClassCastException.
            interAd.showAd((Activity) context);
        }
    }

    @Override
    public void clean() {
        if (interAd != null) {
            // Destroys the ad from the last handle call; a second clean calls destroy on the same
            // object again.
            interAd.destroy();
        }
    }
}
