// Stand-in for the Calroza ad SDK (com.calroza.adsdk), which is not to be had here.
package com.calroza.adsdk.view.natives;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class LYNativeAd {
    private final Context context;
    private final String slotId;

    public interface NativeAdListener {
        void onNativeAdLoaded(List<LYNativeResponse> ads);

        void onNativeAdFailed(String error);
    }

    public LYNativeAd(Context context, String slotId) {
        this.context = context;
        this.slotId = slotId;
    }

    /** Answers later on the main looper with count ads of the slot, or a failure for an empty slot id. */
    public void loadAds(final int count, final NativeAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slotId)) {
                    listener.onNativeAdFailed("empty slot id");
                    return;
                }
                List<LYNativeResponse> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new LYNativeResponse(context, slotId + "/" + i, i));
                }
                listener.onNativeAdLoaded(ads);
            }
        });
    }
}
