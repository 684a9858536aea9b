/*
 * Serves Calroza native ads. load registers the class under "calroza_native" when LYNativeAd
 * exists. initAdapter keeps the key suffix and the Activity. handle asks a new LYNativeAd for the
 * model's count of ads for the sid. A non-empty batch is converted by toNativeAdModels and
 * returned, while an empty batch or an SDK error is reported as a failure. There is no video
 * branch, so every item is either a 3-image or a 1-image ad.
 */
package com.calroza.juhe_sdk.natives;

import android.app.Activity;

import com.calroza.adsdk.view.natives.LYNativeAd;
import com.calroza.adsdk.view.natives.LYNativeResponse;
import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.model.AdModel;
import com.calroza.juhe_sdk.model.natives.NativeAdModel;
import com.calroza.juhe_sdk.utils.JSONUtils;
import com.calroza.juhe_sdk.utils.MD5Utils;

import java.util.ArrayList;
import java.util.List;

/*
    Calroza 原生广告
*/

public class AdCalroZaNativesAdapter extends AdViewAdapter {
    private static String AdType() {
        return "calroza";
    }

    /**
     * Registers under "calroza_native" only when the native SDK class can be loaded.
     */
    public static void load(AdViewAdRegistry reg) {
        try {
            // forName throws when the SDK is absent, so registration is skipped.
            if (Class.forName("com.calroza.adsdk.view.natives.LYNativeAd") != null) {
                reg.registerClass(AdType() + "_native", AdCalroZaNativesAdapter.class);
            }
        } catch (ClassNotFoundException ignored) {

        }
    }

    private String key;
    private Activity activity;

    @Override
    public void initAdapter(AdViewManager manager, AdModel adModel) {
        super.initAdapter(manager, adModel);
        key = adModel.getKeySuffix();
        // The cast requires the registered context for this key to be an Activity.
        activity = (Activity) manager.getAdRationContext(key);
    }

    @Override
    protected void handle() {
        // The count goes first and the listener second, so results arrive only through the
        // callback.
        new LYNativeAd(activity, adModel.getSid()).loadAds(adModel.getCount(), new LYNativeAd.NativeAdListener() {
            @Override
            public void onNativeAdLoaded(List<LYNativeResponse> ads) {
                // An empty batch is reported as a failure, not as an empty success.
                if (ads.isEmpty()) {
                    AdCalroZaNativesAdapter.super.onAdFailed(key, adModel);
                } else {
                    AdCalroZaNativesAdapter.super.onAdReturned(key, adModel, toNativeAdModels(ads));
                }
            }

            @Override
            public void onNativeAdFailed(String error) {
                // The error text is not forwarded.
                AdCalroZaNativesAdapter.super.onAdFailed(key, adModel);
            }
        });
    }

    /**
     * Builds one NativeAdModel per response, in order. Each one is linked to this adapter's model
     * and keeps the response as its origin.
     */
    private List<NativeAdModel> toNativeAdModels(List<LYNativeResponse> ads) {
        List<NativeAdModel> list = new ArrayList<>();
        for (LYNativeResponse one : ads) {
            NativeAdModel item = new NativeAdModel();
            item.setAdModel(adModel);
            item.setOrigin(one);
            // aid is floored first, e.g. 9.2 gives getRandom(9). aic is the MD5 of the id's
            // string.
            double id = JSONUtils.getRandom((int) Math.floor(adModel.getAid()));
            item.setId(id);
            item.setAic(MD5Utils.GetMD5Code(String.valueOf(id)));
            item.setTitle(one.getTitle());
            item.setDescription(one.getDesc());
            item.setIconUrl(one.getIconUrl());
            // The image list alone decides the type. Three or more URLs give NATIVE_3IMAGE with no
            // imageUrl set. Fewer give NATIVE_1IMAGE from the first URL, e.g. 2 URLs keep only
            // images[0]. An empty list makes get(0) throw IndexOutOfBoundsException.
            List<String> images = one.getImageUrls();
            if (images.size() >= 3) {
                item.setMultiPicUrls(images);
                item.setAdType(NativeAdModel.NATIVE_3IMAGE);
            } else {
                item.setImageUrl(images.get(0));
                item.setAdType(NativeAdModel.NATIVE_1IMAGE);
            }
            // The download flag is copied from isDownloadApp.
            item.setApp(one.isDownloadApp());
            list.add(item);
        }
        return list;
    }
}
