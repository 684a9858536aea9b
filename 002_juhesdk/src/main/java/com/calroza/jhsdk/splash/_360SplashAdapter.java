// SKELETON: to be replaced by the adapter.
package com.calroza.jhsdk.splash;

import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;

public class _360SplashAdapter extends AdViewAdapter {
    public static void load(AdViewAdRegistry reg) {
    }

    @Override
    protected void handle() {
    }
}
