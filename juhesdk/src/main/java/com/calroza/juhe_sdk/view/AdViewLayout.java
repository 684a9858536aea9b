/*
 * A RelativeLayout holding a banner ad, with an optional close image pinned near the right edge
 * and centred vertically. The manager is set in the constructor, the current ad through
 * updateRation, and the adapter and callback through updateInterface. On ACTION_DOWN,
 * onInterceptTouchEvent tests a rectangle around the close image; a hit reports the close to the
 * callback, stops the adapter's banner and consumes the touch, while other touches go on to the
 * children. removeAllViews keeps the close button, so ad content can be replaced without adding it
 * again.
 */
package com.calroza.juhe_sdk.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.interfaces.InnerCallback;
import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.model.AdModel;
import com.calroza.juhe_sdk.utils.LogUtils;
import com.calroza.juhe_sdk.utils.ScreenUtils;

import java.io.InputStream;
import java.lang.ref.SoftReference;

public class AdViewLayout extends RelativeLayout {
    private InnerCallback innerCallback;
    private AdModel activeAd;//当前广告
    /**
     * Soft references can be cleared under memory pressure, so each use checks get() for null.
     */
    private SoftReference<AdViewAdapter> adViewAdapterSoftReference;
    private SoftReference<AdViewManager> adViewManagerSoftReference;
    /**
     * Side of the close image in pixels; it stays 38 until setCloseBtn(true) recomputes it, and
     * the hit box reads it.
     */
    private int imageWidth = 38;
    private int maxWidth = 0;
    private int maxHeight = 0;
    private double mDensity;
    private int screenWidth = 480;
    /**
     * Looked up by name in the host app's resources; getIdentifier gives 0 when no such id exists.
     */
    public final int CLOSE_BTN_ID;

    public AdViewLayout(Context context, AdViewManager _adViewManager) {
        super(context);
        CLOSE_BTN_ID = this.getResources().getIdentifier("btn_close", "id", getContext().getPackageName());
        mDensity = ScreenUtils.getScreenDensity(context.getApplicationContext());
        screenWidth = ScreenUtils.getScreenWidth(context.getApplicationContext());
        adViewManagerSoftReference = new SoftReference<AdViewManager>(_adViewManager);
    }

    public void updateRation(AdModel _activeAd) {
        activeAd = _activeAd;
    }


    public void updateInterface(AdViewAdapter _adViewAdapter, InnerCallback _innerCallback) {
        adViewAdapterSoftReference = new SoftReference<AdViewAdapter>(_adViewAdapter);
        innerCallback = _innerCallback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                float currentX = ev.getX();
                float currentY = ev.getY();
                int layoutCenterY = getHeight() / 2;

                // Padding around the close image, e.g. density 2.0 gives (int)4.0 = 4, shifted
                // left once to 8.
                int factor = (int) (2 * mDensity) << 1;

                int closeImgWidth = 2 * imageWidth + factor;
                // X is measured from screenWidth, to match the leftMargin given to the button in
                // setCloseBtn.
                int closePointStartX = screenWidth - closeImgWidth;
                // With screenWidth 480, factor 8 and imageWidth 25, X runs from 480 - 58 = 422 to
                // 480 - 4 = 476.
                int closePointEndX = screenWidth - factor / 2;

                // The box spans imageWidth/2 + factor above and below the centre, e.g. 12 + 8 = 20
                // pixels each way.
                int closePointStartY = layoutCenterY - imageWidth / 2 - factor;
                int closePointEndY = layoutCenterY + imageWidth / 2 + factor;
                // 点击落在关闭按钮区域内：关闭广告并拦截触屏事件
                if (currentX >= closePointStartX && currentX <= closePointEndX && currentY >= closePointStartY && currentY <= closePointEndY) {
                    if (null != innerCallback && null != adViewManagerSoftReference.get()) {
                        innerCallback.onAdClosed(adViewManagerSoftReference.get(), activeAd, activeAd.getKey());
                    }


                    // The adapter reference stays null until updateInterface has been called.
                    if (null != adViewAdapterSoftReference && null != adViewAdapterSoftReference.get()) {
                        adViewAdapterSoftReference.get().setBannerStop(true);
                    }
                    // Returning true takes this touch from the children, so the ad under the
                    // button gets no click.
                    return true;
                } else {
                    if (null == activeAd) {
                        break;
                    }
                    if (activeAd.getNa() == "baidu" && activeAd.getNa() == "gdt") {
                        LogUtils.i("Intercepted ACTION_DOWN event 2, activeAd.na=" + (activeAd.getNa()));
                        return false;
                    }
                    //触屏事件继续
                    return false;
                }
            }
            default:
        }
        return false;
    }

    /**
     * 清除该view中所有的子view(不包含X关闭按钮)
     */
    public void removeAllViews() {
        int c = this.getChildCount();
        // Index order runs from the end, because removing a child shifts the indices of the later
        // ones.
        for (int i = c - 1; i >= 0; i--) {
            if (null != getChildAt(i)) {
                if (getChildAt(i).getId() != CLOSE_BTN_ID) {
                    removeViewAt(i);
                }
            }
        }
    }

    /**
     * Passing false removes the close image if present; passing true builds it and adds it to the
     * layout.
     */
    public void setCloseBtn(boolean isCloseBtnShow) {
        if (!isCloseBtnShow) {
            View view = findViewById(CLOSE_BTN_ID);
            if (view != null) {
                removeView(view);
            }
        } else {
            // Sizes the image from screen width, e.g. 480 / 6.4 / 3 = 25 pixels.
            imageWidth = (int) (screenWidth / 6.4 / 3);
            ImageView closeImageView = new ImageView(getContext());
            closeImageView.setId(CLOSE_BTN_ID);
            closeImageView.setClickable(true);
            // The image is read from the assets path on the classpath, not through the app's
            // AssetManager.
            InputStream closeImageStream = getClass().getResourceAsStream("/assets/close_new.png");
            // BitmapDrawable decodes the stream in its constructor, so closing the stream
            // afterwards leaves the image intact.
            BitmapDrawable closeImageDrawable = new BitmapDrawable(closeImageStream);
            try {
                closeImageStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            closeImageView.setBackgroundDrawable(closeImageDrawable);
            LayoutParams lp = new LayoutParams(imageWidth, imageWidth);
            // Places the image 2 pixels from the right edge, e.g. 480 - 25 - 2 = 453.
            lp.leftMargin = screenWidth - imageWidth - 2;
            lp.addRule(CENTER_VERTICAL);
            addView(closeImageView, lp);
        }
    }

    /**
     * Measures the layout exactly as RelativeLayout does.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
