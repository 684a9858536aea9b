/*
 * Drives the banner, interstitial, native and splash managers under Robolectric against
 * TestSupport's configs and server. Listener callbacks are recorded in events, and the reports the
 * server got are read back per position. Every assertion comes after drain(), and the banner test
 * also sleeps past the pick interval. Reports are compared as ordered lists, by pattern, or as
 * sorted sets of kind plus suffix.
 */
package com.calroza.juhe_sdk;

import static com.calroza.juhe_sdk.TestSupport.APP_KEY;
import static com.calroza.juhe_sdk.TestSupport.drain;
import static com.calroza.juhe_sdk.TestSupport.reports;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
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

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/** Banner rotation and close, the interstitial's calls, fail-over and the reports' parameters. */
@RunWith(RobolectricTestRunner.class)
public class AdManagersTest {
    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty recorder.
     */
    private final TestSupport.Events events = new TestSupport.Events();

    /** The banner manager's picks run on the SDK's worker thread 5 s (real time) apart. */
    private static void waitForPick() throws Exception {
        // Half a second past the 5 s interval, so a pick is due before drain runs.
        Thread.sleep(5500);
        drain();
    }

    @Test
    public void bannerPicksOnlyWhileShownAndStopsOnceClosedAndHidden() throws Exception {
        Activity activity = TestSupport.activity();
        AdViewBannerManager manager = AdViewBannerManager.getInstance(activity);
        manager.init(new SDKConfiguration.Builder(activity).setAppKey(APP_KEY)
                .setBannerSwitcher(SDKConfiguration.BannerSwitcher.CANCLOSED).build(), "pos_rotate");
        manager.requestAd(activity, "pos_rotate", events);
        drain();
        // The empty event list and the empty report list, concatenated: nothing happens before the
        // layout is shown.
        assertEquals("[][]", events.events.toString() + reports("pos_rotate"));

        AdViewLayout layout = manager.getAdViewLayout(activity, "pos_rotate");
        // Attaching the layout lets picks start; each wait then adds one ready/display pair.
        activity.setContentView(layout);
        waitForPick();
        String shown = "onAdReady:pos_rotate, onAdDisplay:pos_rotate";
        assertEquals("[" + shown + "]", events.events.toString());
        waitForPick();
        assertEquals("[" + shown + ", " + shown + "]", events.events.toString());
        assertNotEquals(0, layout.CLOSE_BTN_ID);
        assertNotNull(layout.findViewById(layout.CLOSE_BTN_ID));

        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // Close-button hit point: for a 640 px screen, 640 / 6.4 = 100, and / 3 = 33.3, cast to
        // 33. The touch lands at x = 607, half-way down the layout.
        int closeWidth = (int) (width / 6.4 / 3);
        layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, width - closeWidth, layout.getHeight() / 2, 0));
        // Closed and hidden together, so the next wait must add only onAdClose.
        layout.setVisibility(View.GONE);
        waitForPick();
        assertEquals("[" + shown + ", " + shown + ", onAdClose:pos_rotate]", events.events.toString());
        // One report pair for each shown pick, and none after the close.
        assertEquals("[sr, s, sr, s]", reports("pos_rotate").toString());
    }

    @Test
    public void interstitialReportsThroughTheAdapterUntilDestroyed() throws Exception {
        Activity activity = TestSupport.activity();
        AdViewInterManager manager = AdViewInterManager.getInstance(activity);
        manager.init(TestSupport.config(activity), "pos_gdt");
        manager.requestAd(activity, "pos_gdt", events);
        drain();
        // Impression and click go through while the view exists; after destoryInstlView, showAd
        // adds no event or report.
        manager.reportImpression("pos_gdt");
        // reportClick takes the suffixed key while reportImpression takes the bare position; both
        // land in the same position's reports.
        manager.reportClick("pos_gdt_instl");
        manager.destoryInstlView("pos_gdt");
        manager.showAd(activity, "pos_gdt");
        drain();
        assertEquals("[onAdRecieved:pos_gdt, onAdDisplay:pos_gdt, onAdClick:pos_gdt]", events.events.toString());
        assertEquals("[sr, s, c]", reports("pos_gdt").toString());
    }

    @Test
    public void failingNetworksAreWeighedDownUntilAWorkingOneOrNoneIsLeft() throws Exception {
        Activity activity = TestSupport.activity();
        AdViewNativeManager natives = AdViewNativeManager.getInstance(activity);
        natives.init(TestSupport.config(activity), "pos_mixed");
        natives.requestAd(activity, "pos_mixed", 1, events);
        drain();
        assertEquals("[onAdRecieved:pos_mixed:1]", events.events.toString());
        // Any number of sr, srn pairs, then sr, sda. For example, [sr, srn, sr, srn, sr, sda] is
        // two failed tries and then the ad; srn is what the later loop counts as a failure.
        assertTrue(reports("pos_mixed").toString(), reports("pos_mixed").toString().matches("\\[(sr, srn, )*sr, sda\\]"));

        AdViewInterManager inter = AdViewInterManager.getInstance(activity);
        AdViewSplashManager splash = AdViewSplashManager.getInstance(activity);
        natives.init(TestSupport.config(activity), "pos_allfail");
        inter.init(TestSupport.config(activity), "pos_allfail");
        splash.init(TestSupport.config(activity), "pos_allfail");
        natives.requestAd(activity, "pos_allfail", 1, events);
        inter.requestAd(activity, "pos_allfail", events);
        // Each of the three managers requests a position where every network fails; splash also
        // needs a container.
        splash.requestAd(activity, "pos_allfail", new FrameLayout(activity), events);
        // A network that the SDK has no adapter for fails at once.
        natives.init(TestSupport.config(activity), "pos_noadapter");
        inter.init(TestSupport.config(activity), "pos_noadapter");
        splash.init(TestSupport.config(activity), "pos_noadapter");
        natives.requestAd(activity, "pos_noadapter", 1, events);
        inter.requestAd(activity, "pos_noadapter", events);
        splash.requestAd(activity, "pos_noadapter", new FrameLayout(activity), events);
        drain();
        // Sorting makes the check independent of the order in which the callbacks arrived.
        Collections.sort(events.events);
        // Six failure events for the six requests, two of them carrying a message instead of the
        // position.
        assertEquals("[onAdFailed:ad adapter is null, onAdFailed:ad model is null, onAdFailed:pos_allfail, onAdFailed:pos_allfail, "
                + "onAdFailed:pos_noadapter, onAdFailed:pos_noadapter, onAdRecieved:pos_mixed:1]", events.events.toString());
        // Networks without an adapter send no reports.
        assertEquals("[]", reports("pos_noadapter").toString());
        // Every network fails until its weight, halved each time, is 0: 10, 5, 2, 1.
        Set<String> failed = new HashSet<>();
        for (Map<String, String> report : TestSupport.server().reports()) {
            if (report.get("kind").equals("srn") && report.get("key").equals("pos_allfail")) {
                // aid is the entry's double as text, hence "12.0".
                assertEquals(Arrays.asList(APP_KEY, "test", "12.0"), Arrays.asList(report.get("pid"), report.get("channel"), report.get("aid")));
                failed.add(report.get("adp") + report.get("suffix"));
            }
        }
        // 15 networks × 4 tries (weights 10, 5, 2, 1) × 2 reports per try = 120.
        assertEquals(15 * 4 * 2, reports("pos_allfail").size());
        // 7 native, 3 interstitial and 5 splash networks: the 15 counted above.
        assertEquals(new HashSet<>(Arrays.asList("baidu_native", "gdt_native", "calroza_native", "qihu_native", "sogou_native",
                "snssdk_native", "weibo_native", "baidu_instl", "gdt_instl", "calroza_instl",
                "baidu_spread", "gdt_spread", "calroza_spread", "qihu_spread", "snssdk_spread")), failed);
    }

    @Test
    public void everyReportCarriesItsParametersAndNoneGoesForAidOneOrLess() throws Exception {
        Activity activity = TestSupport.activity();
        AdViewNativeManager natives = AdViewNativeManager.getInstance(activity);
        natives.init(TestSupport.config(activity), "pos_gdt");
        natives.requestAd(activity, "pos_gdt", 1, events);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdViewSplashManager splash = AdViewSplashManager.getInstance(activity);
        splash.init(TestSupport.config(activity), "pos_gdt");
        splash.requestAd(activity, "pos_gdt", container, events);
        AdViewInterManager inter = AdViewInterManager.getInstance(activity);
        inter.init(TestSupport.config(activity), "pos_quiet");
        inter.requestAd(activity, "pos_quiet", events);
        drain();
        // The first native item delivered to the listener; the display, click and visibility calls
        // below produce the native reports checked at the end.
        NativeAdModel ad = (NativeAdModel) events.nativeAds.get(0);
        ad.onDisplay(container);
        ad.onClick(container);
        ad.onVisibile(container);
        splash.timeoutReport("pos_gdt_spread");
        inter.reportImpression("pos_quiet");
        inter.reportClick("pos_quiet");
        drain();
        assertTrue(events.events.toString(), events.events.containsAll(Arrays.asList("onAdDisplay:pos_quiet", "onAdClick:pos_quiet")));
        // pos_quiet's listener still gets display and click, yet the server gets no report for it.
        assertEquals("[]", reports("pos_quiet").toString());

        Set<String> kinds = new TreeSet<>();
        for (Map<String, String> report : TestSupport.server().reports()) {
            // Compared as a string, so the parameter order counts too.
            assertEquals("[kind, pid, key, suffix, aid, adp, channel]", report.keySet().toString());
            // aid is parsed and truncated: an id like 12.35 from getRandom becomes 12, so the
            // random fraction cannot break the match.
            assertEquals(Arrays.asList(APP_KEY, "pos_gdt", "gdt", "test", 12),
                    Arrays.asList(report.get("pid"), report.get("key"), report.get("adp"), report.get("channel"), (int) Double.parseDouble(report.get("aid"))));
            // A TreeSet sorts the pairs and drops repeats, so only which kinds occurred is
            // checked.
            kinds.add(report.get("kind") + report.get("suffix"));
        }
        // No instl pair appears, matching the empty pos_quiet reports.
        assertEquals("[c_native, s_native, s_spread, sda_native, sr_native, sr_spread, srt_spread, sva_native]", kinds.toString());
    }
}
