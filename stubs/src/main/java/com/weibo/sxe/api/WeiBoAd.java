// SKELETON: to be replaced by the stand-in.
package com.weibo.sxe.api;

import com.weibo.sxe.been.WeiBoAdData;
import java.util.Map;

public class WeiBoAd {
    public static WeiBoAd getInstance() { return new WeiBoAd(); }
    public void onClick(WeiBoAdData d, Object c, Map<String, String> p) {}
    public void onExpose(WeiBoAdData d, Map<String, String> p) {}
}
