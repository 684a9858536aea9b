/* Stand-in for the Baidu ad SDK's native ad, for a service not to be had here. */
package com.baidu.mobad.feeds;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Ad index of a request: every third from 0 has three images, from 1 a video, from 2 one image. */
public class NativeResponse {
    public enum MaterialType { NORMAL, VIDEO }

    private final String name;
    private final int index;

    NativeResponse(String adPlaceId, int index) {
        this.name = adPlaceId + "/" + index;
        this.index = index;
    }

    public String getTitle() {
        return "ad " + name;
    }

    public String getDesc() {
        return "description of ad " + name;
    }

    public String getIconUrl() {
        return url("icon.png");
    }

    public String getImageUrl() {
        return url("image0.png");
    }

    public List<String> getMultiPicUrls() {
        List<String> urls = new ArrayList<>();
        for (int i = 0; index % 3 == 0 && i < 3; i++) {
            urls.add(url("image" + i + ".png"));
        }
        return urls;
    }

    public MaterialType getMaterialType() {
        return index % 3 == 1 ? MaterialType.VIDEO : MaterialType.NORMAL;
    }

    public boolean isDownloadApp() {
        return index % 2 == 0;
    }

    public void recordImpression(View view) {
        Log.i("BaiduMobAds", "impression " + name);
    }

    /** Opens the ad's landing page. */
    public void handleClick(View view) {
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url("landing"))));
    }

    private String url(String file) {
        return "http://ad.example/" + name + "/" + file;
    }
}
