/*
 * Stand-in for the Toutiao ad SDK (com.bytedance.sdk.openadsdk), an ad service that is not to be
 * had here: only the members that the juhe SDK calls. Ads are built from the request and answered
 * later on the main looper; an empty code id fails. Views are plain solid placeholders.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TTFeedAd implements TTNativeAd {
    private static final int IMAGE_MODE_SINGLE_IMG = 3;
    private final Context context;
    private final String name;
    private final int index;

    TTFeedAd(Context context, String codeId, int index) {
        this.context = context;
        this.name = codeId + "/" + index;
        this.index = index;
    }

    public String getTitle() {
        return "ad " + name;
    }

    public String getDescription() {
        return "description of ad " + name;
    }

    public TTImage getIcon() {
        return new TTImage("http://ad.example/" + name + "/icon.png");
    }

    public int getImageMode() {
        int[] modes = {TTAdConstant.IMAGE_MODE_GROUP_IMG, TTAdConstant.IMAGE_MODE_VIDEO, IMAGE_MODE_SINGLE_IMG};
        return modes[index % modes.length];
    }

    public List<TTImage> getImageList() {
        List<TTImage> images = new ArrayList<>();
        for (int i = 0; i < (getImageMode() == TTAdConstant.IMAGE_MODE_GROUP_IMG ? 3 : 1); i++) {
            images.add(new TTImage("http://ad.example/" + name + "/image" + i + ".png"));
        }
        return images;
    }

    /** The video's view: a plain solid placeholder. */
    public View getAdView() {
        View view = new View(context);
        view.setBackgroundColor(Color.DKGRAY);
        return view;
    }

    public int getInteractionType() {
        return index % 2 == 0 ? TTAdConstant.INTERACTION_TYPE_DOWNLOAD : 3;
    }

    /** A click on clickView reaches the listener's onAdClicked. */
    public void registerViewForInteraction(ViewGroup container, View clickView, final AdInteractionListener listener) {
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked(v, TTFeedAd.this);
            }
        });
    }
}
