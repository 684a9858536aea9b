/*
 * A plain mutable holder with getters and setters and no checks, so any field can be null or zero.
 * The adapters read getKeySuffix as the key for every report and for the manager's context lookup.
 * They pass getSid, plus getPid for GDT, to the network SDKs. The native adapters pass getCount as
 * the request size and use getAid to seed item ids.
 */
package com.calroza.juhe_sdk.model;

/**
 * One network entry of a position's config: which network serves the position, with what weight,
 * and the ids that network knows the app and the slot by.
 */
public class AdModel {
    private String key;// 广告位id
    /**
     * Every adapter stores this value as its key, and reports each callback and looks up its
     * context under it.
     */
    private String keySuffix;// 广告位id + 广告类型后缀
    private String na;// 平台名
    private String naSuffix;// 平台名 + 广告类型后缀
    private int pr;// 权重
    private String pid;// 平台应用id
    /**
     * Passed to every network SDK as the slot to load, so a null here reaches each SDK
     * constructor.
     */
    private String sid;// 平台广告位id
    private String an;// 应用名
    private int w;
    private int h;
    /**
     * The native adapters floor this value to an int before calling JSONUtils.getRandom, e.g. 7.9
     * becomes 7.
     */
    private double aid;// 广告id
    /**
     * The native adapters set aic on each NativeAdModel as an MD5 of the item's random id; they do
     * not read this field.
     */
    private String aic;
    private int cnt;
    /**
     * Passed to loadAds or makeRequest by the native adapters; if it was never set it stays 0.
     */
    private int count;// 原生广告条数

    public String getKey() {
        return key;
    }
    public void setKey(String key) {
        this.key = key;
    }
    public String getKeySuffix() {
        return keySuffix;
    }
    public void setKeySuffix(String keySuffix) {
        this.keySuffix = keySuffix;
    }
    public String getNa() {
        return na;
    }
    public void setNa(String na) {
        this.na = na;
    }
    public String getNaSuffix() {
        return naSuffix;
    }
    public void setNaSuffix(String naSuffix) {
        this.naSuffix = naSuffix;
    }
    public int getPr() {
        return pr;
    }
    public void setPr(int pr) {
        this.pr = pr;
    }
    public String getPid() {
        return pid;
    }
    public void setPid(String pid) {
        this.pid = pid;
    }
    public String getSid() {
        return sid;
    }
    public void setSid(String sid) {
        this.sid = sid;
    }
    public String getAn() {
        return an;
    }
    public void setAn(String an) {
        this.an = an;
    }
    public int getW() {
        return w;
    }
    public void setW(int w) {
        this.w = w;
    }
    public int getH() {
        return h;
    }
    public void setH(int h) {
        this.h = h;
    }
    public double getAid() {
        return aid;
    }
    public void setAid(double aid) {
        this.aid = aid;
    }
    public String getAic() {
        return aic;
    }
    public void setAic(String aic) {
        this.aic = aic;
    }
    public int getCnt() {
        return cnt;
    }
    public void setCnt(int cnt) {
        this.cnt = cnt;
    }
    public int getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }
}
