/*
 * Lays out a vertical root, builds one SDK configuration and drives all four ad formats from it.
 * For each format it gets the manager through getInstance, calls init with the configuration and a
 * position id, then requestAd with that same id and an Events listener that logs each callback
 * under TAG. The banner layout and a splash container are attached to root. The interstitial is
 * shown as soon as it is received. The first native ad gets a new frame and has onDisplay and then
 * onClick run on it.
 */
package com.calroza.juhe_sdk.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calroza.juhe_sdk.SDKConfiguration;
import com.calroza.juhe_sdk.interfaces.AdViewBannerListener;
import com.calroza.juhe_sdk.interfaces.AdViewInterListener;
import com.calroza.juhe_sdk.interfaces.AdViewNativeListener;
import com.calroza.juhe_sdk.interfaces.AdViewSplashListener;
import com.calroza.juhe_sdk.manager.AdViewBannerManager;
import com.calroza.juhe_sdk.manager.AdViewInterManager;
import com.calroza.juhe_sdk.manager.AdViewNativeManager;
import com.calroza.juhe_sdk.manager.AdViewSplashManager;
import com.calroza.juhe_sdk.model.natives.NativeAdModel;

import java.util.List;

/**
 * An app's part: one configuration, the four managers on positions of the stand-in server's
 * config, and every listener event logged under the tag "Example".
 */
public class ExampleActivity extends Activity {
    /**
     * Package-visible so that ExampleRun can read back exactly these log lines with
     * ShadowLog.getLogsForTag.
     */
    static final String TAG = "Example";
    /**
     * Held in a field because the native callback adds a view to it long after onCreate has
     * returned.
     */
    private LinearLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        setContentView(root);
        // One configuration is shared by every manager, so the app key and channel are set in one
        // place.
        SDKConfiguration config = new SDKConfiguration.Builder(this).setAppKey("demo_app_key").setChannel("example").build();

        AdViewBannerManager banner = AdViewBannerManager.getInstance(this);
        // Each manager is initialised before requestAd, and both calls use the same position id.
        banner.init(config, "pos_baidu");
        banner.requestAd(this, "pos_baidu", new Events("banner"));
        root.addView(banner.getAdViewLayout(this, "pos_baidu"));

        final AdViewInterManager inter = AdViewInterManager.getInstance(this);
        inter.init(config, "pos_gdt");
        // The override calls super first, so the event is still logged before the ad is shown.
        inter.requestAd(this, "pos_gdt", new Events("interstitial") {
            @Override
            public void onAdRecieved(String adName) {
                super.onAdRecieved(adName);
                // Passes on the name that the callback delivered, so the show targets the ad that
                // just arrived.
                inter.showAd(ExampleActivity.this, adName);
            }
        });

        AdViewNativeManager natives = AdViewNativeManager.getInstance(this);
        natives.init(config, "pos_calroza");
        natives.requestAd(this, "pos_calroza", 3, new Events("native") {
            @Override
            public void onAdRecieved(String adName, List ads) {
                super.onAdRecieved(adName, ads);
                // get(0) throws IndexOutOfBoundsException on an empty list, so this code relies on
                // at least one ad arriving.
                NativeAdModel first = (NativeAdModel) ads.get(0);
                FrameLayout view = new FrameLayout(ExampleActivity.this);
                root.addView(view);
                // The frame is added to root before onDisplay, so the model receives a view that
                // is already attached.
                first.onDisplay(view);
                first.onClick(view);
            }
        });

        // Added to root before requestAd, so the splash has an attached container to draw into.
        FrameLayout splashContainer = new FrameLayout(this);
        root.addView(splashContainer);
        AdViewSplashManager splash = AdViewSplashManager.getInstance(this);
        splash.init(config, "pos_snssdk");
        splash.requestAd(this, "pos_snssdk", splashContainer, new Events("splash"));
    }

    /**
     * Implements all four listener interfaces, so one class serves every manager; format tells the
     * formats apart in the log.
     */
    static class Events implements AdViewBannerListener, AdViewInterListener, AdViewNativeListener, AdViewSplashListener {
        private final String format;

        Events(String format) {
            this.format = format;
        }

        private void log(String event, String adName) {
            // For example, format "banner", event "onAdClick" and adName "p" produce the message
            // "banner onAdClick p".
            Log.i(TAG, format + " " + event + " " + adName);
        }

        public void onAdClick(String adName) { log("onAdClick", adName); }

        public void onAdDisplay(String adName) { log("onAdDisplay", adName); }

        public void onAdClose(String adName) { log("onAdClose", adName); }

        public void onAdDismiss(String adName) { log("onAdDismiss", adName); }

        public void onAdFailed(String adName) { log("onAdFailed", adName); }

        public void onAdReady(String adName) { log("onAdReady", adName); }

        public void onAdRecieved(String adName) { log("onAdRecieved", adName); }

        /**
         * Logs the batch size inside the event text, e.g. "native onAdRecieved 3 ads p".
         */
        public void onAdRecieved(String adName, List ads) { log("onAdRecieved " + ads.size() + " ads", adName); }

        /**
         * The container and the w and h sizes are ignored; only the event name is logged.
         */
        public void onAdSplashNotifyCallback(String adName, ViewGroup container, int w, int h) {
            log("onAdSplashNotifyCallback", adName);
        }
    }
}
