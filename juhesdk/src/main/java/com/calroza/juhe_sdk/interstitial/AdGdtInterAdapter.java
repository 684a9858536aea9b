/*
 * Wraps GDT interstitials. load registers the class under "gdt_instl". initAdapter keeps the key
 * suffix and the Activity. handle builds an InterstitialAd from the model's pid and sid, attaches
 * a listener that forwards load, failure, show, click and close, and then loads it. showInstl and
 * clean use the stored ad without a null check, so handle has to run first.
 */
package com.calroza.juhe_sdk.interstitial;

import android.app.Activity;
import android.content.Context;

import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.model.AdModel;
import com.qq.e.ads.interstitial.InterstitialAd;

/*
    广点通 插屏广告
*/

public class AdGdtInterAdapter extends AdViewAdapter {
    private static String AdType() {
        return "gdt";
    }

    public static void load(AdViewAdRegistry reg) {
        try {
            if (Class.forName("com.qq.e.ads.interstitial.InterstitialAd") != null) {
                reg.registerClass(AdType() + "_instl", AdGdtInterAdapter.class);
            }
        } catch (ClassNotFoundException ignored) {
        }
    }

    private String key;
    private Activity activity;
    private InterstitialAd ad;

    @Override
    public void initAdapter(AdViewManager manager, AdModel adModel) {
        super.initAdapter(manager, adModel);
        key = adModel.getKeySuffix();
        // The cast requires that the registered context for this key is an Activity.
        activity = (Activity) manager.getAdRationContext(key);
    }

    @Override
    protected void handle() {
        // Like the GDT banner, this needs both the app id and the slot id from the model.
        ad = new InterstitialAd(activity, adModel.getPid(), adModel.getSid());
        ad.setListener(new InterstitialAd.Listener() {
            @Override
            public void onLoaded() {
                // Loaded is reported as received; the ad becomes visible only through showInstl.
                AdGdtInterAdapter.super.onAdRecieved(key, adModel);
            }

            @Override
            public void onFailed() {
                AdGdtInterAdapter.super.onAdFailed(key, adModel);
            }

            @Override
            public void onShown() {
                AdGdtInterAdapter.super.onAdDisplyed(key, adModel);
            }

            @Override
            public void onClicked() {
                AdGdtInterAdapter.super.onAdClick(key, adModel);
            }

            @Override
            public void onClosed() {
                AdGdtInterAdapter.super.onAdClosed(key, adModel);
            }
        });
        // load follows setListener, so the load result cannot be missed.
        ad.load();
    }

    /**
     * Shows over the given Activity; before the ad has loaded this does nothing.
     */
    @Override
    public void showInstl(Context context) {
        // ad is assigned only in handle, so this throws NullPointerException if handle has not
        // run, and a non-Activity context fails the cast.
        ad.show((Activity) context);
    }

    @Override
    public void clean() {
        // This also needs a prior handle call, because ad is used unchecked.
        ad.destroy();
    }
}
