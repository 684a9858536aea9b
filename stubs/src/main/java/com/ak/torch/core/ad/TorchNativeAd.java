// Stand-in for the 360 Torch ad SDK: only what the juhe SDK calls.
package com.ak.torch.core.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.util.Log;
import android.view.View;

public class TorchNativeAd {
    private final Context context;
    private final String name;
    private final int index;

    TorchNativeAd(Context context, String slotId, int index) {
        this.context = context;
        this.name = slotId + "/" + index;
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

    public String getImage() {
        return "http://ad.example/" + name + "/image.png";
    }

    public boolean hasVideo() {
        return index % 2 == 1;
    }

    public boolean isDownloadAd() {
        return index % 3 == 2;
    }

    /** The video's view: a plain solid placeholder. */
    public View getVideoView() {
        View view = new View(context);
        view.setBackgroundColor(Color.MAGENTA);
        return view;
    }

    public void onAdShowed(View view) {
        Log.i("TorchSDK", "show " + name);
    }

    /** Opens the landing page, with the point where the touch ended when there was one. */
    public void onAdClick(Activity activity, View view, Point down, Point up) {
        String at = up == null ? "" : "?x=" + up.x + "&y=" + up.y;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://ad.example/" + name + at)));
    }
}
