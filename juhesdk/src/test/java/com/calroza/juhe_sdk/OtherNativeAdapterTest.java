/*
 * Tests the native adapters of three more networks and one more splash. The native tests share
 * showTouchAndClick, which requests two ads, shows the first in an on-screen view, sends a
 * touch-up at (5, 7), clicks, and checks the single log line, the landing URL carrying the touch
 * point and the report kinds. The qihu test then reuses the returned ads to check that showing the
 * second one only adds a show report and starts no activity.
 */
package com.calroza.juhe_sdk;

import static com.calroza.juhe_sdk.TestSupport.drain;
import static com.calroza.juhe_sdk.TestSupport.reports;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.calroza.juhe_sdk.manager.AdViewNativeManager;
import com.calroza.juhe_sdk.manager.AdViewSplashManager;
import com.calroza.juhe_sdk.model.natives.NativeAdModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

/** The 360 (qihu), Sogou and Weibo adapters against their stand-in SDKs and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OtherNativeAdapterTest {

    @Test
    public void qihuNative() throws Exception {
        List ads = showTouchAndClick("qihu", "TorchSDK");
        // The second ad has a video: showing it is no click.
        Activity activity = TestSupport.activity();
        ((NativeAdModel) ads.get(1)).onDisplay(new FrameLayout(activity));
        // The activity() call above cleared the reports, so only this display's report is left.
        drain();
        assertEquals("[s]", reports("pos_qihu").toString());
        // Nothing was started from the new activity, so showing the video ad opened no landing
        // page.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void sogouNative() throws Exception {
        showTouchAndClick("sogou", "SogouAd");
    }

    @Test
    public void weiboNative() throws Exception {
        showTouchAndClick("weibo", "WeiBoAd");
    }

    @Test
    public void qihuSplashShowsInTheContainerAndCloses() throws Exception {
        Activity activity = TestSupport.activity();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdViewSplashManager manager = AdViewSplashManager.getInstance(activity);
        TestSupport.Events events = new TestSupport.Events();
        manager.init(TestSupport.config(activity), "pos_qihu");
        manager.requestAd(activity, "pos_qihu", container, events);
        drain();
        container.getChildAt(0).performClick();
        // Five seconds on the main looper let the splash close itself after the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        drain();
        assertEquals("[onAdDisplay:pos_qihu, onAdClick:pos_qihu, onAdClose:pos_qihu]", events.events.toString());
        assertEquals("[sr, s, c]", reports("pos_qihu").toString());
    }

    /**
     * Two ads; the first, on screen, is shown, touched and clicked: the network logs the show and
     * opens the landing page with the touch point.
     */
    private List showTouchAndClick(String na, String logTag) throws Exception {
        // For "sogou" the position is pos_sogou and the expected landing path is sogou_slot/0.
        String pos = "pos_" + na;
        Activity activity = TestSupport.activity();
        AdViewNativeManager manager = AdViewNativeManager.getInstance(activity);
        TestSupport.Events events = new TestSupport.Events();
        manager.init(TestSupport.config(activity), pos);
        manager.requestAd(activity, pos, 2, events);
        drain();
        assertEquals("[onAdRecieved:" + pos + ":2]", events.events.toString());
        NativeAdModel ad = (NativeAdModel) events.nativeAds.get(0);
        FrameLayout view = new FrameLayout(activity);
        // The view becomes the activity's content before onDisplay, so the ad is shown on screen.
        activity.setContentView(view);
        ad.onDisplay(view);
        drain();
        // A touch-up at x 5, y 7 dispatched to the view; the click that follows opens the landing
        // URL with x=5&y=7 appended.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 7, 0));
        ad.onClick(view);
        drain();
        // Exactly one log line under the network's tag after the display and the click.
        assertEquals(1, ShadowLog.getLogsForTag(logTag).size());
        assertEquals("http://ad.example/" + na + "_slot/0?x=5&y=7", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("[sr, sda, s, c]", reports(pos).toString());
        // The raw list is returned so a caller can go on with the other ad.
        return events.nativeAds;
    }
}
