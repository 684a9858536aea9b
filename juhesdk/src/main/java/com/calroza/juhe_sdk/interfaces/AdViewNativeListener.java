package com.calroza.juhe_sdk.interfaces;

import java.util.List;

/**
 * Native ad callbacks: the list holds NativeAdModel items. onAdFailed receives the app id without
 * "_native".
 */
public interface AdViewNativeListener {
    public void onAdRecieved(String adName, List nativeAdList);

    public void onAdFailed(String adName);
}
