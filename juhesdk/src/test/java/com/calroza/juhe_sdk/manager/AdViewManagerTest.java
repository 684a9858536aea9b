/*
 * Tests the shared manager logic below the adapters: fetching a position's configuration on
 * request, the error path for an unknown position, dispatching an inner callback to the app's
 * listener, the weighted choice among configured entries, and the banner view size for each
 * AdSize. Each test gets its activity from TestSupport, so the local server is running and its
 * reports are cleared.
 */
package com.calroza.juhe_sdk.manager;

import static com.calroza.juhe_sdk.TestSupport.APP_KEY;
import static com.calroza.juhe_sdk.TestSupport.drain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.calroza.juhe_sdk.SDKConfiguration;
import com.calroza.juhe_sdk.TestSupport;
import com.calroza.juhe_sdk.interfaces.RequestListener;
import com.calroza.juhe_sdk.model.AdModel;
import com.calroza.juhe_sdk.model.AdRation;
import com.calroza.juhe_sdk.utils.HttpRequest;
import com.calroza.juhe_sdk.view.AdViewLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdViewManagerTest {

    @Test
    public void initFetchesThePositionAndAnUnknownOneFails() throws Exception {
        Activity activity = TestSupport.activity();
        AdViewNativeManager manager = AdViewNativeManager.getInstance(activity);
        TestSupport.Events events = new TestSupport.Events();
        manager.init(TestSupport.config(activity), "pos_snssdk");
        manager.requestAd(activity, "pos_snssdk", 1, events);
        drain();
        // The configuration is stored under the position plus the format suffix, here
        // pos_snssdk_native; its first entry names the network suffix and the slot.
        AdModel entry = manager.getAdRation("pos_snssdk_native").getRationList().get(0);
        assertEquals("snssdk_native", entry.getNaSuffix());
        assertEquals("snssdk_slot", entry.getSid());
        assertEquals("[onAdRecieved:pos_snssdk:1]", events.events.toString());

        final List<String> answers = new ArrayList<>();
        // A direct request for an unknown position goes to onError with the server's code and
        // message, never to onSuccess.
        HttpRequest.getHttpRequest(activity).doPostAsyn("http://s.a.adnetwork.example/", APP_KEY, "pos_unknown", "_native", "test", new RequestListener() {
            public void onSuccess(AdRation ration) { answers.add("success"); }

            public void onError(String message) { answers.add(message); }
        });
        manager.init(TestSupport.config(activity), "pos_unknown");
        manager.requestAd(activity, "pos_unknown", 1, events);
        drain();
        assertEquals("[code 1: unknown app key or position]", answers.toString());
        // Through the manager the same failure reaches the listener as onAdFailed with the
        // manager's own message.
        assertTrue(events.events.contains("onAdFailed:Can not find the config with key, plz check later"));
    }

    @Test
    public void listenerMethodsAreFoundByNameAndArgumentCount() throws Exception {
        Activity activity = TestSupport.activity();
        AdViewSplashManager manager = AdViewSplashManager.getInstance(activity);
        manager.init(TestSupport.config(activity), "pos_dispatch");
        TestSupport.Events events = new TestSupport.Events();
        // The listener is registered under the position and the _spread suffix, which together
        // match the model's keySuffix below.
        manager.setAdListener("pos_dispatch", "_spread", events);
        AdModel model = new AdModel();
        model.setKey("pos_dispatch");
        model.setKeySuffix("pos_dispatch_spread");
        // The callback reaches the listener's method of the same name and argument count, passing
        // the model's key rather than the suffix, and the size 320 by 480 is recorded as 320x480.
        new AdViewManager.AdInnerCallBack().onAdSplashNotifyCallback(manager, model, "pos_dispatch_spread", new FrameLayout(activity), 320, 480);
        assertEquals("[onAdSplashNotifyCallback:pos_dispatch:320x480]", events.events.toString());
    }

    @Test
    public void theWeightedPickSkipsWeightZero() throws Exception {
        AdViewManager manager = AdViewNativeManager.getInstance(TestSupport.activity());
        AdRation ration = new AdRation();
        ration.setRationList(new ArrayList<AdModel>());
        AdModel zero = new AdModel();
        ration.getRationList().add(zero);
        // A single entry left at its default pr is never picked, and neither is a pair of them.
        assertNull(manager.getAdModel(ration));
        AdModel other = new AdModel();
        ration.getRationList().add(other);
        assertNull(manager.getAdModel(ration));
        other.setPr(3);
        // With pr 3 on one entry and the default on the other, 20 picks in a row all return that
        // entry.
        for (int i = 0; i < 20; i++) {
            assertSame(other, manager.getAdModel(ration));
        }
    }

    @Test
    public void pushSubViewSizesTheBannerByAdSize() throws Exception {
        Activity activity = TestSupport.activity();
        AdViewBannerManager manager = AdViewBannerManager.getInstance(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        // Expected width and height per AdSize, indexed by ordinal: MATCH_PARENT by WRAP_CONTENT,
        // full screen width by width/6.4 (480 px wide gives 75), 480x75 dp and 728x90 dp. The
        // table has four rows, so each AdSize constant needs a row here in declaration order.
        int[][] sizes = {{-1, -2}, {width, (int) (width / 6.4)}, {(int) (480 * density), (int) (75 * density)}, {(int) (728 * density), (int) (90 * density)}};
        for (SDKConfiguration.AdSize size : SDKConfiguration.AdSize.values()) {
            // Init again for each size, so pushSubView reads the new configuration.
            manager.init(new SDKConfiguration.Builder(activity).setAppKey(APP_KEY).setAdSize(size).build(), "pos_sizes");
            View view = new View(activity);
            // pushSubView sets the layout params on the view it adds to the layout.
            manager.pushSubView(new AdViewLayout(activity, manager), view, new AdModel());
            int[] expected = sizes[size.ordinal()];
            assertEquals(size.name(), expected[0], view.getLayoutParams().width);
            assertEquals(size.name(), expected[1], view.getLayoutParams().height);
        }
    }
}
