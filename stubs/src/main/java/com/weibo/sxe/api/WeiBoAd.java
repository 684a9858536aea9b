// Stand-in for the Weibo ad SDK: only what the juhe SDK calls.
package com.weibo.sxe.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.weibo.sxe.been.WeiBoAdCardData;
import com.weibo.sxe.been.WeiBoAdData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WeiBoAd {
    private static final WeiBoAd instance = new WeiBoAd();
    private Context context;

    public interface AdListener {
        void onSuccess(List<WeiBoAdData> ads);

        void onFailure(int code, String message);
    }

    public static WeiBoAd getInstance() {
        return instance;
    }

    /** Answers later on the main looper with count ads, or fails for an empty position id. */
    public void loadAd(Context context, final String posId, final int count, final AdListener listener) {
        this.context = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(posId)) {
                    listener.onFailure(3001, "empty position id");
                    return;
                }
                List<WeiBoAdData> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new WeiBoAdData(new WeiBoAdCardData(posId + "/" + i, i)));
                }
                listener.onSuccess(ads);
            }
        });
    }

    /** Logs the exposure with what was measured of it. */
    public void onExpose(WeiBoAdData data, Map<String, String> params) {
        Log.i("WeiBoAd", "expose " + data.getWeiBoAdCardData().getUrl() + " " + params);
    }

    /** Opens the card's landing page with the click's point. */
    public void onClick(WeiBoAdData data, WeiBoAdCardData card, Map<String, String> params) {
        String url = card.getUrl() + "?x=" + params.get("__CLKX__") + "&y=" + params.get("__CLKY__");
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
