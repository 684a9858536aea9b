/*
 * Runs the banner, interstitial, native and splash formats once each on position pos_calroza, each
 * from a fresh activity with the recording listener, and checks both the listener's event order
 * and the report kinds the server got. Each test ends in check(), which drains pending work first
 * so late events and reports are counted. The banner test also pins the ad view's size from
 * AdSize.BANNER_480X75, and the interstitial test checks that the view is gone after
 * destoryInstlView.
 */
package com.calroza.juhe_sdk;

import static com.calroza.juhe_sdk.TestSupport.drain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.calroza.juhe_sdk.manager.AdViewBannerManager;
import com.calroza.juhe_sdk.manager.AdViewInterManager;
import com.calroza.juhe_sdk.manager.AdViewNativeManager;
import com.calroza.juhe_sdk.manager.AdViewSplashManager;
import com.calroza.juhe_sdk.model.natives.NativeAdModel;
import com.calroza.juhe_sdk.view.AdViewLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** The Calroza adapters, one format each, on pos_calroza against the stand-in SDK and server. */
@RunWith(RobolectricTestRunner.class)
public class CalrozaAdapterTest {
    private static final String POS = "pos_calroza";
    private final TestSupport.Events events = new TestSupport.Events();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // A new activity per test also clears the server's reports, so check() sees only this
        // test's reports.
        activity = TestSupport.activity();
    }

    /**
     * Drains first, so events and reports still queued on the worker thread or main looper are in
     * the comparison.
     */
    private void check(String expectedEvents, String expectedReports) throws Exception {
        drain();
        assertEquals(expectedEvents, events.events.toString());
        assertEquals(expectedReports, TestSupport.reports(POS).toString());
    }

    @Test
    public void bannerShowsAt480x75() throws Exception {
        AdViewBannerManager manager = AdViewBannerManager.getInstance(activity);
        manager.init(new SDKConfiguration.Builder(activity).setAppKey(TestSupport.APP_KEY)
                .setAdSize(SDKConfiguration.AdSize.BANNER_480X75).build(), POS);
        AdViewLayout layout = manager.getAdViewLayout(activity, POS);
        activity.setContentView(layout);
        manager.requestAd(activity, POS, events);
        drain();
        View ad = layout.getChildAt(0);
        // Layout params read 480x75 in pixels; AdViewManagerTest scales this size by density, so
        // the literal holds at Robolectric's default density of 1.
        assertEquals("480x75", ad.getLayoutParams().width + "x" + ad.getLayoutParams().height);
        ad.performClick();
        check("[onAdReady:pos_calroza, onAdDisplay:pos_calroza, onAdClick:pos_calroza]", "[sr, s, c]");
        layout.setVisibility(View.GONE); // off screen, so the banner stops rotating for later tests
    }

    @Test
    public void interstitialShowsInADialogAndCloses() throws Exception {
        AdViewInterManager manager = AdViewInterManager.getInstance(activity);
        manager.init(TestSupport.config(activity), POS);
        manager.requestAd(activity, POS, events);
        drain();
        manager.showAd(activity, POS);
        drain();
        // getInstlView returns the shown ad view; isShown holds only while its dialog is up.
        View ad = manager.getInstlView(POS);
        assertTrue(ad.isShown());
        ad.performClick();
        // Cancelling the dialog, with no back press or destroy, is enough for onAdDismiss.
        ShadowDialog.getLatestDialog().cancel();
        check("[onAdRecieved:pos_calroza, onAdDisplay:pos_calroza, onAdClick:pos_calroza, onAdDismiss:pos_calroza]", "[sr, s, c]");
        manager.destoryInstlView(POS);
        // After destoryInstlView the position has no interstitial view left.
        assertNull(manager.getInstlView(POS));
    }

    @Test
    public void nativeAdsReachTheNetwork() throws Exception {
        AdViewNativeManager manager = AdViewNativeManager.getInstance(activity);
        manager.init(TestSupport.config(activity), POS);
        manager.requestAd(activity, POS, 2, events);
        drain();
        // With two ads requested, the second is a single-image ad.
        NativeAdModel ad = (NativeAdModel) events.nativeAds.get(1);
        assertEquals(NativeAdModel.NATIVE_1IMAGE, ad.getAdType());
        // The views are never attached to the activity, yet display and click still reach the
        // network.
        ad.onDisplay(new View(activity));
        ad.onClick(new View(activity));
        check("[onAdRecieved:pos_calroza:2]", "[sr, sda, s, c]");
        assertEquals("impression calroza_slot/1", ShadowLog.getLogsForTag("LYAdSDK").get(0).msg);
        // The landing URL names slot index 1, the ad that was clicked.
        assertEquals("http://ad.calroza.example/calroza_slot/1", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void splashShowsInTheContainerAndCloses() throws Exception {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdViewSplashManager manager = AdViewSplashManager.getInstance(activity);
        manager.init(TestSupport.config(activity), POS);
        manager.requestAd(activity, POS, container, events);
        drain();
        container.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        check("[onAdDisplay:pos_calroza, onAdClick:pos_calroza, onAdClose:pos_calroza]", "[sr, s, c]");
    }
}
