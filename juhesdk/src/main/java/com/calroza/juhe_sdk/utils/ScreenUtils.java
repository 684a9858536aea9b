/*
 * Reads the screen width in pixels and the density scale from the context's resource display
 * metrics.
 */
package com.calroza.juhe_sdk.utils;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
