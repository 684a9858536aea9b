/*
 * Provides the common setup the adapter and manager tests build on. activity() starts the local
 * AdServer on first use, points the JVM's HTTP proxy at it so the SDK's requests land there, and
 * clears its reports. drain() then lets the SDK's asynchronous work finish, and reports() reads
 * back what the server received for one position. Events records every listener call as a string
 * for comparison. Tests call activity() first, since reports() reads the server field without
 * starting it.
 */
package com.calroza.juhe_sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.calroza.juhe_sdk.interfaces.AdViewBannerListener;
import com.calroza.juhe_sdk.interfaces.AdViewInterListener;
import com.calroza.juhe_sdk.interfaces.AdViewNativeListener;
import com.calroza.juhe_sdk.interfaces.AdViewSplashListener;
import com.calroza.juhe_sdk.utils.HttpRequest;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.AdServer;

/** Shared by the tests: the stand-in server, in-process and reached as the proxy, and the app's side. */
public class TestSupport {
    public static final String APP_KEY = "demo_app_key";
    /**
     * Created once per JVM and kept across tests; reports pile up until activity() or a test
     * clears them.
     */
    private static AdServer server;

    public static synchronized AdServer server() throws Exception {
        if (server == null) {
            server = new AdServer(AdServer.class.getResourceAsStream("config.json"));
            // Port 0 lets the system pick a free port, which the proxy settings below then use.
            int port = server.start(0);
            // The standard http.proxyHost and http.proxyPort properties send plain-HTTP
            // connections through the local server, so the SDK's requests are answered from
            // config.json.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(port));
        }
        return server;
    }

    /** An activity on screen and the configuration an app builds, with the server running. */
    public static Activity activity() throws Exception {
        server().clearReports();
        // setup() takes the activity through create, start and resume, so views set on it count as
        // on screen.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static SDKConfiguration config(Activity activity) {
        return new SDKConfiguration.Builder(activity).setAppKey(APP_KEY).setChannel("test").build();
    }

    /** Runs the SDK's worker thread and the main looper until both have nothing left to do now. */
    public static void drain() throws Exception {
        // Eight rounds let work that hands off between the worker and the main looper several
        // times settle; each round first waits on a no-op task submitted to the SDK's scheduler
        // behind the work already queued.
        for (int i = 0; i < 8; i++) {
            HttpRequest.getHttpRequest(null).getScheduler().submit(new Runnable() {
                @Override
                public void run() {
                }
            }).get();
            // idle() runs only main-looper tasks due now; delayed ones, such as a splash timeout,
            // need idleFor.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The kinds of report received for a position, in order. */
    public static List<String> reports(String posId) {
        List<String> kinds = new ArrayList<>();
        // Uses the server field directly, so it fails with a NullPointerException unless server()
        // has run, which activity() does.
        for (Map<String, String> report : server.reports()) {
            if (posId.equals(report.get("key"))) {
                kinds.add(report.get("kind"));
            }
        }
        return kinds;
    }

    /** Records every listener event as "method:adName". */
    public static class Events implements AdViewBannerListener, AdViewInterListener, AdViewNativeListener, AdViewSplashListener {
        public final List<String> events = new ArrayList<>();
        /**
         * The last list given to onAdRecieved; null until a native load succeeds.
         */
        public List nativeAds;

        public void onAdClick(String adName) { events.add("onAdClick:" + adName); }

        public void onAdDisplay(String adName) { events.add("onAdDisplay:" + adName); }

        public void onAdClose(String adName) { events.add("onAdClose:" + adName); }

        public void onAdDismiss(String adName) { events.add("onAdDismiss:" + adName); }

        public void onAdFailed(String adName) { events.add("onAdFailed:" + adName); }

        public void onAdReady(String adName) { events.add("onAdReady:" + adName); }

        public void onAdRecieved(String adName) { events.add("onAdRecieved:" + adName); }

        /**
         * The native overload keeps the list and records its size, e.g. onAdRecieved:pos_gdt:3.
         */
        public void onAdRecieved(String adName, List ads) {
            nativeAds = ads;
            events.add("onAdRecieved:" + adName + ":" + ads.size());
        }

        public void onAdSplashNotifyCallback(String adName, ViewGroup container, int w, int h) {
            events.add("onAdSplashNotifyCallback:" + adName + ":" + w + "x" + h);
        }
    }
}
