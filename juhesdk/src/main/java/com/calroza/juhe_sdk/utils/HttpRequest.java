/*
 * doPostAsyn queues a form POST of the app key, position, suffix and channel. It checks the JSON
 * answer's code and turns the data entries into AdModels wrapped in an AdRation for the listener.
 * reportGet sends its values as a query string on the calling thread. Both build parameters with
 * query and go through send, which opens one HttpURLConnection per call and returns the body only
 * for HTTP 200. Failures become listener.onError messages or a log line rather than being thrown.
 */
package com.calroza.juhe_sdk.utils;

import android.content.Context;

import com.calroza.juhe_sdk.Constant;
import com.calroza.juhe_sdk.interfaces.RequestListener;
import com.calroza.juhe_sdk.model.AdModel;
import com.calroza.juhe_sdk.model.AdRation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The SDK's network side: one per process, with one worker thread on which the config requests,
 * the reports and the managers' loads run in the order they were handed in.
 */
public class HttpRequest {
    /**
     * Milliseconds, applied separately to the connect and to each read.
     */
    private static final int TIMEOUT = 10000;
    private static HttpRequest httpRequest;
    /**
     * A request waiting out its timeouts holds back every task queued behind it.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    private HttpRequest() {
    }

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized HttpRequest getHttpRequest(Context context) {
        if (httpRequest == null) {
            httpRequest = new HttpRequest();
        }
        return httpRequest;
    }

    public ScheduledExecutorService getScheduler() {
        return scheduler;
    }

    /**
     * Posts the position's request on the worker thread; the answer's entries become the AdRation
     * stored under posId + suffix.
     */
    public void doPostAsyn(final String url, final String appKey, final String posId, final String suffix,
                           final String channel, final RequestListener listener) {
        // Listener callbacks run on this worker thread, not on the caller's.
        scheduler.execute(new Runnable() {
            @Override
            public void run() {
                String answer;
                try {
                    // Connection errors, timeouts and non-200 statuses all end here with one
                    // onError call.
                    answer = send(url, "POST", query(new String[]{"pid", appKey, "key", posId, "suffix", suffix, "channel", channel}));
                } catch (Exception e) {
                    listener.onError("no answer: " + e);
                    return;
                }
                try {
                    JSONObject json = new JSONObject(answer);
                    // A missing or non-numeric code reads as -1; any code other than
                    // REQUEST_SUCCESS_CODE stops here with the server's msg.
                    if (json.optInt("code", -1) != Constant.REQUEST_SUCCESS_CODE) {
                        listener.onError("code " + json.opt("code") + ": " + json.optString("msg"));
                        return;
                    }
                    // A missing data array or an entry without "na" throws JSONException and goes
                    // to the bad json branch.
                    listener.onSuccess(toAdRation(json.getJSONArray("data"), posId, suffix));
                } catch (JSONException e) {
                    listener.onError("bad json: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Fields other than na are optional and default to 0 or an empty string. With posId "pos_gdt",
     * suffix "_native" and na "gdt", keySuffix is "pos_gdt_native" and naSuffix is "gdt_native",
     * the name AdGdtNativeAdapter registers under.
     */
    private static AdRation toAdRation(JSONArray data, String posId, String suffix) throws JSONException {
        List<AdModel> models = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject entry = data.getJSONObject(i);
            AdModel model = new AdModel();
            model.setKey(posId);
            model.setKeySuffix(posId + suffix);
            model.setNa(entry.getString("na"));
            model.setNaSuffix(model.getNa() + suffix);
            model.setPr(entry.optInt("pr"));
            model.setPid(entry.optString("pid"));
            model.setSid(entry.optString("sid"));
            model.setAn(entry.optString("an"));
            model.setW(entry.optInt("w"));
            model.setH(entry.optInt("h"));
            model.setAid(entry.optDouble("aid", 0));
            model.setAic(entry.optString("aic"));
            model.setCnt(entry.optInt("cnt"));
            models.add(model);
        }
        AdRation ration = new AdRation();
        ration.setKey(posId + suffix);
        ration.setSuffix(suffix);
        ration.setRationList(models);
        return ration;
    }

    /**
     * Sends one report as a GET with its values as query parameters.
     */
    public void reportGet(String url, String pid, String key, String suffix, String aid, String adp, String channel) {
        // Blocks the calling thread for the whole request; the body is read and discarded, and any
        // failure is only logged.
        try {
            send(url + "?" + query(new String[]{"pid", pid, "key", key, "suffix", suffix, "aid", aid, "adp", adp, "channel", channel}), "GET", null);
        } catch (Exception e) {
            LogUtils.e("report failed " + url + " " + e);
        }
    }

    /**
     * Names at even indexes are appended raw, and the value after each is URL-encoded as UTF-8,
     * with null as empty: {"pid","a b","key",null} gives "pid=a+b&key=". The array needs an even
     * length.
     */
    private static String query(String[] pairs) throws Exception {
        StringBuilder query = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            query.append(i == 0 ? "" : "&").append(pairs[i]).append('=')
                    .append(URLEncoder.encode(pairs[i + 1] == null ? "" : pairs[i + 1], "UTF-8"));
        }
        return query.toString();
    }

    private static String send(String url, String method, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // Only doPostAsyn passes a body; reports send none and stay plain GETs.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            // Any status but 200 throws before the body is read, 204 and other 2xx codes included.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Bytes are gathered first and decoded once at the end, so a multi-byte UTF-8
            // character split across two reads stays whole.
            for (int n; (n = in.read(buffer)) != -1; ) {
                answer.write(buffer, 0, n);
            }
            in.close();
            return answer.toString("UTF-8");
        } finally {
            // Runs on success and on every throw above.
            connection.disconnect();
        }
    }
}
