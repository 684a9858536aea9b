/*
 * Shared base for the ad managers, with a static config map and static listener maps that every
 * manager instance uses. init sends an async config request, and AdRequestListener stores each
 * returned AdRation under its key. A LoadAdRunnable, run on the HttpRequest scheduler, checks that
 * the config exists and picks an AdModel by a weighted random draw. It marks that model active and
 * posts RequestPlatformAd to the main-thread handler, which calls the subclass's handle. Adapters
 * report back through AdInnerCallBack, which forwards events to the registered listener by
 * reflection, halves a failing entry's weight and fires report requests. init must have run before
 * any load.
 */
package com.calroza.juhe_sdk.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.calroza.juhe_sdk.SDKConfiguration;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.interfaces.AdViewBannerListener;
import com.calroza.juhe_sdk.interfaces.AdViewInterListener;
import com.calroza.juhe_sdk.interfaces.AdViewNativeListener;
import com.calroza.juhe_sdk.interfaces.AdViewSplashListener;
import com.calroza.juhe_sdk.interfaces.InnerCallback;
import com.calroza.juhe_sdk.interfaces.RequestListener;
import com.calroza.juhe_sdk.model.AdModel;
import com.calroza.juhe_sdk.model.AdRation;
import com.calroza.juhe_sdk.utils.HttpRequest;
import com.calroza.juhe_sdk.utils.LogUtils;
import com.calroza.juhe_sdk.utils.ScreenUtils;
import com.calroza.juhe_sdk.view.AdViewLayout;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ScheduledExecutorService;

public abstract class AdViewManager {

    /**
     * Keeps only the application context. The handler is bound to the main looper, so every
     * RequestPlatformAd posted to it runs on the UI thread.
     */
    public AdViewManager(Context context) {
        this.mContext = context.getApplicationContext();
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Overwrites the static configuration for every manager and creates any missing maps. The POST
     * is asynchronous, so the ration arrives later through AdRequestListener, and a load started
     * right after init can still find no config.
     */
    protected void init(SDKConfiguration configuration, String posId, String suffix) {
        AdViewManager.configuration = configuration;
        if (adAdapterList == null) {
            adAdapterList = new HashMap<>();
        }
        if (adRationList == null) {
            adRationList = new HashMap<>();
        }
        if (adLayoutList == null) {
            adLayoutList = new HashMap<>();
        }
        if (bannerListenerList == null) {
            bannerListenerList = new HashMap<String, AdViewBannerListener>();
        }
        if (instlListenerList == null) {
            instlListenerList = new HashMap<String, AdViewInterListener>();
        }
        if (nativeListenerList == null) {
            nativeListenerList = new HashMap<String, AdViewNativeListener>();
        }
        if (splashListenerList == null) {
            splashListenerList = new HashMap<String, AdViewSplashListener>();
        }
        HttpRequest.getHttpRequest(getContext()).doPostAsyn("http://s.a.adnetwork.example/", configuration.appKey, posId, suffix, configuration.channel, new AdRequestListener());
    }


    public static SDKConfiguration getConfiguration() {
        return configuration;
    }

    protected abstract void handle(String key);

    protected abstract void rotatePriAd(String key);

    protected abstract void rotateAd(String key);

    protected abstract void rotateThreadedPri(String key, int pri);

    protected abstract void rotateThreadedDelayed(String keySuffix);


    /**
     * Adapters are held by SoftReference, so this returns null for a stored key once the collector
     * has reclaimed the adapter.
     */
    public AdViewAdapter getAdViewAdapter(String keyAdapter) {
        return null == adAdapterList.get(keyAdapter) ? null : adAdapterList.get(keyAdapter).get();
    }

    public Context getContext() {
        return mContext;
    }

    protected void storeAdapter(String key, AdViewAdapter networkAdapter) {
        LogUtils.i("adapter add key=" + key + " adapter =" + networkAdapter);
        adAdapterList.put(key, new SoftReference<>(networkAdapter));
        LogUtils.i("adapter size is : " + adAdapterList.size());

    }

    /**
     * Appends the suffix unless the key already ends with one of the four suffixes. For example,
     * ("abc", "_native") looks up "abc_native", and ("abc_native", "_native") looks up the key
     * unchanged. The suffix alone then picks the listener map, and an unknown suffix returns null.
     */
    public Object getAdInterface(String key, String suffix) {
        LogUtils.i(key + "  :  " + suffix);
        String keySuffix = key;
        if (!TextUtils.isEmpty(suffix) && !key.endsWith("_banner") && !key.endsWith("_instl") && !key.endsWith("_native") && !key.endsWith("_spread")) {
            keySuffix = key + suffix;
        }
        if (suffix.equals("_banner")) {
            return bannerListenerList.get(keySuffix);
        } else if (suffix.equals("_instl")) {
            return instlListenerList.get(keySuffix);
        } else if (suffix.equals("_native")) {
            return nativeListenerList.get(keySuffix);
        } else if (suffix.equals("_spread")) {
            return splashListenerList.get(keySuffix);
        } else {
            LogUtils.i("error suffix");
            return null;
        }
    }

    /**
     * Unlike getAdInterface, this always appends the suffix, so callers pass the bare key. A null
     * listener is ignored and leaves any earlier one in place. A listener of the wrong type fails
     * the cast, and the exception is printed.
     */
    protected void setAdListener(String key, String suffix, Object object) {
        try {
            if (object == null) {
                return;
            }
            key = key + suffix;
            if (suffix.equals("_banner")) {
                bannerListenerList.put(key, (AdViewBannerListener) object);
            } else if (suffix.equals("_instl")) {
                instlListenerList.put(key, (AdViewInterListener) object);
            } else if (suffix.equals("_native")) {
                nativeListenerList.put(key, (AdViewNativeListener) object);
            } else if (suffix.equals("_spread")) {
                splashListenerList.put(key, (AdViewSplashListener) object);
            } else {
                LogUtils.i("error suffix");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected ScheduledExecutorService getScheduler() {
        return HttpRequest.getHttpRequest(getContext()).getScheduler();
    }

    /**
     * Turns true only after AdRequestListener has stored a ration under this exact key plus
     * suffix.
     */
    protected boolean hasConfig(String key) {
        return adRationList != null && (adRationList.size() != 0 && null != adRationList.get(key));
    }

    /**
     * Uses the context stored on the ration. getAdRationContext does no null check, so a key with
     * no ration throws here.
     */
    public synchronized AdViewLayout getView(AdViewManager adManager, String key) {
        return getView(getAdRationContext(key), adManager, key);
    }

    /**
     * Reuses the cached layout while its soft reference survives. Otherwise it builds one with the
     * close button set from bannerSwitcher and caches it. Any exception is printed, and whatever
     * layout was reached, possibly null, is returned.
     */
    protected synchronized AdViewLayout getView(Context context, AdViewManager adManager, String keyAdView) {
        AdViewLayout adViewLayout = null;
        try {
            if (adLayoutList == null)
                adLayoutList = new HashMap<>();
            if (null != adLayoutList.get(keyAdView)) {
                adViewLayout = adLayoutList.get(keyAdView).get();
            }
            if (adViewLayout == null) {
                adViewLayout = new AdViewLayout(context, adManager);
                if (configuration.bannerSwitcher == SDKConfiguration.BannerSwitcher.CANCLOSED) {
                    adViewLayout.setCloseBtn(true);
                } else {
                    adViewLayout.setCloseBtn(false);
                }
                adLayoutList.put(keyAdView, new SoftReference<>(adViewLayout));
            }

            // Refreshing with the active ad runs on every call, for new and reused layouts alike.
            AdModel activeAd = getActiveAd(keyAdView);
            if (activeAd != null) {
                adViewLayout.updateRation(activeAd);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return adViewLayout;
    }

    protected synchronized AdModel getActiveAd(String key) {
        return null == adRationList.get(key) ? null : adRationList.get(key).getActiveAd();
    }


    /**
     * Maps a suffix to the listener interface whose methods invokeInterface looks up. Any other
     * suffix gives null, and notifyInterface then does nothing.
     */
    protected Class getClassType(String suffix) {
        if (suffix.equals("_banner")) {
            return AdViewBannerListener.class;
        } else if (suffix.equals("_instl")) {
            return AdViewInterListener.class;
        } else if (suffix.equals("_native")) {
            return AdViewNativeListener.class;
        } else if (suffix.equals("_spread")) {
            return AdViewSplashListener.class;
        } else {
            return null;
        }
    }

    /**
     * Strips every occurrence of each suffix, wherever it sits, so "abc_banner" becomes "abc".
     */
    protected String removeSuffix(String keySuffix) {
        return keySuffix.replace("_banner", "").replace("_instl", "").replace("_native", "").replace("_spread", "");

    }

    /**
     * Calls every public method with the given name and the same number of parameters, so
     * overloads of equal arity are all invoked. Argument types are not checked. A type mismatch or
     * any failure inside the listener is caught and printed.
     */
    protected void invokeInterface(Class mClass, String method, Object mObject, Object[] messages) {
        try {
            if (mObject == null) {
                LogUtils.i("interface is null");
            } else {
                LogUtils.i("  Class Name  " + mClass.getName() + "     methodName== " + method);
                for (Method m : mClass.getMethods()) {
                    if (m.getName().equals(method) && m.getParameterTypes().length == messages.length) {
                        m.invoke(mObject, messages);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void notifyInterface(AdViewManager adViewManager, String key, String suffix, String method, Object[] messages) {
        Class mClass = getClassType(suffix);
        if (mClass != null) {
            Object mObject = adViewManager.getAdInterface(key, suffix);
            invokeInterface(mClass, method, mObject, messages);
        }

    }

    /**
     * Sizes the view by configuration.adSize. BANNER_SMART uses the full screen width and a height
     * of width divided by 6.4, so 1080 px gives 168. The fixed sizes scale dp by density, so
     * 480x75 at density 3 gives 1440x225. Any other size stays MATCH_PARENT by WRAP_CONTENT. The
     * new view replaces every child.
     */
    public void pushSubView(AdViewLayout adViewLayout, View view, AdModel activeAd) {
        try {
            if (adViewLayout != null && view != null && activeAd != null) {
                RelativeLayout.LayoutParams layParams = null;
                int width = RelativeLayout.LayoutParams.MATCH_PARENT;
                int height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                switch (configuration.adSize) {
                    case BANNER_SMART:
                        width = ScreenUtils.getScreenWidth(getContext());
                        //最小的使用6.4这个比例
                        height = (int) (width / 6.4);
                        break;

                    case BANNER_480X75:
                        //最小的使用6.4这个比例
                        width = (int) (480 * ScreenUtils.getScreenDensity(getContext()));
                        height = (int) (75 * ScreenUtils.getScreenDensity(getContext()));
                        break;

                    case BANNER_728X90:
                        width = (int) (728 * ScreenUtils.getScreenDensity(getContext()));
                        height = (int) (90 * ScreenUtils.getScreenDensity(getContext()));
                }
                layParams = new RelativeLayout.LayoutParams(width, height);
                layParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                adViewLayout.removeAllViews();
                adViewLayout.removeAllViewsInLayout();
                adViewLayout.addView(view, 0, layParams);
                adViewLayout.updateRation(activeAd);
                adViewLayout.invalidate();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Normalises the key to its "_banner" form before the lookup. The layout is cleared before the
     * active ad is checked, so a missing ad leaves it empty.
     */
    public void addSubView(AdViewLayout adViewLayout, View view, String key) {
        if (adViewLayout != null && view != null) {
            adViewLayout.removeAllViews();
            key = key.endsWith("_banner") ? key : key + "_banner";
            AdModel activeAd = getActiveAd(key);
            if (activeAd == null) {
                LogUtils.i("activaAd is null");
                return;
            }
            RelativeLayout.LayoutParams layParams = null;

            // Only entries whose getNa is "gdt" follow adGdtSize. BANNER_SMALL gives a height of
            // 50 dp, which is 150 px at density 3, and every other entry matches the parent width
            // with wrapped content.
            if ("gdt".equals(activeAd.getNa())) {
                //是广点通就适配
                switch (configuration.adGdtSize) {

                    case BANNER_SMALL:
                        layParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (50 * ScreenUtils.getScreenDensity(getContext())));
                        layParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                        break;
                    default:
                        layParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                        break;

                }
            } else {
                layParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            }
            adViewLayout.addView(view, 0, layParams);
            adViewLayout.updateRation(activeAd);
        }

    }

    /**
     * Does nothing when no ration exists for the key, so the context given to LoadAdRunnable is
     * dropped in that case.
     */
    private void setAdRationContext(String key, Context context) {
        if (adRationList.size() != 0 && null != adRationList.get(key)) {
            adRationList.get(key).setContextReference(context);
        }
    }


    /**
     * No null check, so an unknown key throws. The callbacks call this for each report, so the
     * ration must still be present when they fire.
     */
    public Context getAdRationContext(String key) {
        LogUtils.i("key=============getAdRationContext" + key);
        return adRationList.get(key).getContextReference();
    }

    /**
     * Derives the suffix by deleting the key from keySuffix: key "abc" with keySuffix "abc_native"
     * gives "_native".
     */
    private static String getSuffix(AdModel currentAdModel) {
        if (currentAdModel == null) {
            return null;
        } else {
            return currentAdModel.getKeySuffix().replace(currentAdModel.getKey(), "");
        }
    }


    protected synchronized AdRation getAdRation(String key) {
        return adRationList.get(key);
    }

    /**
     * Weighted draw over each entry's pr. Null, empty or all-zero lists give null. With weights 5,
     * 3 and 2 the sum is 10. A draw of 7 runs the sums 5 and then 8, stopping at the second entry.
     * A zero-weight entry never adds to the running sum, so it can never be the first to reach the
     * draw.
     */
    protected synchronized AdModel getAdModel(AdRation ration) {
        if (ration != null && (ration.getRationList() != null && ration.getRationList().size() != 0)) {
            int sumRate = 0;
            AdModel selAdModel = null;
            if (ration.getRationList().size() == 1) {
                selAdModel = ration.getRationList().get(0);
                // Like a longer list, a lone entry whose weight failures wore down to 0 is no pick.
                return selAdModel.getPr() > 0 ? selAdModel : null;
            } else {

                for (AdModel model : ration.getRationList()) {
                    sumRate += model.getPr();
                }
                if (sumRate == 0) {
                    return null;
                }
                int sumRandomskewed = 0;
                if (sumRate > 0) {
                    Random random = new Random();
                    // nextInt(sumRate) + 1 yields 1 to sumRate inclusive. With the >= test, each
                    // entry wins exactly pr of the sumRate outcomes.
                    sumRandomskewed = random.nextInt(sumRate) + 1;
                }
                int sumTempskewed = 0;
                Iterator<AdModel> iterator = ration.getRationList().iterator();

                while (iterator.hasNext()) {
                    selAdModel = iterator.next();
                    sumTempskewed += selAdModel.getPr();
                    if (sumTempskewed >= sumRandomskewed) {
                        break;
                    }
                }

                LogUtils.i(selAdModel.getNa() + ";pr" + selAdModel.getPr());
                return selAdModel;
            }
        } else {
            LogUtils.i("getAdModel is null");
            return null;
        }
    }


    /**
     * Stores each ration under its own getKey, replacing any earlier ration and its active ad.
     * Errors are only logged, so hasConfig stays false for that key.
     */
    class AdRequestListener implements RequestListener {

        @Override
        public void onSuccess(AdRation adRation) {
            adRationList.put(adRation.getKey(), adRation);
        }

        @Override
        public void onError(String msg) {
            LogUtils.e("onError " + msg);
        }
    }


    /**
     * Stateless forwarder. Each event goes to the listener picked by the model's suffix, with the
     * suffix stripped from the key passed to it.
     */
    public static class AdInnerCallBack implements InnerCallback {

        @Override
        public final void onAdRecieved(AdViewManager adManager, AdModel admodel, String key) {
            // Received events are not forwarded for banner or native managers. Native results
            // reach the listener through onAdReturned instead.
            if (!(adManager instanceof AdViewBannerManager) && !(adManager instanceof AdViewNativeManager)) {
                adManager.notifyInterface(adManager, admodel.getKey(), getSuffix(admodel), "onAdRecieved", new Object[]{adManager.removeSuffix(key)});
            }
        }

        @Override
        public final void onAdFailed(AdViewManager adManager, AdModel admodel, String key) {
            // Integer halving of the weight: pr 5 gives 5 - 2.5 = 2.5, truncated to 2, and pr 1
            // gives 0. Repeated failures bring an entry to 0, and getAdModel then stops picking
            // it.
            admodel.setPr((int) (admodel.getPr() - admodel.getPr() * 0.5));
            if (!(adManager instanceof AdViewBannerManager)) {

                // The failure reaches the listener only once getCnt is at least 10. Either way,
                // rotatePriAd then draws again.
                if (admodel.getCnt() >= 10) {
                    adManager.notifyInterface(adManager, admodel.getKey(), getSuffix(admodel), "onAdFailed", new Object[]{adManager.removeSuffix(key)});

                }
            }
            adManager.rotatePriAd(admodel.getKeySuffix());
            // Reports are sent only when aid exceeds 1. The same test guards every report below.
            if (admodel.getAid() > 1.0D) {
                adManager.getScheduler().execute(new ReportRunnable(adManager.getAdRationContext(key), "http://srn.r.adnetwork.example/", admodel, String.valueOf(admodel.getAid())));
            }

        }

        @Override
        public final void onAdReady(AdViewManager adManager, AdModel admodel, String key) {
            adManager.notifyInterface(adManager, admodel.getKey(), getSuffix(admodel), "onAdReady", new Object[]{adManager.removeSuffix(key)});

        }

        @Override
        public final void onAdDisplyed(AdViewManager adManager, AdModel admodel, String key) {
            adManager.notifyInterface(adManager, admodel.getKey(), getSuffix(admodel), "onAdDisplay", new Object[]{adManager.removeSuffix(key)});
            if (admodel.getAid() > 1.0D) {
                adManager.getScheduler().execute(new ReportRunnable(adManager.getAdRationContext(key), "http://s.r.adnetwork.example/", admodel, String.valueOf(admodel.getAid())));
            }

        }

        @Override
        public final void onAdClick(AdViewManager adManager, AdModel admodel, String key) {
            adManager.notifyInterface(adManager, admodel.getKey(), getSuffix(admodel), "onAdClick", new Object[]{adManager.removeSuffix(key)});
            if (admodel.getAid() > 1.0D) {
                adManager.getScheduler().execute(new ReportRunnable(adManager.getAdRationContext(key), "http://c.r.adnetwork.example/", admodel, String.valueOf(admodel.getAid())));
            }
        }

        /**
         * The subclass decides what a rotation does, and an empty implementation makes it a no-op.
         */
        @Override
        public void onAdRotated(AdViewManager adManager, AdModel admodel) {
            adManager.rotateThreadedDelayed(admodel.getKeySuffix());
        }

        @Override
        public final void onAdClosed(AdViewManager adManager, AdModel admodel, String key) {
            // The manager type picks the method name: AdViewInterManager gets onAdDismiss, and
            // every other manager gets onAdClose.
            if (adManager instanceof AdViewInterManager) {
                adManager.notifyInterface(adManager, admodel.getKey(), getSuffix(admodel), "onAdDismiss", new Object[]{adManager.removeSuffix(key)});
            } else {
                adManager.notifyInterface(adManager, admodel.getKey(), getSuffix(admodel), "onAdClose", new Object[]{adManager.removeSuffix(key)});
            }

        }

        @Override
        public final void onAdReturned(AdViewManager adManager, AdModel admodel, String key, List nativeAdEntries) {
            // With two arguments, invokeInterface matches a two-parameter onAdRecieved, not the
            // one-parameter form used above.
            adManager.notifyInterface(adManager, admodel.getKey(), getSuffix(admodel), "onAdRecieved", new Object[]{adManager.removeSuffix(key), nativeAdEntries});
            if (admodel.getAid() > 1.0D) {
                adManager.getScheduler().execute(new ReportRunnable(adManager.getAdRationContext(key), "http://sda.r.adnetwork.example/", admodel, String.valueOf(admodel.getAid())));
            }
        }

        @Override
        public final void onAdStatusChanged(AdViewManager adManager, AdModel admodel, String key, int status) {
            adManager.notifyInterface(adManager, admodel.getKey(), getSuffix(admodel), "onAdStatusChanged", new Object[]{adManager.removeSuffix(key), status});
        }

        @Override
        public final void onAdSplashNotifyCallback(AdViewManager adManager, AdModel admodel, String key, ViewGroup contentView, int width, int height) {
            adManager.notifyInterface(adManager, admodel.getKey(), getSuffix(admodel), "onAdSplashNotifyCallback", new Object[]{adManager.removeSuffix(key), contentView, width, height});
        }
    }

    /**
     * The soft reference lets the manager be reclaimed while the task waits. run then does
     * nothing.
     */
    public static class RequestPlatformAd implements Runnable {
        private String key;
        private SoftReference<AdViewManager> adManagerReference;

        public RequestPlatformAd(AdViewManager adManager, String key) {
            this.key = key;
            this.adManagerReference = new SoftReference<>(adManager);
        }

        @Override
        public final void run() {
            AdViewManager adManager = this.adManagerReference.get();
            if (adManager != null) {
                adManager.handle(key);
            }

        }
    }


    /**
     * Scheduled with a delay by rotateThreadedPri. It too skips the work if its manager has been
     * reclaimed.
     */
    public static class RotatePriAd implements Runnable {
        private String key;
        private SoftReference<AdViewManager> adManagerReference;

        public RotatePriAd(AdViewManager adManager, String key) {
            this.key = key;
            this.adManagerReference = new SoftReference<>(adManager);
        }

        @Override
        public final void run() {
            AdViewManager adManager = this.adManagerReference.get();
            if (adManager != null) {
                adManager.rotatePriAd(key);
            }

        }
    }


    public static class ReportRunnable implements Runnable {

        private Context mContext;

        private String pid;
        private String key;
        private String suffix;
        private String aid;
        private String adp;
        private String channel;
        private String urlStr;

        /**
         * App key and channel are read from the static configuration when the task is built, so
         * init must have run first. Only the request itself runs later, on the scheduler.
         */
        public ReportRunnable(Context context, String urlStr, AdModel activeModel, String aid) {
            this.mContext = context;
            this.urlStr = urlStr;
            this.pid = configuration.appKey;
            this.adp = activeModel.getNa();
            this.key = activeModel.getKey();
            this.channel = configuration.channel;
            this.suffix = getSuffix(activeModel);
            this.aid = aid;
        }

        @Override
        public void run() {
            HttpRequest.getHttpRequest(mContext).reportGet(this.urlStr, this.pid, this.key, this.suffix, this.aid, this.adp, this.channel);
        }
    }

    /**
     * Non-static inner class, so it also holds its enclosing manager. The weak reference is the
     * one its methods are called on. The shorter constructor leaves count at 0.
     */
    public class LoadAdRunnable implements Runnable {

        private WeakReference<AdViewManager> adViewManagerWeakReference;
        private String key;
        private String suffix;
        private String keySuffix;

        private Context context;
        private int count;

        public LoadAdRunnable(Context context, AdViewManager adManager, String key, String suffix, int count) {
            adViewManagerWeakReference = new WeakReference<>(adManager);
            this.context = context;
            this.key = key;
            this.suffix = suffix;
            this.count = count;
        }

        public LoadAdRunnable(Context context, AdViewManager adManager, String key, String suffix) {
            adViewManagerWeakReference = new WeakReference<>(adManager);
            this.context = context;
            this.key = key;
            this.suffix = suffix;
        }


        /**
         * Steps run in order: config check, context store, weighted pick, native count, active ad,
         * then a post to the handler. A failed pick goes to rotatePriAd, which draws again from
         * the same weights. A missing config or an exception reports onAdFailed with a message
         * instead of the key.
         */
        @Override
        public synchronized final void run() {
            try {
                keySuffix = key + suffix;
                LogUtils.i("InitRunnable: " + key);
                if (!adViewManagerWeakReference.get().hasConfig(keySuffix)) {
                    LogUtils.i("Can not find the config with key, plz check later");
                    adViewManagerWeakReference.get().notifyInterface(adViewManagerWeakReference.get(), key, suffix, "onAdFailed", new Object[]{"Can not find the config with key, plz check later"});

                    return;
                }
                if (context != null) {
                    adViewManagerWeakReference.get().setAdRationContext(keySuffix, context);

                }
                AdModel currentAdModel = adViewManagerWeakReference.get().getAdModel(adViewManagerWeakReference.get().getAdRation(keySuffix));
                if (currentAdModel == null) {
                    adViewManagerWeakReference.get().rotatePriAd(keySuffix);
                    return;
                }
                if ("_native".equals(suffix)) {
                    // Every entry gets the count, so a fail-over pick asks for as many ads.
                    for (AdModel model : adRationList.get(keySuffix).getRationList()) {
                        model.setCount(count);
                    }
                }
                // The active ad must be set before the post, because handle reads it back through
                // getActiveAd.
                adRationList.get(keySuffix).setActiveAd(currentAdModel);
                adViewManagerWeakReference.get().handler.post(new RequestPlatformAd(adViewManagerWeakReference.get(), keySuffix));
            } catch (Exception e) {
                adViewManagerWeakReference.get().notifyInterface(adViewManagerWeakReference.get(), key, suffix, "onAdFailed", new Object[]{e.getMessage()});
                e.printStackTrace();
            }
        }
    }


    /**
     * Set by every init call, so the last configuration wins for all managers and for
     * ReportRunnable.
     */
    private static SDKConfiguration configuration;

    /**
     * Keyed by the key passed to storeAdapter. The soft references do not keep adapters alive.
     */
    private static HashMap<String, SoftReference<AdViewAdapter>> adAdapterList = new HashMap<>();

    /**
     * Keyed by key plus suffix, such as "abc_native". It stays null until the first init, and
     * hasConfig allows for that.
     */
    private static HashMap<String, AdRation> adRationList;

    /**
     * Keyed like rations. Layouts survive only as long as their soft references do.
     */
    private static HashMap<String, SoftReference<AdViewLayout>> adLayoutList = new HashMap<>();

    /**
     * One map per ad type, keyed by key plus suffix and created in init. A later listener for the
     * same key replaces the earlier one.
     */
    private static HashMap<String, AdViewBannerListener> bannerListenerList;
    private static HashMap<String, AdViewInterListener> instlListenerList;
    private static HashMap<String, AdViewNativeListener> nativeListenerList;
    private static HashMap<String, AdViewSplashListener> splashListenerList;

    /**
     * Set in the constructor to a main-looper handler. LoadAdRunnable and rotatePriAd post their
     * RequestPlatformAd tasks here.
     */
    protected Handler handler = null;
    protected Context mContext;


}
