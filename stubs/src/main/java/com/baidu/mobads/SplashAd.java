/* Stand-in for the Baidu ad SDK's splash, for a service not to be had here. */
package com.baidu.mobads;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

/** Loads later on the main looper into the container, and ends SHOW_MILLIS after it is shown. */
public class SplashAd {
    static final long SHOW_MILLIS = 5000;

    public interface SplashAdListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String reason);
    }

    public SplashAd(final ViewGroup container, final String adPlaceId, final SplashAdListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // This stub fails only for a missing container or place id and never goes to the
                // network, unlike the Baidu SDK, which requests the splash from its servers.
                if (container == null || TextUtils.isEmpty(adPlaceId)) {
                    listener.onAdFailed("no container or ad place id");
                    return;
                }
                View view = new View(container.getContext());
                view.setBackgroundColor(Color.rgb(220, 20, 60));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClick();
                    }
                });
                container.removeAllViews();
                container.addView(view);
                listener.onAdPresent();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdDismissed();
                    }
                }, SHOW_MILLIS);
            }
        });
    }
}
