/*
 * Drives the banner, interstitial, native and splash formats on position pos_baidu through the
 * SDK's managers, with the in-process server from TestSupport answering the configuration fetch
 * and collecting reports. Each test follows one order: get the manager for the activity, init it
 * with a configuration and the position, request with the recording Events as listener, drain, act
 * as the user would, drain again, then compare the listener's event order and the server's report
 * kinds for the position.
 */
package com.calroza.juhe_sdk;

import static com.calroza.juhe_sdk.TestSupport.drain;
import static com.calroza.juhe_sdk.TestSupport.reports;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calroza.juhe_sdk.manager.AdViewBannerManager;
import com.calroza.juhe_sdk.manager.AdViewInterManager;
import com.calroza.juhe_sdk.manager.AdViewNativeManager;
import com.calroza.juhe_sdk.manager.AdViewSplashManager;
import com.calroza.juhe_sdk.model.natives.NativeAdModel;
import com.calroza.juhe_sdk.view.AdViewLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

/** The Baidu adapters on pos_baidu through their managers, against the stand-in SDK and server. */
@RunWith(RobolectricTestRunner.class)
public class BaiduAdapterTest {
    /**
     * JUnit builds a new instance for each test method, so every test starts with an empty event
     * log and no native ads.
     */
    private final TestSupport.Events events = new TestSupport.Events();

    @Test
    public void bannerShowsInTheLayoutAndIsClicked() throws Exception {
        Activity activity = TestSupport.activity();
        AdViewBannerManager manager = AdViewBannerManager.getInstance(activity);
        manager.init(TestSupport.config(activity), "pos_baidu");
        AdViewLayout layout = manager.getAdViewLayout(activity, "pos_baidu");
        // The layout goes on screen before the request so the banner lands in a visible view.
        activity.setContentView(layout);
        manager.requestAd(activity, "pos_baidu", events);
        drain();
        // After the drain the ad is the layout's first child; clicking it gives onAdClick and the
        // c report.
        layout.getChildAt(0).performClick();
        // The app leaves the screen, so the rotation due in 5 s shows nothing more.
        activity.setContentView(new FrameLayout(activity));
        drain();
        assertEquals("[onAdReady:pos_baidu, onAdDisplay:pos_baidu, onAdClick:pos_baidu]", events.events.toString());
        // One report of each kind for the position, in order, so the single click is counted once.
        assertEquals("[sr, s, c]", reports("pos_baidu").toString());
    }

    @Test
    public void interstitialShowsWhenAskedAndIsDismissed() throws Exception {
        Activity activity = TestSupport.activity();
        AdViewInterManager manager = AdViewInterManager.getInstance(activity);
        manager.init(TestSupport.config(activity), "pos_baidu");
        manager.requestAd(activity, "pos_baidu", events);
        drain();
        // The request alone gives onAdRecieved; onAdDisplay comes only after showAd, which opens a
        // dialog.
        manager.showAd(activity, "pos_baidu");
        drain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.onBackPressed();
        // The back press and this destroy together yield a single onAdDismiss in the expected
        // list.
        manager.destoryInstlView("pos_baidu");
        drain();
        assertEquals("[onAdRecieved:pos_baidu, onAdDisplay:pos_baidu, onAdClick:pos_baidu, onAdDismiss:pos_baidu]", events.events.toString());
        assertEquals("[sr, s, c]", reports("pos_baidu").toString());
    }

    @Test
    public void nativeAdsReachTheNetworkOnDisplayAndClick() throws Exception {
        Activity activity = TestSupport.activity();
        AdViewNativeManager manager = AdViewNativeManager.getInstance(activity);
        manager.init(TestSupport.config(activity), "pos_baidu");
        manager.requestAd(activity, "pos_baidu", 3, events);
        drain();
        assertEquals("[onAdRecieved:pos_baidu:3]", events.events.toString());
        List<NativeAdModel> ads = events.nativeAds;
        assertEquals("[3, 5, 4]", "[" + ads.get(0).getAdType() + ", " + ads.get(1).getAdType() + ", " + ads.get(2).getAdType() + "]");

        FrameLayout view = new FrameLayout(activity);
        activity.setContentView(view);
        // Display and click go to the second ad, so the impression log and the landing URL both
        // name slot index 1.
        ads.get(1).onDisplay(view);
        ads.get(1).onClick(view);
        drain();
        // The first log line under the network's tag is the impression for the slot and index.
        assertEquals("impression baidu_slot/1", ShadowLog.getLogsForTag("BaiduMobAds").get(0).msg);
        // The click starts an activity whose data is the ad's landing URL.
        assertEquals("http://ad.example/baidu_slot/1/landing", shadowOf(activity).getNextStartedActivity().getDataString());
        // The native flow adds an sda report between sr and s.
        assertEquals("[sr, sda, s, c]", reports("pos_baidu").toString());
    }

    @Test
    public void splashShowsInTheContainerAndCloses() throws Exception {
        Activity activity = TestSupport.activity();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdViewSplashManager manager = AdViewSplashManager.getInstance(activity);
        manager.init(TestSupport.config(activity), "pos_baidu");
        manager.requestAd(activity, "pos_baidu", container, events);
        drain();
        container.getChildAt(0).performClick();
        // Advancing the main looper 5 s lets the splash run out and close, giving onAdClose; a
        // splash sends no onAdReady or onAdRecieved, so its list starts at onAdDisplay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        drain();
        assertEquals("[onAdDisplay:pos_baidu, onAdClick:pos_baidu, onAdClose:pos_baidu]", events.events.toString());
        assertEquals("[sr, s, c]", reports("pos_baidu").toString());
    }
}
