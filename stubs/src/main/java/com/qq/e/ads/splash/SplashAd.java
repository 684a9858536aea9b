/* Stand-in for the GDT ad SDK, which cannot be had here: only what the juhe SDK calls. */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

/**
 * A splash: a plain cyan placeholder put in the container; its end is told after SHOW_MILLIS
 * unless it has been taken out by then.
 */
public class SplashAd {
    private static final long SHOW_MILLIS = 5000;
    private final Activity activity;
    private final String slotId;
    private final Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface Listener {
        void onShown();

        void onFailed();

        void onClicked();

        void onClosed();
    }

    public SplashAd(Activity activity, String appId, String slotId, Listener listener) {
        this.activity = activity;
        this.slotId = slotId;
        this.listener = listener;
    }

    public void loadAndShow(final ViewGroup container) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slotId)) {
                    listener.onFailed();
                    return;
                }
                final View view = new View(activity);
                view.setBackgroundColor(Color.CYAN);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClicked();
                    }
                });
                container.removeAllViews();
                container.addView(view);
                listener.onShown();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (view.getParent() != null) {
                            listener.onClosed();
                        }
                    }
                }, SHOW_MILLIS);
            }
        });
    }
}
