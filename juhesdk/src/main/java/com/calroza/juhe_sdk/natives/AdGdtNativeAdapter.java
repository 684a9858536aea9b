/*
 * Adapts the SDK's NativeMediaAdLoader to the aggregator. load registers the class under
 * "gdt_native" when the SDK is present. initAdapter stores the position key and its activity.
 * handle requests getCount() ads, and the loaded ads become NativeAdModel items passed to
 * onAdReturned. An empty result and the loader's failure both end in onAdFailed under the same
 * key. initAdapter must run before handle, which reads both fields.
 */
package com.calroza.juhe_sdk.natives;

import android.app.Activity;

import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.model.AdModel;
import com.calroza.juhe_sdk.model.natives.NativeAdModel;
import com.calroza.juhe_sdk.utils.JSONUtils;
import com.calroza.juhe_sdk.utils.MD5Utils;
import com.qq.e.ads.nativ.NativeMediaADData;
import com.qq.e.ads.nativ.NativeMediaAdLoader;

import java.util.ArrayList;
import java.util.List;

/*
    广点通 原生广告
*/

public class AdGdtNativeAdapter extends AdViewAdapter {
    private static String AdType() {
        return "gdt";
    }

    /**
     * Class.forName throws when the SDK is not on the classpath; the exception is swallowed, so
     * the key stays unregistered.
     */
    public static void load(AdViewAdRegistry reg) {
        try {
            if (Class.forName("com.qq.e.ads.nativ.NativeMediaADData") != null) {
                reg.registerClass(AdType() + "_native", AdGdtNativeAdapter.class);
            }
        } catch (ClassNotFoundException ignored) {
        }
    }

    /**
     * Position key from getKeySuffix, which toAdRation builds as posId + suffix; every callback
     * passes it back.
     */
    private String key;
    private Activity activity;

    @Override
    public void initAdapter(AdViewManager manager, AdModel adModel) {
        super.initAdapter(manager, adModel);
        key = adModel.getKeySuffix();
        // The cast needs the manager to hold an Activity for this key.
        activity = (Activity) manager.getAdRationContext(key);
    }

    @Override
    protected void handle() {
        new NativeMediaAdLoader(activity, adModel.getPid(), adModel.getSid(), new NativeMediaAdLoader.Listener() {
            @Override
            public void onLoaded(List<NativeMediaADData> ads) {
                if (ads.isEmpty()) {
                    AdGdtNativeAdapter.super.onAdFailed(key, adModel);
                } else {
                    // AdGdtNativeAdapter.super is needed here: a bare super inside the listener
                    // would mean the listener's own superclass.
                    AdGdtNativeAdapter.super.onAdReturned(key, adModel, toNativeInfoList(ads));
                }
            }

            @Override
            public void onFailed() {
                AdGdtNativeAdapter.super.onAdFailed(key, adModel);
            }
        }).load(adModel.getCount());
    }

    private List<NativeAdModel> toNativeInfoList(List<NativeMediaADData> ads) {
        List<NativeAdModel> list = new ArrayList<>();
        for (NativeMediaADData one : ads) {
            NativeAdModel item = new NativeAdModel();
            item.setAdModel(adModel);
            item.setOrigin(one);
            // The whole part is floor(aid) and the fraction is random, so an aid of 12.7 yields an
            // id like 12.35, and aic is the MD5 of that id's text.
            double id = JSONUtils.getRandom((int) Math.floor(adModel.getAid()));
            item.setId(id);
            item.setAic(MD5Utils.GetMD5Code(String.valueOf(id)));
            item.setTitle(one.getTitle());
            item.setDescription(one.getDesc());
            item.setIconUrl(one.getIconUrl());
            List<String> images = one.getImgList();
            // Video wins over pictures. Here two or more images already count as the three-image
            // layout, and any other ad needs at least one image for get(0).
            if (one.isVideo()) {
                item.setVideoView(one.getMediaView());
                item.setAdType(NativeAdModel.NATIVE_VIDEO);
            } else if (images.size() > 1) {
                item.setMultiPicUrls(images);
                item.setAdType(NativeAdModel.NATIVE_3IMAGE);
            } else {
                item.setImageUrl(images.get(0));
                item.setAdType(NativeAdModel.NATIVE_1IMAGE);
            }
            item.setApp(one.isApp());
            list.add(item);
        }
        return list;
    }
}
