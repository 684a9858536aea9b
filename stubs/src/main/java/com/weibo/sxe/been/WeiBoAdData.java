// SKELETON: to be replaced by the stand-in.
package com.weibo.sxe.been;

public class WeiBoAdData {
    public Object getWeiBoAdCardData() { return null; }
}
