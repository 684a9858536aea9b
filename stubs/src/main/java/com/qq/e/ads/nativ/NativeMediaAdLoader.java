/* Stand-in for the GDT ad SDK, which cannot be had here: only what the juhe SDK calls. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class NativeMediaAdLoader {
    private final Context context;
    private final String slotId;
    private final Listener listener;

    public interface Listener {
        void onLoaded(List<NativeMediaADData> ads);

        void onFailed();
    }

    public NativeMediaAdLoader(Context context, String appId, String slotId, Listener listener) {
        this.context = context;
        this.slotId = slotId;
        this.listener = listener;
    }

    public void load(final int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slotId)) {
                    listener.onFailed();
                    return;
                }
                List<NativeMediaADData> ads = new ArrayList<>();
                // This stub always builds exactly count ads locally, while the real loader fetches
                // its ads from GDT's servers.
                for (int i = 0; i < count; i++) {
                    ads.add(new NativeMediaADData(context, slotId, i));
                }
                listener.onLoaded(ads);
            }
        });
    }
}
