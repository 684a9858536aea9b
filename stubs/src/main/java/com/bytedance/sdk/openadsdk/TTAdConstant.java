/*
 * Stand-in for the Toutiao ad SDK (com.bytedance.sdk.openadsdk), an ad service that is not to be
 * had here: only the members that the juhe SDK calls. Ads are built from the request and answered
 * later on the main looper; an empty code id fails. Views are plain solid placeholders.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int TITLE_BAR_THEME_DARK = 1;
    public static final int NETWORK_STATE_WIFI = 4;
    public static final int NETWORK_STATE_3G = 3;
    public static final int IMAGE_MODE_GROUP_IMG = 4;
    public static final int IMAGE_MODE_VIDEO = 5;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
