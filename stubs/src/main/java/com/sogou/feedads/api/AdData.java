// SKELETON: to be replaced by the stand-in.
package com.sogou.feedads.api;

import android.app.Activity;
import android.content.Context;

public class AdData {
    public void onAdClick(Activity a) {}
    public void onAdImpression(Context c) {}
}
