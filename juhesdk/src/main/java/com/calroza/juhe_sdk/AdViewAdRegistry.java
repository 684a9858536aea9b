/*
 * Maps network suffix strings to adapter classes in one lazily built, shared instance. The first
 * getInstance call builds it and runs loadAdapters, which asks each known adapter class to load
 * itself against this registry. registerClass fills the map, and adapterClassForAdType reads it so
 * that AdViewAdapter.handleAd can create the adapter for a model's suffix.
 */
package com.calroza.juhe_sdk;

import com.calroza.jhsdk.natives._360NativeAdapter;
import com.calroza.jhsdk.splash._360SplashAdapter;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.banner.AdBaiduBannerAdapter;
import com.calroza.juhe_sdk.banner.AdGdtBannerAdapter;
import com.calroza.juhe_sdk.banner.AdCalroZaBannerAdapter;
import com.calroza.juhe_sdk.interstitial.AdBaiduInterAdapter;
import com.calroza.juhe_sdk.interstitial.AdGdtInterAdapter;
import com.calroza.juhe_sdk.interstitial.AdCalroZaInterAdapter;
import com.calroza.juhe_sdk.natives.AdBaiduNativeAdapter;
import com.calroza.juhe_sdk.natives.AdGdtNativeAdapter;
import com.calroza.juhe_sdk.natives.AdCalroZaNativesAdapter;
import com.calroza.juhe_sdk.natives.AdSouGouNativeAdapter;
import com.calroza.juhe_sdk.natives.AdTodayNativeAdapter;
import com.calroza.juhe_sdk.natives.AdWBNativeAdapter;
import com.calroza.juhe_sdk.splash.AdBaiduSplashAdapter;
import com.calroza.juhe_sdk.splash.AdGdtSplashAdapter;
import com.calroza.juhe_sdk.splash.AdCalroZaSplashAdapter;
import com.calroza.juhe_sdk.splash.AdTodaySplashAdapter;

import java.util.HashMap;

public class AdViewAdRegistry
{
	private static AdViewAdRegistry mInstance = null;
	
	private AdViewAdRegistry() {
		mAdapterMap = new HashMap<>();
	}
	
	public static AdViewAdRegistry getInstance(){
		if(null == mInstance){
			// Assigned before loadAdapters runs, so a getInstance call made during loading returns
			// this same instance instead of building a second one.
			mInstance = new AdViewAdRegistry();
			mInstance.loadAdapters();
		}
		return mInstance;
	}
	
	/**
	 * Keyed by network suffix. Its null initializer runs before the constructor body, which
	 * replaces it with an empty map, so the map is never null once construction ends.
	 */
	private HashMap<String, Class<? extends AdViewAdapter>> mAdapterMap = null;

	private void loadAdapters() {
		
		//百度
		try {
			AdBaiduBannerAdapter.load(this);
		} catch (Error e) {}
		try {
			AdBaiduInterAdapter.load(this);
		} catch (Error e) {}
		try {
			AdBaiduNativeAdapter.load(this);
		} catch (Error e) {}
		try {
			AdBaiduSplashAdapter.load(this);
		} catch (Error e) {}
		
		//广点通
		try {
			AdGdtBannerAdapter.load(this);
		} catch (Error e) {}
		try {
			AdGdtInterAdapter.load(this);
		} catch (Error e) {}
		try {
			AdGdtNativeAdapter.load(this);
		} catch (Error e) {}
		try {
			AdGdtSplashAdapter.load(this);
		} catch (Error e) {}
		
		//龙云
		try {
			AdCalroZaBannerAdapter.load(this);
		} catch (Error e) {}
		try {
			AdCalroZaInterAdapter.load(this);
		} catch (Error e) {}
		try {
			AdCalroZaSplashAdapter.load(this);
		} catch (Error e) {}
		try {
			AdCalroZaNativesAdapter.load(this);
		} catch (Error e) {}
		
		//360
		try {
			_360NativeAdapter.load(this);
		} catch (Error e) {}
		try {
			_360SplashAdapter.load(this);
		} catch (Error e) {}
		
		//搜狗
		try {
			AdSouGouNativeAdapter.load(this);
		} catch (Error e) {}
		
		//今日头条
		try {
			AdTodaySplashAdapter.load(this);
		} catch (Error e) {}
		try {
			AdTodayNativeAdapter.load(this);
		} catch (Error e) {}
		
		//微博
		try {
			AdWBNativeAdapter.load(this);
		} catch (Error e) {}
	}

	public void registerClass(String naSuffix, Class<? extends AdViewAdapter> adapterClass) {
		// A second registration for the same suffix replaces the earlier class, so the later load
		// call wins.
		mAdapterMap.put(naSuffix, adapterClass);
	}

	public Class<? extends AdViewAdapter> adapterClassForAdType(String naSuffix) {
		// Returns null for a suffix that was never registered, including one whose adapter failed
		// to load.
		return mAdapterMap.get(naSuffix);
	}
}
