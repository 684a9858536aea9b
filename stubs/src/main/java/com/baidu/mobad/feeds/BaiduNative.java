/* Stand-in for the Baidu ad SDK's native-ad loader, for a service not to be had here. */
package com.baidu.mobad.feeds;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class BaiduNative {
    private final String adPlaceId;
    private final NativeLoadListener listener;

    public interface NativeLoadListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(String reason);
    }

    public BaiduNative(String adPlaceId, NativeLoadListener listener) {
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    /** Answers later on the main looper with count ads for the place id. */
    public void makeRequest(final int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adPlaceId)) {
                    listener.onNativeFail("empty ad place id");
                    return;
                }
                List<NativeResponse> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new NativeResponse(adPlaceId, i));
                }
                listener.onNativeLoad(ads);
            }
        });
    }
}
