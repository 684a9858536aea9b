// SKELETON: to be replaced by the stand-in.
package com.qq.e.ads.nativ;

import android.view.View;

public class NativeMediaADData {
    public void onClicked(View v) {}
    public void onExposured(View v) {}
    public void play() {}
    public void onScroll(int i, View v) {}
    public void resume() {}
    public void stop() {}
    public void destroy() {}
}
