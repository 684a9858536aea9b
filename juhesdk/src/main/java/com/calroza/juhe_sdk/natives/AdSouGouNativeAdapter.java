/*
 * Registers as "sogou_native" when the SDK's AdData class loads, then on handle asks one AdClient,
 * built from the sid, for getCount() ads. Each AdData becomes a NativeAdModel with its text,
 * images, download flag and a new id, and the whole list goes to onAdReturned. The error callback
 * goes to onAdFailed. An empty success list is passed on as an empty list rather than as a
 * failure.
 */
package com.calroza.juhe_sdk.natives;

import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.model.AdModel;
import com.calroza.juhe_sdk.model.natives.NativeAdModel;
import com.calroza.juhe_sdk.utils.JSONUtils;
import com.calroza.juhe_sdk.utils.MD5Utils;
import com.sogou.feedads.api.AdClient;
import com.sogou.feedads.api.AdData;

import java.util.ArrayList;
import java.util.List;

/*
    搜狗 原生广告
*/

public class AdSouGouNativeAdapter extends AdViewAdapter {
    private static String AdType() {
        return "sogou";
    }

    public static void load(AdViewAdRegistry reg) {
        try {
            if (Class.forName("com.sogou.feedads.api.AdData") != null) {
                reg.registerClass(AdType() + "_native", AdSouGouNativeAdapter.class);
            }
        } catch (ClassNotFoundException ignored) {
        }
    }

    private String key;

    @Override
    public void initAdapter(AdViewManager manager, AdModel adModel) {
        super.initAdapter(manager, adModel);
        // Only the key is stored; this adapter needs no activity, unlike the gdt and weibo native
        // adapters.
        key = adModel.getKeySuffix();
    }

    @Override
    protected void handle() {
        // Shared by the items: it takes their touches for the click.
        final AdClient client = new AdClient(adModel.getSid());
        client.requestAd(adModel.getCount(), new AdClient.AdListener() {
            @Override
            public void onAdLoaded(List<AdData> ads) {
                List<NativeAdModel> list = new ArrayList<>();
                for (AdData one : ads) {
                    NativeAdModel item = new NativeAdModel();
                    item.setAdModel(adModel);
                    item.setOrigin(one);
                    item.setAdClient(client);
                    // Same id scheme as the other native adapters: floor(aid) plus a random
                    // fraction, with aic its MD5.
                    double id = JSONUtils.getRandom((int) Math.floor(adModel.getAid()));
                    item.setId(id);
                    item.setAic(MD5Utils.GetMD5Code(String.valueOf(id)));
                    item.setTitle(one.getTitle());
                    item.setDescription(one.getDesc());
                    item.setIconUrl(one.getIcon());
                    List<String> images = one.getImgList();
                    // Three or more images pick the three-image layout. One or two use only the
                    // first, so a list with two urls shows just one. The list needs at least one
                    // entry for get(0).
                    if (images.size() >= 3) {
                        item.setMultiPicUrls(images);
                        item.setAdType(NativeAdModel.NATIVE_3IMAGE);
                    } else {
                        item.setImageUrl(images.get(0));
                        item.setAdType(NativeAdModel.NATIVE_1IMAGE);
                    }
                    item.setApp(one.isDownload());
                    list.add(item);
                }
                AdSouGouNativeAdapter.super.onAdReturned(key, adModel, list);
            }

            @Override
            public void onFailed(int code, String message) {
                // The error code and message are dropped; only key and model reach the base class.
                AdSouGouNativeAdapter.super.onAdFailed(key, adModel);
            }
        });
    }
}
