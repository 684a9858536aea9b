// SKELETON: to be replaced by the stand-in.
package com.baidu.mobads.component;

public class XNativeView extends android.widget.FrameLayout {
    public XNativeView(android.content.Context c) { super(c); }
    public void render() {}
    public void onScroll() {}
    public void onScrollStateChanged(int s) {}
    public void resume() {}
    public void pause() {}
}
