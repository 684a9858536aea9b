/*
 * Holds one key's ad state: the candidate models, their total weight, the page suffix, a context
 * and the model now chosen to show. It only stores and returns values; nothing is checked or
 * computed here.
 */
package com.calroza.juhe_sdk.model;

import android.content.Context;

import java.util.List;

public class AdRation{
    private String key;
    /**
     * Written by the splash manager's rotateAd and rotatePriAd when they pick the next model.
     */
    private AdModel activeAd;
    private List<AdModel> rationList;
    /**
     * Stays 0 until setTotalWeight is called.
     */
    private int totalWeight = 0;
    private String suffix;//广告的页面
    private Context contextReference;

    public String getKey() {
        return key;
    }
    public void setKey(String key) {
        this.key = key;
    }
    public AdModel getActiveAd() {
        return activeAd;
    }
    public void setActiveAd(AdModel activeAd) {
        this.activeAd = activeAd;
    }
    public List<AdModel> getRationList() {
        return rationList;
    }
    public void setRationList(List<AdModel> rationList) {
        this.rationList = rationList;
    }
    public int getTotalWeight() {
        return totalWeight;
    }
    public void setTotalWeight(int totalWeight) {
        this.totalWeight = totalWeight;
    }
    public String getSuffix() {
        return suffix;
    }
    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }
    public Context getContextReference() {
        return contextReference;
    }
    public void setContextReference(Context contextReference) {
        this.contextReference = contextReference;
    }

}
