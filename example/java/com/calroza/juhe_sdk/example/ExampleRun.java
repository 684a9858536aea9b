package com.calroza.juhe_sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calroza.juhe_sdk.utils.HttpRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Map;

import stubs.AdServer;

/**
 * Starts the example: the stand-in config and report server on a free port as the proxy, the
 * example Activity under Robolectric for ten seconds of its time, then prints the listener events
 * and the reports that the server received.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    @Test
    public void run() throws Exception {
        AdServer server = new AdServer(AdServer.class.getResourceAsStream("config.json"));
        int port = server.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        Robolectric.buildActivity(ExampleActivity.class).setup();
        for (int i = 0; i < 20; i++) {
            HttpRequest.getHttpRequest(null).getScheduler().submit(new Runnable() {
                @Override
                public void run() {
                }
            }).get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        System.out.println("== listener events");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ExampleActivity.TAG)) {
            System.out.println(item.msg);
        }
        System.out.println("== reports received by the server");
        for (Map<String, String> report : server.reports()) {
            System.out.println(report);
        }
        server.stop();
    }
}
