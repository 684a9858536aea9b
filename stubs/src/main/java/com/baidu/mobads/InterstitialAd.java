/* Stand-in for the Baidu ad SDK's interstitial, for a service not to be had here. */
package com.baidu.mobads;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

/** Shown once, in a dialog whose content is a solid placeholder; the user closes it with back. */
public class InterstitialAd {
    private final String adPlaceId;
    private InterstitialAdListener listener;
    private boolean ready;
    private Dialog dialog;

    public interface InterstitialAdListener {
        void onAdReady();

        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String reason);
    }

    public InterstitialAd(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // This stub marks itself ready for any non-empty place id without contacting a
                // server, whereas the Baidu SDK loads the interstitial over the network and
                // reports a failure when it cannot get one.
                if (TextUtils.isEmpty(adPlaceId)) {
                    listener.onAdFailed("empty ad place id");
                } else {
                    ready = true;
                    listener.onAdReady();
                }
            }
        });
    }

    /** Does nothing unless an ad is loaded and not yet shown. */
    public void showAd(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        View view = new View(activity);
        view.setBackgroundColor(Color.rgb(0, 150, 136));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClick();
            }
        });
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                listener.onAdPresent();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onAdDismissed();
            }
        });
        dialog.show();
    }

    public void destroy() {
        ready = false;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
