// Stand-in for the Weibo ad SDK: only what the juhe SDK calls.
package com.weibo.sxe.been;

import java.util.ArrayList;
import java.util.List;

public class WeiBoAdCardData {
    private final String name;
    private final int index;

    /**
     * This stub derives every field from name and index, not from Weibo's ad response.
     */
    public WeiBoAdCardData(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public String getTitle() {
        return "ad " + name;
    }

    public String getDesc() {
        return "description of ad " + name;
    }

    public String getIcon() {
        return "http://ad.example/" + name + "/icon.png";
    }

    public List<String> getPics() {
        List<String> pics = new ArrayList<>();
        for (int i = 0; i < (index % 2 == 0 ? 1 : 3); i++) {
            pics.add("http://ad.example/" + name + "/pic" + i + ".png");
        }
        return pics;
    }

    public boolean isApp() {
        return index % 3 == 2;
    }

    public String getUrl() {
        return "http://ad.example/" + name;
    }
}
