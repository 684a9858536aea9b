/*
 * Registers as "weibo_native" when the SDK's WeiBoAd class loads. handle asks the SDK's shared
 * WeiBoAd instance for getCount() ads in the activity kept for this key. Text, icon, pictures and
 * the app flag are read from each ad's card data, while the outer WeiBoAdData is kept as origin.
 * The list goes to onAdReturned and a failure to onAdFailed.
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
import com.weibo.sxe.api.WeiBoAd;
import com.weibo.sxe.been.WeiBoAdCardData;
import com.weibo.sxe.been.WeiBoAdData;

import java.util.ArrayList;
import java.util.List;

/*
    微博 原生广告
*/

public class AdWBNativeAdapter extends AdViewAdapter {
    private static String AdType() {
        return "weibo";
    }

    public static void load(AdViewAdRegistry reg) {
        try {
            if (Class.forName("com.weibo.sxe.api.WeiBoAd") != null) {
                reg.registerClass(AdType() + "_native", AdWBNativeAdapter.class);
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
        // The cast needs the manager to hold an Activity for this key; handle passes it to loadAd.
        activity = (Activity) manager.getAdRationContext(key);
    }

    @Override
    protected void handle() {
        WeiBoAd.getInstance().loadAd(activity, adModel.getSid(), adModel.getCount(), new WeiBoAd.AdListener() {
            @Override
            public void onSuccess(List<WeiBoAdData> ads) {
                List<NativeAdModel> list = new ArrayList<>();
                for (WeiBoAdData one : ads) {
                    // Every ad must carry card data, as each field below is read from it.
                    WeiBoAdCardData card = one.getWeiBoAdCardData();
                    NativeAdModel item = new NativeAdModel();
                    item.setAdModel(adModel);
                    item.setOrigin(one);
                    double id = JSONUtils.getRandom((int) Math.floor(adModel.getAid()));
                    item.setId(id);
                    item.setAic(MD5Utils.GetMD5Code(String.valueOf(id)));
                    item.setTitle(card.getTitle());
                    item.setDescription(card.getDesc());
                    item.setIconUrl(card.getIcon());
                    List<String> pics = card.getPics();
                    // Three or more pictures give the three-image layout; otherwise only the first
                    // picture is used, so at least one is needed. Two pictures give NATIVE_1IMAGE.
                    if (pics.size() >= 3) {
                        item.setMultiPicUrls(pics);
                        item.setAdType(NativeAdModel.NATIVE_3IMAGE);
                    } else {
                        item.setImageUrl(pics.get(0));
                        item.setAdType(NativeAdModel.NATIVE_1IMAGE);
                    }
                    item.setApp(card.isApp());
                    list.add(item);
                }
                // Items keep the order the SDK delivered them in; an empty list is forwarded as
                // is.
                AdWBNativeAdapter.super.onAdReturned(key, adModel, list);
            }

            @Override
            public void onFailure(int code, String message) {
                // Code and message are not passed on.
                AdWBNativeAdapter.super.onAdFailed(key, adModel);
            }
        });
    }
}
