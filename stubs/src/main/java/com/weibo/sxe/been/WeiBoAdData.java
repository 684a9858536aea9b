// Stand-in for the Weibo ad SDK: only what the juhe SDK calls.
package com.weibo.sxe.been;

public class WeiBoAdData {
    private final WeiBoAdCardData card;

    public WeiBoAdData(WeiBoAdCardData card) {
        this.card = card;
    }

    public WeiBoAdCardData getWeiBoAdCardData() {
        return card;
    }
}
