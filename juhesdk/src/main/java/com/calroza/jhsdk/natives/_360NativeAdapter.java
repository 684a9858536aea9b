/*
 * Serves native ads from the Torch SDK. load registers the class under "qihu_native" when that SDK
 * is present. initAdapter keeps the model's key suffix and the Activity that the manager holds for
 * it. handle uses both, so initAdapter has to run first. handle asks the loader for the model's
 * count of ads and turns each TorchNativeAd into a NativeAdModel. The whole list then goes to
 * onAdReturned, and any load failure goes to onAdFailed.
 */
package com.calroza.jhsdk.natives;

import android.app.Activity;

import com.ak.torch.core.ad.TorchNativeAd;
import com.ak.torch.core.ad.TorchNativeLoader;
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
    360 原生广告
*/

public class _360NativeAdapter extends AdViewAdapter {
    private static String AdType() {
        return "qihu";
    }

    public static void load(AdViewAdRegistry reg) {
        try {
            // Class.forName either returns a class or throws, so the real gate is the exception. A
            // missing SDK skips registration without any error.
            if (Class.forName("com.ak.torch.core.ad.TorchNativeAd") != null) {
                reg.registerClass(AdType() + "_native", _360NativeAdapter.class);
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
        // The cast means the context registered for this key must be an Activity, otherwise
        // initAdapter throws ClassCastException.
        activity = (Activity) manager.getAdRationContext(key);
    }

    @Override
    protected void handle() {
        new TorchNativeLoader(activity, adModel.getSid(), new TorchNativeLoader.Listener() {
            @Override
            public void onAdLoaded(List<TorchNativeAd> ads) {
                List<NativeAdModel> list = new ArrayList<>();
                for (TorchNativeAd one : ads) {
                    NativeAdModel item = new NativeAdModel();
                    item.setAdModel(adModel);
                    item.setOrigin(one);
                    // The model's aid is floored before use, e.g. 12.7 becomes 12. The random id's
                    // string form is then MD5-hashed to give aic.
                    double id = JSONUtils.getRandom((int) Math.floor(adModel.getAid()));
                    item.setId(id);
                    item.setAic(MD5Utils.GetMD5Code(String.valueOf(id)));
                    item.setTitle(one.getTitle());
                    item.setDescription(one.getDesc());
                    item.setIconUrl(one.getIcon());
                    item.setImageUrl(one.getImage());
                    // Only two layouts come from this network: a video ad carries its SDK view as
                    // NATIVE_VIDEO, and every other ad is NATIVE_1IMAGE.
                    if (one.hasVideo()) {
                        item.setVideoView(one.getVideoView());
                        item.setAdType(NativeAdModel.NATIVE_VIDEO);
                    } else {
                        item.setAdType(NativeAdModel.NATIVE_1IMAGE);
                    }
                    // Download ads are flagged through setApp, taken from the SDK's isDownloadAd.
                    item.setApp(one.isDownloadAd());
                    list.add(item);
                }
                // The list is handed on without a size check, so an empty batch still arrives as a
                // return rather than a failure.
                _360NativeAdapter.super.onAdReturned(key, adModel, list);
            }

            @Override
            public void onAdFailed(int code, String message) {
                // The SDK's code and message are dropped; only key and model are reported.
                _360NativeAdapter.super.onAdFailed(key, adModel);
            }
        }).loadAds(adModel.getCount());
    }
}
