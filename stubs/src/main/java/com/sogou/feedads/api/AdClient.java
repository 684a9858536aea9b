// SKELETON: to be replaced by the stand-in.
package com.sogou.feedads.api;

import android.view.MotionEvent;

public class AdClient {
    public void onTouch(MotionEvent e) {}
}
