/*
 * Tests the native and splash adapters on pos_snssdk. The native test requests three ads, checks
 * their types and the first ad's content, then shows and clicks two of them more than once to
 * confirm the server still gets one report of each kind. The splash test runs a normal show, click
 * and timed close, destroys the manager to empty the container, then retries with no container to
 * follow the failure and its repeated requests.
 */
package com.calroza.juhe_sdk;

import static com.calroza.juhe_sdk.TestSupport.drain;
import static com.calroza.juhe_sdk.TestSupport.reports;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.calroza.juhe_sdk.manager.AdViewNativeManager;
import com.calroza.juhe_sdk.manager.AdViewSplashManager;
import com.calroza.juhe_sdk.model.natives.NativeAdModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** The Toutiao (snssdk) native and splash adapters against the stand-in SDK and server. */
@RunWith(RobolectricTestRunner.class)
public class TodayAdapterTest {

    @Test
    public void nativeAdsComeInEachImageModeAndReportOnce() throws Exception {
        Activity activity = TestSupport.activity();
        AdViewNativeManager manager = AdViewNativeManager.getInstance(activity);
        TestSupport.Events events = new TestSupport.Events();
        manager.init(TestSupport.config(activity), "pos_snssdk");
        manager.requestAd(activity, "pos_snssdk", 3, events);
        drain();
        assertEquals("[onAdRecieved:pos_snssdk:3]", events.events.toString());
        List<NativeAdModel> ads = events.nativeAds;
        int[] types = {ads.get(0).getAdType(), ads.get(1).getAdType(), ads.get(2).getAdType()};
        assertEquals("[3, 5, 4]", java.util.Arrays.toString(types));
        // The first ad carries three picture URLs and a title made from its slot and index.
        assertEquals(3, ads.get(0).getMultiPicUrls().size());
        assertEquals("ad snssdk_slot/0", ads.get(0).getTitle());

        FrameLayout view = new FrameLayout(activity);
        ads.get(0).onDisplay(view);
        // Shown twice and clicked both through the view and through onClick, yet only one s and
        // one c reach the server.
        ads.get(0).onDisplay(view);
        view.performClick();
        ads.get(0).onClick(view);
        // The second ad's id is changed, then it is shown and clicked; the report list below shows
        // it adds no s or c either.
        ads.get(1).setId(0.5);
        ads.get(1).onDisplay(view);
        ads.get(1).onClick(view);
        drain();
        assertEquals("[sr, sda, s, c]", reports("pos_snssdk").toString());
    }

    @Test
    public void splashShowsInTheContainerAndCloses() throws Exception {
        Activity activity = TestSupport.activity();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdViewSplashManager manager = AdViewSplashManager.getInstance(activity);
        TestSupport.Events events = new TestSupport.Events();
        manager.init(TestSupport.config(activity), "pos_snssdk");
        manager.requestAd(activity, "pos_snssdk", container, events);
        drain();
        // The splash puts a single view into the container.
        assertEquals(1, container.getChildCount());
        container.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        drain();
        assertEquals("[onAdDisplay:pos_snssdk, onAdClick:pos_snssdk, onAdClose:pos_snssdk]", events.events.toString());
        assertEquals("[sr, s, c]", reports("pos_snssdk").toString());
        manager.destory();
        // destory removes the splash view from the container.
        assertEquals(0, container.getChildCount());

        // With no container the load fails, until the network's weight is worn down to 0.
        TestSupport.server().clearReports();
        manager.init(TestSupport.config(activity), "pos_snssdk");
        manager.requestAd(activity, "pos_snssdk", null, events);
        drain();
        // Index 3 is the first event after the three from the first run.
        assertEquals("onAdFailed:ad model is null", events.events.get(3));
        // Four rounds of sr then srn reach the server before the loads stop.
        assertEquals("[sr, srn, sr, srn, sr, srn, sr, srn]", reports("pos_snssdk").toString());
    }
}
