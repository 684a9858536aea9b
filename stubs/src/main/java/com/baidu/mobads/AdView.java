/* Stand-in for the Baidu ad SDK's banner view, for a service not to be had here. */
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

/** Loads its ad for the place id later on the main looper; shows it once loaded and on screen. */
public class AdView extends View {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdViewListener listener;
    private boolean loaded;
    private boolean shown;

    public interface AdViewListener {
        void onAdReady(AdView view);

        void onAdShow();

        void onAdClick();

        void onAdFailed(String reason);
    }

    public AdView(Context context, final String adPlaceId) {
        super(context);
        setMinimumHeight((int) (50 * getResources().getDisplayMetrics().density));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loaded) {
                    listener.onAdClick();
                }
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Success here depends only on whether the place id is empty, with no network
                // request, unlike the Baidu SDK, which fetches its ad from Baidu's servers and can
                // fail when none is served.
                if (TextUtils.isEmpty(adPlaceId)) {
                    listener.onAdFailed("empty ad place id");
                    return;
                }
                loaded = true;
                setBackgroundColor(Color.rgb(41, 50, 225));
                listener.onAdReady(AdView.this);
                show();
            }
        });
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.post(new Runnable() {
            @Override
            public void run() {
                show();
            }
        });
    }

    private void show() {
        if (loaded && !shown && isAttachedToWindow()) {
            shown = true;
            listener.onAdShow();
        }
    }
}
