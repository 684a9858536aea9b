// SKELETON: to be replaced by the stand-in.
package com.ak.torch.core.ad;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

public class TorchNativeAd {
    public void onAdClick(Activity a, View v, Point d, Point u) {}
    public void onAdShowed(View v) {}
    public boolean hasVideo() { return false; }
}
