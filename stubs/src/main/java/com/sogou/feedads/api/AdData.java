// Stand-in for the Sogou feed ad SDK: only what the juhe SDK calls.
package com.sogou.feedads.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AdData {
    private final AdClient client;
    private final String name;
    private final int index;

    AdData(AdClient client, String name, int index) {
        this.client = client;
        this.name = name;
        this.index = index;
    }

    public String getTitle() {
        return "ad " + name;
    }

    public String getDesc() {
        return "description of ad " + name;
    }

    public String getIcon() {
        return "http://ad.example/" + name + "/icon.png";
    }

    public List<String> getImgList() {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < (index % 2 == 0 ? 3 : 1); i++) {
            images.add("http://ad.example/" + name + "/image" + i + ".png");
        }
        return images;
    }

    public boolean isDownload() {
        return index % 3 == 2;
    }

    /**
     * This stub only logs, while the real Sogou SDK reports the impression to its servers.
     */
    public void onAdImpression(Context context) {
        Log.i("SogouAd", "impression " + name);
    }

    /** Opens the landing page with the point of the last touch. */
    public void onAdClick(Activity activity) {
        String url = "http://ad.example/" + name + "?x=" + client.touchX + "&y=" + client.touchY;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
