/* Stand-in for the GDT ad SDK, which cannot be had here: only what the juhe SDK calls. */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

/** A banner: a plain blue placeholder once loaded, shown when it is attached to a window. */
public class BannerAdView extends View {
    private final String slotId;
    private Listener listener;

    public interface Listener {
        void onLoaded();

        void onFailed();

        void onShown();

        void onClicked();
    }

    public BannerAdView(Activity activity, String appId, String slotId) {
        super(activity);
        this.slotId = slotId;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClicked();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slotId)) {
                    listener.onFailed();
                } else {
                    setBackgroundColor(Color.BLUE);
                    listener.onLoaded();
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new Runnable() {
            @Override
            public void run() {
                listener.onShown();
            }
        });
    }
}
