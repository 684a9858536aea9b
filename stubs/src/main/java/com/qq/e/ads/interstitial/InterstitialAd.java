/* Stand-in for the GDT ad SDK, which cannot be had here: only what the juhe SDK calls. */
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

/** An interstitial, shown as a dialog holding a plain magenta placeholder. */
public class InterstitialAd {
    private final String slotId;
    private Listener listener;
    private boolean loaded;
    private Dialog dialog;

    public interface Listener {
        void onLoaded();

        void onFailed();

        void onShown();

        void onClicked();

        void onClosed();
    }

    public InterstitialAd(Activity activity, String appId, String slotId) {
        this.slotId = slotId;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * This stub decides only by whether the slot id is empty and makes no network request, while
     * the real GDT interstitial asks its servers for an ad and can fail for other reasons.
     */
    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = !TextUtils.isEmpty(slotId);
                if (loaded) {
                    listener.onLoaded();
                } else {
                    listener.onFailed();
                }
            }
        });
    }

    /** Does nothing until loaded or once destroyed; closing the dialog is told as onClosed. */
    public void show(Activity activity) {
        if (!loaded) {
            return;
        }
        View view = new View(activity);
        view.setBackgroundColor(Color.MAGENTA);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClicked();
            }
        });
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                listener.onShown();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onClosed();
            }
        });
        dialog.show();
    }

    public void destroy() {
        loaded = false;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
