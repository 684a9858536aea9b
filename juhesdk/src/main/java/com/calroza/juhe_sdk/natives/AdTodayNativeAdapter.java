/*
 * Loads feed ads from the ad SDK and turns each one into a NativeAdModel for the rest of the
 * program. load registers the class as "snssdk_native" when the SDK's feed ad class can be found.
 * initAdapter must run before handle, because it sets the key, activity and ad count that handle
 * uses. handle creates its loader once, requests count ads, and reports each batch to the base
 * adapter as returned or failed.
 */
package com.calroza.juhe_sdk.natives;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.TTAdManagerHolder;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.model.AdModel;
import com.calroza.juhe_sdk.model.natives.NativeAdModel;
import com.calroza.juhe_sdk.utils.JSONUtils;
import com.calroza.juhe_sdk.utils.MD5Utils;

import java.util.ArrayList;
import java.util.List;

/*
    今日头条 原生广告
*/

public class AdTodayNativeAdapter extends AdViewAdapter {
    private static String AdType(){
        return "snssdk";
    }

    public static void load(AdViewAdRegistry reg) {
        try {
            // Class.forName throws instead of returning null when the class is missing, so the
            // catch block is what skips registration.
            if (Class.forName("com.bytedance.sdk.openadsdk.TTFeedAd") != null) {
                reg.registerClass(AdType()+"_native", AdTodayNativeAdapter.class);
            }
        } catch (ClassNotFoundException ignored) {

        }
    }

    private TTAdNative mTTAdNative;
    private String key;
    private Activity activity;

    private int count;

    public AdTodayNativeAdapter() {
    }

    @Override
    public void initAdapter(AdViewManager manager, AdModel adModel) {
        super.initAdapter(manager, adModel);
        key = adModel.getKeySuffix();
        // Assumes the manager's context for this key is an Activity; handle passes it to both SDK
        // init and createAdNative.
        activity= (Activity) manager.getAdRationContext(key);
        // Read from the model once here and passed to setAdCount for every request.
        count=this.adModel.getCount();
    }

    @Override
    protected void handle() {
        // Created on first use and kept, so later handle calls on the same adapter reuse one
        // loader.
        if (mTTAdNative == null) {
            mTTAdNative = TTAdManagerHolder.getInstance(activity,adModel.getPid(),adModel.getAn()).createAdNative(activity);
        }

        AdSlot adSlot=new AdSlot.Builder()
                .setCodeId(adModel.getSid()) //广告代码位ID
                .setSupportDeepLink(true)
                .setImageAcceptedSize(adModel.getW(),adModel.getH())
                .setAdCount(count)
                .build();

        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener(){
            @Override public void onError(int code, String message) {
                AdTodayNativeAdapter.super.onAdFailed(key,adModel);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // A null or empty batch, or one that fails to convert, is reported as a failure,
                // not as an empty success.
                List nativeList=list==null?null:toNativeInfoList(list);
                if(nativeList!=null&&!nativeList.isEmpty()){
                    AdTodayNativeAdapter.super.onAdReturned(key,adModel,nativeList);
                }else{
                    AdTodayNativeAdapter.super.onAdFailed(key,adModel);
                }
            }
        });
    }

    /**
     * Returns null on any exception; onFeedAdLoad treats null the same as an empty list.
     */
    private List toNativeInfoList(List<TTFeedAd> list){
        List<NativeAdModel> lists=new ArrayList<>();
        try {
            for(TTFeedAd one:list){
                NativeAdModel item=new NativeAdModel();
                item.setAdModel(adModel);
                item.setOrigin(one);

                // Math.floor rounds down before the cast, so an aid of 3.7 becomes 3. The random
                // id drawn from it is hashed with MD5 to give aic.
                int aid=(int) Math.floor(adModel.getAid());
                double id=JSONUtils.getRandom(aid);
                item.setId(id);
                item.setAic(MD5Utils.GetMD5Code(String.valueOf(id)));

                item.setTitle(one.getTitle());
                // The icon URL is set only for a valid icon; otherwise it stays unset.
                if(one.getIcon()!=null&&one.getIcon().isValid()){
                    item.setIconUrl(one.getIcon().getImageUrl());
                }
                // Only valid images are kept, so the URL list can be shorter than the SDK's list,
                // or even empty.
                if(one.getImageMode()==TTAdConstant.IMAGE_MODE_GROUP_IMG){
                    List<String> picUrls=new ArrayList<>();
                    for(TTImage image:one.getImageList()){
                        if(image.isValid()){
                            picUrls.add(image.getImageUrl());
                        }
                    }
                    item.setMultiPicUrls(picUrls);
                    item.setAdType(NativeAdModel.NATIVE_3IMAGE);
                }else if(one.getImageMode()==TTAdConstant.IMAGE_MODE_VIDEO){
                    item.setVideoView(one.getAdView());
                    item.setAdType(NativeAdModel.NATIVE_VIDEO);
                }else{
                    // Every other image mode is treated as a single image and reads the first
                    // entry. An empty image list throws here, and the catch below turns the whole
                    // batch into a failure.
                    TTImage image=one.getImageList().get(0);
                    if(image.isValid()){
                        item.setImageUrl(image.getImageUrl());
                    }
                    item.setAdType(NativeAdModel.NATIVE_1IMAGE);
                }

                item.setDescription(one.getDescription());
                //判断素材设置类型是否是广告（下载类）
                item.setApp(one.getInteractionType()==TTAdConstant.INTERACTION_TYPE_DOWNLOAD);
                lists.add(item);
            }

            return lists;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
