/*
 * Serves Baidu native ads. load registers the class under "baidu_native" when BaiduNative exists.
 * initAdapter keeps the key suffix and the manager's context, and that context is later used to
 * build video views. handle requests the model's count of ads for the sid. A non-empty result is
 * converted by toNativeInfoList and passed to onAdReturned. A null or empty result, or an SDK
 * failure, becomes onAdFailed.
 */
package com.calroza.juhe_sdk.natives;

import android.content.Context;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobads.component.XNativeView;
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
    百度 原生广告
*/

public class AdBaiduNativeAdapter extends AdViewAdapter {
    private static String AdType() {
        return "baidu";
    }

    public static void load(AdViewAdRegistry reg) {
        try {
            // A missing SDK makes forName throw, and the catch leaves the adapter unregistered.
            if (Class.forName("com.baidu.mobad.feeds.BaiduNative") != null) {
                reg.registerClass(AdType() + "_native", AdBaiduNativeAdapter.class);
            }
        } catch (ClassNotFoundException ignored) {
        }
    }

    private String key;
    private Context context;

    @Override
    public void initAdapter(AdViewManager manager, AdModel adModel) {
        super.initAdapter(manager, adModel);
        key = adModel.getKeySuffix();
        // A plain Context is enough here; it is needed only to construct XNativeView for video
        // ads.
        context = manager.getAdRationContext(key);
    }

    @Override
    protected void handle() {
        new BaiduNative(adModel.getSid(), new BaiduNative.NativeLoadListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> ads) {
                // A null list and an empty list are both treated as failures, so onAdReturned
                // always receives at least one item.
                if (ads != null && !ads.isEmpty()) {
                    AdBaiduNativeAdapter.super.onAdReturned(key, adModel, toNativeInfoList(ads));
                } else {
                    AdBaiduNativeAdapter.super.onAdFailed(key, adModel);
                }
            }

            @Override
            public void onNativeFail(String reason) {
                // The SDK's reason text is dropped.
                AdBaiduNativeAdapter.super.onAdFailed(key, adModel);
            }
        }).makeRequest(adModel.getCount());
    }

    /**
     * Builds one NativeAdModel per response, in order. Each one keeps the response as its origin
     * and shares this adapter's model.
     */
    private List toNativeInfoList(List<NativeResponse> ads) {
        List<NativeAdModel> items = new ArrayList<>();
        for (NativeResponse one : ads) {
            NativeAdModel item = new NativeAdModel();
            item.setAdModel(adModel);
            item.setOrigin(one);
            // aid is floored before the random draw, e.g. 3.5 gives getRandom(3). aic is the MD5
            // of the id's string form.
            double id = JSONUtils.getRandom((int) Math.floor(adModel.getAid()));
            item.setId(id);
            item.setAic(MD5Utils.GetMD5Code(String.valueOf(id)));
            item.setTitle(one.getTitle());
            item.setDescription(one.getDesc());
            item.setIconUrl(one.getIconUrl());
            // imageUrl is set for every item, even when the 3-image or video branch is chosen
            // below.
            item.setImageUrl(one.getImageUrl());
            // The checks run in order: video first, then three or more pictures, otherwise a
            // single image. For example, a non-video ad with 2 picture URLs becomes NATIVE_1IMAGE.
            if (one.getMaterialType() == NativeResponse.MaterialType.VIDEO) {
                // NativeAdModel drives the video through this view.
                XNativeView video = new XNativeView(context);
                // The view is bound to this response, so each video item gets its own XNativeView.
                video.setNativeItem(one);
                item.setVideoView(video);
                item.setAdType(NativeAdModel.NATIVE_VIDEO);
            } else if (one.getMultiPicUrls().size() >= 3) {
                // The full picture list is kept, even when it holds more than three URLs.
                item.setMultiPicUrls(one.getMultiPicUrls());
                item.setAdType(NativeAdModel.NATIVE_3IMAGE);
            } else {
                item.setAdType(NativeAdModel.NATIVE_1IMAGE);
            }
            // The download flag comes from isDownloadApp.
            item.setApp(one.isDownloadApp());
            items.add(item);
        }
        return items;
    }
}
