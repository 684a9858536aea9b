/* Stand-in for the Baidu ad SDK's native video view, for a service not to be had here. */
package com.baidu.mobads.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.widget.FrameLayout;

import com.baidu.mobad.feeds.NativeResponse;

/** Plays its item's video as a solid placeholder: blue while playing, black while stopped. */
public class XNativeView extends FrameLayout {
    private NativeResponse item;

    public XNativeView(Context context) {
        super(context);
        play(false);
    }

    public void setNativeItem(NativeResponse item) {
        this.item = item;
    }

    public void render() {
        play(true);
    }

    public void resume() {
        play(true);
    }

    public void pause() {
        play(false);
    }

    /** Plays only while some of the view is on screen. */
    public void onScroll() {
        play(getGlobalVisibleRect(new Rect()));
    }

    /** state 0 is the list's idle state. */
    public void onScrollStateChanged(int state) {
        if (state == 0) {
            onScroll();
        }
    }

    private void play(boolean on) {
        setBackgroundColor(on && item != null ? Color.BLUE : Color.BLACK);
    }
}
