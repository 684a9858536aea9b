// Stand-in for the 360 Torch ad SDK: only what the juhe SDK calls.
package com.ak.torch.core.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public class TorchSplashAd {
    public interface Listener {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onAdFailed(int code, String message);
    }

    /**
     * Later on the main looper, shows a plain solid splash in the container and tells its end
     * five seconds on, or fails for an empty slot id.
     */
    public static void show(final Activity activity, final ViewGroup container, final String slotId, final Listener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slotId)) {
                    listener.onAdFailed(1001, "empty slot id");
                    return;
                }
                final View view = new View(activity);
                view.setBackgroundColor(Color.rgb(0, 150, 60));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClick();
                    }
                });
                container.removeAllViews();
                container.addView(view);
                listener.onAdShow();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (view.isAttachedToWindow()) {
                            listener.onAdClose();
                        }
                    }
                }, 5000);
            }
        });
    }
}
