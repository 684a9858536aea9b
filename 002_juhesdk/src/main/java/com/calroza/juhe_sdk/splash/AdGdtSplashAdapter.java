// SKELETON: to be replaced by the adapter.
package com.calroza.juhe_sdk.splash;

import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;

public class AdGdtSplashAdapter extends AdViewAdapter {
    public static void load(AdViewAdRegistry reg) {
    }

    @Override
    protected void handle() {
    }
}
