// Stand-in for the Calroza ad SDK (com.calroza.adsdk), which is not to be had here.
package com.calroza.adsdk.view.natives;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** One native ad: even ones come with three images and an app to download, odd ones with one image. */
public class LYNativeResponse {
    private static final String URL = "http://ad.calroza.example/";
    private final Context context;
    private final String name;
    private final int index;

    LYNativeResponse(Context context, String name, int index) {
        this.context = context;
        this.name = name;
        this.index = index;
    }

    public String getTitle() {
        return "ad " + name;
    }

    public String getDesc() {
        return "description of ad " + name;
    }

    public String getIconUrl() {
        return URL + name + "/icon.png";
    }

    public List<String> getImageUrls() {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < (index % 2 == 0 ? 3 : 1); i++) {
            urls.add(URL + name + "/image" + i + ".png");
        }
        return urls;
    }

    public boolean isDownloadApp() {
        return index % 2 == 0;
    }

    /** Opens the ad's landing page. */
    public void handleClick(View v) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(URL + name)));
    }

    public void recordImpression(View v) {
        Log.i("LYAdSDK", "impression " + name);
    }
}
