// SKELETON: to be replaced by the adapter.
package com.calroza.jhsdk.natives;

import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;

public class _360NativeAdapter extends AdViewAdapter {
    public static void load(AdViewAdRegistry reg) {
    }

    @Override
    protected void handle() {
    }
}
