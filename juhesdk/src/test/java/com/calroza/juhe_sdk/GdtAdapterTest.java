/*
 * Exercises the four ad formats on position pos_gdt through the SDK managers against the local
 * server, comparing listener events and report kinds for the position. The banner is configured
 * with AdGdtSize.BANNER_SMALL in place of the default and its height checked in pixels; the
 * interstitial is closed by destoryInstlView alone; the native test shows and clicks the first of
 * three ads; the splash closes on its own timer. Each step that waits on the SDK is followed by
 * drain() so work on the worker thread and main looper has finished before the assertions.
 */
package com.calroza.juhe_sdk;

import static com.calroza.juhe_sdk.TestSupport.drain;
import static com.calroza.juhe_sdk.TestSupport.reports;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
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

/** The GDT adapters on pos_gdt against the stand-in GDT SDK and server. */
@RunWith(RobolectricTestRunner.class)
public class GdtAdapterTest {
    /**
     * Fresh per test, since JUnit makes a new instance for every test method.
     */
    private final TestSupport.Events events = new TestSupport.Events();

    @Test
    public void bannerTakesTheSmallGdtHeight() throws Exception {
        Activity activity = TestSupport.activity();
        AdViewBannerManager manager = AdViewBannerManager.getInstance(activity);
        // A channel is set here as TestSupport.config does, so only the AdGdtSize differs from the
        // usual configuration.
        manager.init(new SDKConfiguration.Builder(activity).setAppKey(TestSupport.APP_KEY).setChannel("test")
                .setAdGdtSize(SDKConfiguration.AdGdtSize.BANNER_SMALL).build(), "pos_gdt");
        AdViewLayout layout = manager.getAdViewLayout(activity, "pos_gdt");
        activity.setContentView(layout);
        manager.requestAd(activity, "pos_gdt", events);
        drain();
        View banner = layout.getChildAt(0);
        // BANNER_SMALL is 50 dp tall: the expected pixel height is 50 times the screen density,
        // truncated, e.g. 75 at density 1.5.
        assertEquals((int) (50 * activity.getResources().getDisplayMetrics().density), banner.getLayoutParams().height);
        banner.performClick();
        // Off screen, the rotation due in 5 s shows nothing more.
        activity.setContentView(new View(activity));
        drain();
        assertEquals("[onAdReady:pos_gdt, onAdDisplay:pos_gdt, onAdClick:pos_gdt]", events.events.toString());
        assertEquals("[sr, s, c]", reports("pos_gdt").toString());
    }

    @Test
    public void interstitialShowsInADialogUntilDestroyed() throws Exception {
        Activity activity = TestSupport.activity();
        AdViewInterManager manager = AdViewInterManager.getInstance(activity);
        manager.init(TestSupport.config(activity), "pos_gdt");
        manager.requestAd(activity, "pos_gdt", events);
        drain();
        manager.showAd(activity, "pos_gdt");
        drain();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Destroying the view while the dialog is still up is what yields onAdDismiss here; no
        // back press or cancel happens.
        manager.destoryInstlView("pos_gdt");
        drain();
        assertEquals("[onAdRecieved:pos_gdt, onAdDisplay:pos_gdt, onAdClick:pos_gdt, onAdDismiss:pos_gdt]", events.events.toString());
        assertEquals("[sr, s, c]", reports("pos_gdt").toString());
    }

    @Test
    public void nativeAdsComeInEachKindAndReachTheNetwork() throws Exception {
        Activity activity = TestSupport.activity();
        AdViewNativeManager manager = AdViewNativeManager.getInstance(activity);
        manager.init(TestSupport.config(activity), "pos_gdt");
        manager.requestAd(activity, "pos_gdt", 3, events);
        drain();
        assertEquals("[onAdRecieved:pos_gdt:3]", events.events.toString());
        List<NativeAdModel> ads = events.nativeAds;
        // The three ads come back with types 3, 5 and 4 in that order; the values are joined by
        // hand to compare them in one assertion.
        assertEquals("[3, 5, 4]", "[" + ads.get(0).getAdType() + ", " + ads.get(1).getAdType() + ", " + ads.get(2).getAdType() + "]");
        FrameLayout view = new FrameLayout(activity);
        // Display and click go to the first ad, so the exposure log and the landing URL both name
        // slot index 0; the view is never attached to the activity.
        ads.get(0).onDisplay(view);
        ads.get(0).onClick(view);
        drain();
        assertEquals("exposure gdt_slot/0", ShadowLog.getLogsForTag("GDT").get(0).msg);
        assertEquals("http://ad.example/gdt_slot/0", shadowOf(activity).getNextStartedActivity().getDataString());
        // The native flow adds sda after sr; one s and one c follow from the single display and
        // click.
        assertEquals("[sr, sda, s, c]", reports("pos_gdt").toString());
    }

    @Test
    public void splashShowsInTheContainerAndCloses() throws Exception {
        Activity activity = TestSupport.activity();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdViewSplashManager manager = AdViewSplashManager.getInstance(activity);
        manager.init(TestSupport.config(activity), "pos_gdt");
        manager.requestAd(activity, "pos_gdt", container, events);
        drain();
        container.getChildAt(0).performClick();
        // Five seconds of main-looper time let the splash close by itself, giving onAdClose after
        // the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        drain();
        assertEquals("[onAdDisplay:pos_gdt, onAdClick:pos_gdt, onAdClose:pos_gdt]", events.events.toString());
        assertEquals("[sr, s, c]", reports("pos_gdt").toString());
    }
}
