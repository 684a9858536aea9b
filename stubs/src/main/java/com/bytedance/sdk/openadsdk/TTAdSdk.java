/*
 * Stand-in for the Toutiao ad SDK (com.bytedance.sdk.openadsdk), an ad service that is not to be
 * had here: only the members that the juhe SDK calls. Ads are built from the request and answered
 * later on the main looper; an empty code id fails. Views are plain solid placeholders.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdManager manager;

    public static void init(Context context, TTAdConfig config) {
        manager = new TTAdManager();
    }

    /** Null until init has run, as with an SDK that was never initialised. */
    public static TTAdManager getAdManager() {
        return manager;
    }
}
