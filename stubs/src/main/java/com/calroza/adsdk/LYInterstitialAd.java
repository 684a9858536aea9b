// Stand-in for the Calroza ad SDK (com.calroza.adsdk), which is not to be had here.
package com.calroza.adsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

public class LYInterstitialAd extends LYAd {
    private Dialog dialog;

    public LYInterstitialAd(Context context, String slotId, LYAdListener listener) {
        super(context, slotId, Color.GREEN, listener);
    }

    /** Shows the loaded ad in a dialog, whose closing tells onAdClose; does nothing before. */
    public void showAd(Activity activity) {
        if (view == null) {
            return;
        }
        dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onAdClose();
            }
        });
        dialog.show();
    }

    /** Takes the ad off screen, if shown, and frees it. */
    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        view = null;
    }
}
