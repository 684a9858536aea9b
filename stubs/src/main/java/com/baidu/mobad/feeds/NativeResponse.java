// SKELETON: to be replaced by the stand-in.
package com.baidu.mobad.feeds;

import android.view.View;

public class NativeResponse {
    public void handleClick(View v) {}
    public void recordImpression(View v) {}
}
