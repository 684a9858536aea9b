// Stand-in for the Calroza ad SDK (com.calroza.adsdk), which is not to be had here.
package com.calroza.adsdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

/**
 * One ad of a slot, answered later on the main looper: a failure for an empty slot id, else a
 * solid placeholder view that tells onAdShow when attached, and on a click opens the landing page.
 */
public class LYAd {
    final Handler handler = new Handler(Looper.getMainLooper());
    final Context context;
    final String slotId;
    final LYAdListener listener;
    private final int color;
    View view;

    LYAd(Context context, String slotId, int color, LYAdListener listener) {
        this.context = context;
        this.slotId = slotId;
        this.color = color;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(slotId)) {
                    listener.onAdFailed("empty slot id");
                    return;
                }
                view = new View(context);
                view.setBackgroundColor(color);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://ad.calroza.example/" + slotId)));
                        listener.onAdClick();
                    }
                });
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        listener.onAdShow();
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
                onLoaded();
            }
        });
    }

    void onLoaded() {
        listener.onAdReady();
    }

    /** Null until loaded. */
    public View getAdView() {
        return view;
    }
}
