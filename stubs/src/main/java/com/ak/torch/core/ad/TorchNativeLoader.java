// Stand-in for the 360 Torch ad SDK: only what the juhe SDK calls.
package com.ak.torch.core.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TorchNativeLoader {
    private final Context context;
    private final String slotId;
    private final Listener listener;

    public interface Listener {
        void onAdLoaded(List<TorchNativeAd> ads);

        void onAdFailed(int code, String message);
    }

    public TorchNativeLoader(Context context, String slotId, Listener listener) {
        this.context = context;
        this.slotId = slotId;
        this.listener = listener;
    }

    /** Answers later on the main looper with count ads, or fails for an empty slot id. */
    public void loadAds(final int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slotId)) {
                    listener.onAdFailed(1001, "empty slot id");
                    return;
                }
                List<TorchNativeAd> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new TorchNativeAd(context, slotId, i));
                }
                listener.onAdLoaded(ads);
            }
        });
    }
}
