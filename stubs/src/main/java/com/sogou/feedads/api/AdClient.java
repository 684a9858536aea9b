// Stand-in for the Sogou feed ad SDK: only what the juhe SDK calls.
package com.sogou.feedads.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class AdClient {
    private final String slotId;
    int touchX, touchY;

    public interface AdListener {
        void onAdLoaded(List<AdData> ads);

        void onFailed(int code, String message);
    }

    public AdClient(String slotId) {
        this.slotId = slotId;
    }

    /** Answers later on the main looper with count ads, or fails for an empty slot id. */
    public void requestAd(final int count, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slotId)) {
                    listener.onFailed(2001, "empty slot id");
                    return;
                }
                List<AdData> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new AdData(AdClient.this, slotId + "/" + i, i));
                }
                listener.onAdLoaded(ads);
            }
        });
    }

    /** Keeps where the ad view was last touched, sent with the click. */
    public void onTouch(MotionEvent event) {
        touchX = (int) event.getX();
        touchY = (int) event.getY();
    }
}
