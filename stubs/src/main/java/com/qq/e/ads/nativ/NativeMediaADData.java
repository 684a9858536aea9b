/* Stand-in for the GDT ad SDK, which cannot be had here: only what the juhe SDK calls. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** One native ad; by index they take turns: three images, a video, one image. */
public class NativeMediaADData {
    private final String name;
    private final int index;
    private final View mediaView;

    NativeMediaADData(Context context, String slotId, int index) {
        this.name = slotId + "/" + index;
        this.index = index;
        mediaView = isVideo() ? new View(context) : null;
        setPlaying(false);
    }

    public String getTitle() {
        return "ad " + name;
    }

    public String getDesc() {
        return "description of ad " + name;
    }

    public String getIconUrl() {
        return "http://ad.example/" + name + "/icon.png";
    }

    public List<String> getImgList() {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < (index % 3 == 0 ? 3 : 1); i++) {
            images.add("http://ad.example/" + name + "/image" + i + ".png");
        }
        return images;
    }

    public boolean isVideo() {
        return index % 3 == 1;
    }

    public boolean isApp() {
        return index % 2 == 0;
    }

    /** The video's view: a plain placeholder, green while it plays and grey while it does not. */
    public View getMediaView() {
        return mediaView;
    }

    public void onExposured(View v) {
        Log.i("GDT", "exposure " + name);
    }

    /** Opens the ad's landing page. */
    public void onClicked(View v) {
        v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://ad.example/" + name)));
    }

    public void play() {
        setPlaying(true);
    }

    /** Plays while visibility is View.VISIBLE. */
    public void onScroll(int visibility, View v) {
        setPlaying(visibility == View.VISIBLE);
    }

    public void resume() {
        setPlaying(true);
    }

    public void stop() {
        setPlaying(false);
    }

    /** Stops the video and takes its view off the screen. */
    public void destroy() {
        setPlaying(false);
        if (mediaView != null && mediaView.getParent() != null) {
            ((ViewGroup) mediaView.getParent()).removeView(mediaView);
        }
    }

    private void setPlaying(boolean playing) {
        if (mediaView != null) {
            mediaView.setBackgroundColor(playing ? Color.GREEN : Color.GRAY);
        }
    }
}
