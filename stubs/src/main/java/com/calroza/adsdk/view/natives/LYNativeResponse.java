// SKELETON: to be replaced by the stand-in.
package com.calroza.adsdk.view.natives;

import android.view.View;

public class LYNativeResponse {
    public void handleClick(View v) {}
    public void recordImpression(View v) {}
}
