/*
 * Wraps one native ad returned by a network, together with its display fields and the AdModel that
 * configured it. onDisplay and onClick choose a branch by adModel.getNa(), cast origin to that
 * network's ad type and forward the event. On the first success, each sends one report through the
 * HttpRequest scheduler; onVisibile does the same for visibility. Touch listeners installed in
 * onDisplay record the points that a later onClick uses in the "qihu" and "weibo" branches. The
 * video methods forward to origin for "gdt" or to videoView for "baidu".
 */
package com.calroza.juhe_sdk.model.natives;

import android.app.Activity;
import android.graphics.Point;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ak.torch.core.ad.TorchNativeAd;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobads.component.XNativeView;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.calroza.adsdk.view.natives.LYNativeResponse;
import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.model.AdModel;
import com.calroza.juhe_sdk.utils.HttpRequest;
import com.calroza.juhe_sdk.utils.LogUtils;
import com.qq.e.ads.nativ.NativeMediaADData;
import com.sogou.feedads.api.AdClient;
import com.sogou.feedads.api.AdData;
import com.weibo.sxe.api.WeiBoAd;
import com.weibo.sxe.been.WeiBoAdData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAdModel {
    /**
     * Values for adType; this class stores them but never reads them itself.
     */
    public static final int NATIVE_3IMAGE = 3;// 大图模式
    public static final int NATIVE_1IMAGE = 4;// 单图模式
    public static final int NATIVE_VIDEO = 5;// 视频展示形式

    /**
     * Its runtime type must match the branch for adModel.getNa(). A mismatch throws
     * ClassCastException, which onClick and onDisplay catch and print.
     */
    private Object origin;// 原平台返回广告对象
    private AdClient adClient; //搜狗广告对象
    private String iconUrl;// logo 图url
    private String title;// 标题
    private String description;// 描述
    private String imageUrl;// 广告图 url
    private List<String> multiPicUrls;//多图片列表
    private String logoUrl;// 平台来源
    private String adLogoUrl;// 广告标
    private AdModel adModel;// 广告配置对象
    /**
     * Sent as text via getId() + "", so an id of 12 goes out as "12.0". Ids below 1 block the
     * click and show reports.
     */
    private double id;// 广告id
    private String aic;
    private boolean isApp;// 是否是下载类广告
    /**
     * With isShow and isVisibile, these flags allow each report at most once per instance; they
     * are set and never cleared.
     */
    private boolean isClick = false;
    private boolean isShow = false;
    private boolean isVisibile = false;
    private boolean isAdAvailable;
    private int adType;//广告样式
    private View videoView;//广告布局

    public Object getOrigin() {
        return origin;
    }
    public void setOrigin(Object origin) {
        this.origin = origin;
    }
    public String getIconUrl() {
        return iconUrl;
    }
    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public String getImageUrl() {
        return imageUrl;
    }
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    public AdModel getAdModel() {
        return adModel;
    }
    public void setAdModel(AdModel adModel) {
        this.adModel = adModel;
    }
    public double getId() {
        return id;
    }
    public void setId(double id) {
        this.id = id;
    }
    public String getLogoUrl() {
        return logoUrl;
    }
    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
    public String getAdLogoUrl() {
        return adLogoUrl;
    }
    public void setAdLogoUrl(String adLogoUrl) {
        this.adLogoUrl = adLogoUrl;
    }
    public boolean isApp() {
        return isApp;
    }
    public int getAdType() {
        return adType;
    }
    public void setAdType(int adType) {
        this.adType = adType;
    }
    public void setApp(boolean app) {
        isApp = app;
    }
    public String getAic() {
        return aic;
    }
    public void setAic(String aic) {
        this.aic = aic;
    }
    public boolean isAdAvailable() {
        return isAdAvailable;
    }

    public void setAdAvailable(boolean adAvailable) {
        isAdAvailable = adAvailable;
    }

    public List<String> getMultiPicUrls() {
        return multiPicUrls;
    }

    public void setMultiPicUrls(List<String> multiPicUrls) {
        this.multiPicUrls = multiPicUrls;
    }

    public AdClient getAdClient() {
        return adClient;
    }

    public void setAdClient(AdClient adClient) {
        this.adClient = adClient;
    }

    public boolean isClick() {
        return isClick;
    }

    public View getVideoView() {
        return videoView;
    }

    public void setVideoView(View videoView) {
        this.videoView = videoView;
    }

    /*
     * 将点击转发给对应平台，首次点击时上报广告id
     */
    public void onClick(View view) {
        try {
            boolean isOnClickSuccess = false;
            // adModel must be set before any event; if it is null, the call throws inside the try
            // and the click is dropped.
            if ("baidu".equals(adModel.getNa())) {
                ((NativeResponse) origin).handleClick(view);
                isOnClickSuccess = true;
            } else if ("gdt".equals(adModel.getNa())) {
                ((NativeMediaADData) origin).onClicked(view);
                isOnClickSuccess = true;
            } else if ("calroza".equals(adModel.getNa())) {
                ((LYNativeResponse) origin).handleClick(view);
                isOnClickSuccess = true;
            } else if ("qihu".equals(adModel.getNa())) {// 点击事件
                TorchNativeAd nativeAd = (TorchNativeAd) origin;
                // Needs an Activity context. downPoint and upPoint come from the listener set by
                // bindClickEvent and stay null when no touch was recorded or the ad has video.
                nativeAd.onAdClick((Activity) view.getContext(), view, downPoint, upPoint);
                isOnClickSuccess = true;
            }else if ("sogou".equals(adModel.getNa())) {// 点击事件
                ((AdData) origin).onAdClick((Activity) view.getContext());
                isOnClickSuccess = true;
            }else if ("snssdk".equals(adModel.getNa())) {//头条
                // The platform already gets the click through registerViewForInteraction in
                // onDisplay, whose callbacks call back into this method, so this branch only
                // allows the report.
                isOnClickSuccess = true;
            } else if ("weibo".equals(adModel.getNa())) {
                isOnClickSuccess = true;
                Map<String, String> param = new HashMap<>();

                // x and y hold the last ACTION_UP position recorded by the listener from
                // onDisplay, or 0 before any touch.
                param.put("__CLKX__", String.valueOf(x));
                param.put("__CLKY__", String.valueOf(y));
                Log.i(NativeAdModel.class.getName(),"=========map===="+param.toString());
                WeiBoAd.getInstance().onClick(((WeiBoAdData) origin), ((WeiBoAdData) origin).getWeiBoAdCardData(), param);

            }
            else {
                LogUtils.i("type can not find ");
            }
                // 如果收益广告已经返回true 切广告id没有上报则上报一次
            if (isOnClickSuccess && !isClick) {
                // The flag is set before the id check, so a click with an id below 1 is never
                // reported, even if the id is set later.
                isClick = true;
                if(getId() < 1){
                    return;
                }
                // Copies id and aic into adModel so the report carries them.
                adModel.setAid(getId());
                adModel.setAic(getAic());
                HttpRequest.getHttpRequest(view.getContext()).getScheduler().execute(new AdViewManager.ReportRunnable(view.getContext(),
                        "http://c.r.reports.example/", adModel, getId() + ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将曝光转发给对应平台，首次曝光时上报广告id
     */
    public void onDisplay(View view) {
        try {
            boolean isOnExposuredSuccess = false;
            if ("baidu".equals(adModel.getNa())) {
                ((NativeResponse) origin).recordImpression(view);
                isOnExposuredSuccess = true;
            } else if ("gdt".equals(adModel.getNa())) {
                ((NativeMediaADData) origin).onExposured(view);
                isOnExposuredSuccess = true;
            } else if ("calroza".equals(adModel.getNa())) {
                ((LYNativeResponse) origin).recordImpression(view);
                isOnExposuredSuccess = true;
            } else if ("qihu".equals(adModel.getNa())) {// 曝光事件
                TorchNativeAd nativeAd = (TorchNativeAd) origin;
                nativeAd.onAdShowed(view);
                // bindClickEvent installs the point-recording listener only for ads without video,
                // and that listener replaces any touch listener already on the view.
                bindClickEvent(view, nativeAd, nativeAd.hasVideo());
                isOnExposuredSuccess = true;
            }else if ("sogou".equals(adModel.getNa())) {// 曝光事件
                ((AdData) origin).onAdImpression(view.getContext());
                isOnExposuredSuccess = true;
                // Forwards every touch to adClient when it is set, and returns false so the view
                // still handles the touch itself.
                view.setOnTouchListener(new View.OnTouchListener(){
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                       if(adClient == null){
                           return false;
                       }
                        adClient.onTouch(event);
                        return false;
                    }
                });
            }
            else if ("snssdk".equals(adModel.getNa())) {//头条：交给平台处理点击
                ((TTFeedAd) origin).registerViewForInteraction((ViewGroup) view, view,
                        new TTNativeAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View v, TTNativeAd ad) {
                        onClick(v);
                    }

                    @Override
                    public void onAdCreativeClick(View v, TTNativeAd ad) {
                        onClick(v);
                    }

                    @Override
                    public void onAdShow(TTNativeAd ad) {
                    }
                });
                isOnExposuredSuccess = true;
            } else if ("weibo".equals(adModel.getNa())) {
                isOnExposuredSuccess = true;

                final Map<String, String> param = new HashMap<>();
                // Deferred to the view's message queue, so width and height are read after this
                // call returns rather than immediately.
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        param.put("__ADW__", view.getWidth() + "");// 广告展示宽度
                        param.put("__ADH__", view.getHeight() + "");// 广告展示高度
                        // Opacity and percent are fixed values, not measured ones.
                        param.put("__OPACITY__", String.valueOf(100));// 展示区域的透明度
                        long showTime = System.currentTimeMillis();
                        // Start and end are 100 ms apart: showTime = 1000 gives "1000_1100".
                        param.put("__SHOWTIMES__", showTime + "_" + (showTime + 100));// 视频播放的起始时间戳
                        param.put("__PERCENT__", String.valueOf(50));// 视频播放百分比（50,75..）
                        WeiBoAd.getInstance().onExpose(((WeiBoAdData) origin), param);
                    }
                });
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Only the lift position is kept, as the click coordinates for the weibo
                        // branch of onClick.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            x = (int) event.getX();
                            y = (int)event.getY();
                        }
                        return false;
                    }
                });
            }else {
                LogUtils.i("type can not find ");
            }
            // 如果展示成功 且 没有上报
            if (isOnExposuredSuccess && !isShow) {
                // Set before the id check, as in onClick, so at most one exposure report is
                // attempted per instance.
                isShow = true;

                if(getId() < 1){
                    return;
                }
                adModel.setAid(getId());
                adModel.setAic(getAic());
                HttpRequest.getHttpRequest(view.getContext()).getScheduler().execute(new AdViewManager.ReportRunnable(view.getContext(),
                        "http://s.r.reports.example/", adModel, getId() + ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindClickEvent(View view, TorchNativeAd nativeAd, boolean hasVideo) {

        // A video takes the touches itself, so its click goes on without points. Otherwise touches
        // are recorded for a later onClick.
        if (!hasVideo) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        downPoint = new Point((int) event.getX(), (int) event.getY());
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        upPoint = new Point((int) event.getX(), (int) event.getY());
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Unlike onClick and onDisplay, this reports on the first call whatever the id is, and
     * forwards nothing to the platform.
     */
    public void onVisibile(View view) {
        if (!isVisibile) {
            isVisibile = true;
            adModel.setAid(getId());
            adModel.setAic(getAic());
            HttpRequest.getHttpRequest(view.getContext()).getScheduler().execute(new AdViewManager.ReportRunnable(view.getContext(),
                    "http://sva.r.reports.example/", adModel, getId() + ""));
        }
    }

    /**
     * Written by the touch listener from bindClickEvent and passed to onAdClick in the qihu click
     * branch.
     */
    Point downPoint, upPoint;
    private int x,y;//微博点击坐标

    /**
     * The "gdt" branch plays through origin and the "baidu" branch through videoView, which must
     * be an XNativeView set with setVideoView. Other networks do nothing.
     */
    public void onVideoPlay() {
        if ("gdt".equals(adModel.getNa())) {
            ((NativeMediaADData) origin).play();
        } else if ("baidu".equals(adModel.getNa())) {
            ((XNativeView) videoView).render();
        }
    }
    /**
     * Only "gdt" receives the visibility and view; "baidu" takes neither.
     */
    public void onVideoScroll(int visibility, View view) {
        if ("gdt".equals(adModel.getNa())) {
            ((NativeMediaADData) origin).onScroll(visibility, view);
        } else if ("baidu".equals(adModel.getNa())) {
            ((XNativeView) videoView).onScroll();
        }
    }
    /**
     * Only the "baidu" view receives the scroll state.
     */
    public void onVideoScrollStateChanged(int state) {
        if ("baidu".equals(adModel.getNa())) {
            ((XNativeView) videoView).onScrollStateChanged(state);
        }
    }
    public void onResumeVideo() {
        if ("gdt".equals(adModel.getNa())) {
            ((NativeMediaADData) origin).resume();
        } else if ("baidu".equals(adModel.getNa())) {
            ((XNativeView) videoView).resume();
        }
    }

    /**
     * For "baidu", stopping maps to pausing the view.
     */
    public void onStopVideo() {
        if ("gdt".equals(adModel.getNa())) {
            ((NativeMediaADData) origin).stop();
        } else if ("baidu".equals(adModel.getNa())) {
            ((XNativeView) videoView).pause();
        }

    }

    /**
     * Only "gdt" releases anything here; the other listed networks do nothing.
     */
    public void onVideoDestory() {
        if ("gdt".equals(adModel.getNa())) {
            ((NativeMediaADData) origin).destroy();
        } else if ("baidu".equals(adModel.getNa())) {
        } else if ("qihu".equals(adModel.getNa())) {
        }
    }
}
