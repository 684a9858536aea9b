package com.calroza.juhe_sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Immutable SDK settings. They are built only through Builder, which fills a default for every
 * value left unset.
 */
public class SDKConfiguration
{
	/**
	 * When unset, build() picks BANNER_AUTO_FILL.
	 */
	public enum AdSize
	{
		BANNER_AUTO_FILL,
		
		BANNER_SMART,

		BANNER_480X75,
		
		BANNER_728X90
	}

	/**
	 * When unset, build() picks SMART_BANNER.
	 */
	public enum AdGdtSize
	{
		BANNER, BANNER_SMALL, SMART_BANNER
	}

	/**
	 * When unset, build() picks CANCLOSED.
	 */
	public enum InstlSwitcher
	{
		DEFAULT,
		
		CANCLOSED
	}
	
	/**
	 * When unset, build() picks UNSPECIFIED.
	 */
	public enum InstlControlMode
	{
		UNSPECIFIED,
		
		USERCONTROL,
		

		InstlControlMode
	}
	
	public enum BannerSwitcher
	{
		CANCLOSED,
		
		CANOPEN
	}

	public final AdSize adSize;
	public final AdGdtSize adGdtSize;
	public final BannerSwitcher bannerSwitcher;
	public final String appKey;
	public final String channel;
	private final Context context;
	public final InstlSwitcher instlSwitcher;
	public final InstlControlMode instlControlMode;

	public static class Builder
	{
		private Context context;
		private AdGdtSize adGdtSize = null;
		private AdSize adSize = null;
		private BannerSwitcher bannerSwitcher = null;
		
		private String appKey = null;
		/**
		 * Starts empty rather than null; passing null to setChannel replaces that.
		 */
		private String channel = "";

		private InstlSwitcher instlSwitcher = null;
		private InstlControlMode instlControlMode = null;
		
		public Builder(Context context)
		{
			// Only the application context is kept, so the configuration never holds on to the
			// caller's activity.
			this.context = context.getApplicationContext();
		}

		/**
		 * @param appKey
		 *            The application key
		 * @return this Builder
		 */

		public Builder setAppKey(String appKey)
		{
			this.appKey = appKey;
			return this;
		}

		/**
		 * @param channel
		 *            The channel name
		 * @return this Builder
		 */

		public Builder setChannel(String channel)
		{
			this.channel = channel;
			return this;
		}

		public Builder setAdGdtSize(AdGdtSize adGdtSize)
		{
			this.adGdtSize = adGdtSize;
			return this;
		}
		
		/**
		 * 设置banner 广告的开关方式，默认为 CANOPEN
		 * @param bannerSwitcher
		 * @return this Builder
		 */
		public Builder setBannerSwitcher(BannerSwitcher bannerSwitcher)
		{
			this.bannerSwitcher = bannerSwitcher;
			return this;
		}

		public Builder setAdSize(AdSize adSize)
		{
			this.adSize = adSize;
			return this;
		}
		
		public Builder setInstlControlMode(InstlControlMode instlControlMode)
		{
			this.instlControlMode = instlControlMode;
			return this;
		}
		
		public Builder setInstlCloseble(InstlSwitcher instlSwitcher)
		{
			this.instlSwitcher = instlSwitcher;
			return this;
		}

		/**
		 * @return the SDKConfiguration
		 */
		public SDKConfiguration build()
		{
			initEmptyParams();
			return new SDKConfiguration(this);
		}

		/**
		 * Fills in defaults for every parameter the developer left unset;
		 * the app key falls back to the CALROZA_APP_KEY manifest meta-data.
		 */
		private void initEmptyParams()
		{
		
			if(adGdtSize == null){
				adGdtSize = AdGdtSize.SMART_BANNER;
			}
			
			if(adSize == null){
				adSize = AdSize.BANNER_AUTO_FILL;
			}
			
			if(instlSwitcher == null){
				instlSwitcher = InstlSwitcher.CANCLOSED;
			}
			
			if(instlControlMode == null){
				instlControlMode = InstlControlMode.UNSPECIFIED;
			}
			
			if(bannerSwitcher == null){
				bannerSwitcher = BannerSwitcher.CANOPEN;
			}

			// With no key in the manifest either, including when it has no meta-data block at all,
			// build() throws IllegalArgumentException.
			if(TextUtils.isEmpty(appKey)){
				try {
					ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
					appKey = null == appInfo.metaData ? null : appInfo.metaData.getString("CALROZA_APP_KEY");
					if(TextUtils.isEmpty(appKey)){
						throw new IllegalArgumentException("CALROZA_APP_KEY not found! Please in AndroidManifest.xml configuration");
					}
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				
			}
		}
		

	}

	/**
	 * Reached only through build(), so every field except channel is non-null here.
	 */
	private SDKConfiguration(Builder builder)
	{
		this.context = builder.context;
		this.adGdtSize = builder.adGdtSize;
		this.adSize = builder.adSize;
		this.instlSwitcher = builder.instlSwitcher;
		this.instlControlMode = builder.instlControlMode;
		this.bannerSwitcher = builder.bannerSwitcher;
		this.appKey = builder.appKey;
		this.channel = builder.channel;
	}

	/**
	 * @return a default SDKConfiguration
	 */
	public static SDKConfiguration createDefault(Context context)
	{
		return new Builder(context).build();
	}
}
