/*
 * Runs the splash-ad flow for one key. requestAd keeps the container, registers the listener under
 * the "_spread" suffix and queues a load on the scheduler. handle then turns the key's active
 * AdModel into an adapter, or reports failure to that listener. If handling throws, rotateAd picks
 * another model for the key and posts a new platform request. init, setAdListener and
 * getAdInterface all take the same "_spread" suffix, so the listener is found only if all three
 * agree.
 */
package com.calroza.juhe_sdk.manager;

import android.content.Context;
import android.view.ViewGroup;

import com.calroza.juhe_sdk.SDKConfiguration;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.interfaces.AdViewSplashListener;
import com.calroza.juhe_sdk.model.AdModel;
import com.calroza.juhe_sdk.utils.NetUtils;

import java.util.concurrent.TimeUnit;

public class AdViewSplashManager extends AdViewManager {
    /**
     * Created lazily; later getInstance calls return this instance and ignore their context
     * argument.
     */
    private static AdViewSplashManager splashManager;
    public ViewGroup viewGroup;

    public AdViewSplashManager(Context context) {
        super(context);
    }

    public static AdViewSplashManager getInstance(Context context){
        if(splashManager == null){
            splashManager = new AdViewSplashManager(context);
        }
        return splashManager;
    }
    public void init(SDKConfiguration config,String key){
        super.init(config,key, "_spread");
    }
    public void requestAd(Context context, String key, ViewGroup viewGroup, AdViewSplashListener adListener){
        // Kept until destory empties the container and clears the field.
        this.viewGroup = viewGroup;
        setAdListener(key,"_spread",adListener);
        getScheduler().execute(new LoadAdRunnable(context,this,key,"_spread"));
    }

    public void timeoutReport(String key){
        AdModel model = getActiveAd(key);
        // Only an aid above 1 is reported, the same threshold handle uses for its show report. A
        // missing active ad sends nothing.
        if (null == model || model.getAid() <= 1) {
            return;
        }
        getScheduler().execute(new ReportRunnable(getAdRationContext(key), "http://srt.r.reports.example/",model, model.getAid() + ""));

    }

    @Override
    protected void handle(String key) {
        try {
            AdModel activeAd = getActiveAd(key);
            AdViewSplashListener adListener = (AdViewSplashListener) getAdInterface(key,"_spread");
            // These failures end the attempt without rotating; only an exception inside the try
            // block leads to rotateAd.
            if (activeAd == null) {
                if(null != adListener){
                    adListener.onAdFailed("ad model is null");
                }
                return;
            }
            //判断网络是否可用
            if (!NetUtils.isNetworkAvailable(getContext())) {
                if(null != adListener){
                    adListener.onAdFailed("network not available");
                }
                return;
            }

            AdViewAdapter adapter = AdViewAdapter.handleAd(this, activeAd);
            if (null != adapter) {
                adapter.setAdapterCallback(new AdInnerCallBack());
                storeAdapter(key,adapter);
                if(activeAd.getAid() > 1){
                    getScheduler().execute(new ReportRunnable(getAdRationContext(key), "http://sr.r.reports.example/",
                            activeAd, activeAd.getAid() + ""));
                }
            } else if (null != adListener) {
                adListener.onAdFailed("ad adapter is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a failed listener cast, moves the key on to another model
            // instead of reporting failure.
            rotateAd(key);
        }

    }

    @Override
    protected void rotatePriAd(String key) {
        AdModel adModel = getAdModel(getAdRation(key));
        getAdRation(key).setActiveAd(adModel);
        handler.post(new RequestPlatformAd(this,key));
    }

    @Override
    protected void rotateAd(String key) {
        // Chooses the next model from the key's ration, makes it active and posts the request;
        // rotatePriAd does the same steps.
        AdModel adModel = getAdModel(getAdRation(key));
        getAdRation(key).setActiveAd(adModel);
        handler.post(new RequestPlatformAd(this,key));
    }

    @Override
    protected void rotateThreadedPri(String key,int priority) {
        // The priority value is used as the delay in seconds: priority 3 runs RotatePriAd three
        // seconds later.
        getScheduler().schedule(new RotatePriAd(this,key), priority, TimeUnit.SECONDS);
    }

    @Override
    protected void rotateThreadedDelayed(String key) {

    }
    public void destory(){
        if(null != viewGroup) {
            viewGroup.removeAllViews();
            viewGroup = null;
        }
    }
}
