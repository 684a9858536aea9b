package com.calroza.juhe_sdk.adapters;

import android.content.Context;
import android.view.View;

import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.interfaces.InnerCallback;
import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.model.AdModel;
import com.calroza.juhe_sdk.utils.LogUtils;

import java.lang.ref.SoftReference;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

/**
 * Base for every network adapter. Instances are created by reflection from the class registered
 * for the model's suffix, so each subclass needs a public no-argument constructor.
 */
public abstract class AdViewAdapter
{

	public boolean isShow = false;
	protected InnerCallback innerCallback;
    private boolean isStop;
	/**
	 * Held softly so the manager can be reclaimed; every callback below checks get() and drops the
	 * event once the reference is cleared. It stays null until setParameters runs, so callbacks
	 * require that call first.
	 */
	protected SoftReference<AdViewManager> adViewManagerReference;
	protected AdModel adModel;

	/**
	 * Sets an interface for ad callbacks between the ad adapter and the
	 * AdViewManager
	 * 
	 * @param registry
	 *            The callback interface from the ad adapter.
	 */
	public void setAdapterCallback(InnerCallback registry) {
		this.innerCallback = registry;
	}

    public void setBannerStop(boolean isStop){
        this.isStop = isStop;
    }

    public boolean isBannerStopped(){
    	return this.isStop;
   }

	/**
	 * Must run before initAdapter and handle; getTypeAdapter calls them in that order.
	 */
	protected void setParameters(AdViewManager adViewManager, AdModel adModel){
		adViewManagerReference = new SoftReference<>(adViewManager);
		this.adModel = adModel;
	}

	protected abstract void handle();

	/**
	 * Hook called right after setParameters; it does nothing unless a subclass overrides it.
	 */
	public void initAdapter(AdViewManager adViewManager, AdModel adModel) {
	}


	/**
	 * 
	 * Gets the proper adapter for an ad on the basis of its network suffix.
	 * 
	 * @param adViewManager
	 * @param adModel
	 * @return The adapter for the ad
	 */
	private static AdViewAdapter getAdapter(AdViewManager adViewManager,
			AdModel adModel) {
		String naSuffix = adModel.getNaSuffix();

		// Gets registered adapters for ad networks.
		Class<? extends AdViewAdapter> adapterClass = AdViewAdRegistry.getInstance().adapterClassForAdType(naSuffix);
		// Null when the suffix has no registered class; the suffix is logged in that case.
		return adapterClass != null ? getTypeAdapter(adapterClass,
				adViewManager, adModel) : unknownAdType(naSuffix);
	}

	/**
	 * Return an instance of whatever adapter class has been passed in.
	 * 
	 * @param adapterClass
	 *            One of the ad adapter classes.
	 * @param adViewManager
	 * @param adModel
	 * @return
	 */
	private static AdViewAdapter getTypeAdapter(Class<? extends AdViewAdapter> adapterClass,
			AdViewManager adViewManager, AdModel adModel) {
		AdViewAdapter adapterInstance = null;
		// Reflection failures, including an exception thrown by the constructor, leave the result
		// null. An unchecked exception from setParameters or initAdapter is not caught here.
		try {
			// This is the actual creation of the corresponding adapter for the
			// ad.
			adapterInstance = adapterClass.getConstructor()
					.newInstance();
			adapterInstance.setParameters(adViewManager, adModel);
			adapterInstance.initAdapter(adViewManager, adModel);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}

		return adapterInstance;
	}

	private static AdViewAdapter unknownAdType(String naSuffix) {
		LogUtils.e("Unsupported ration type: " + naSuffix);

		return null;
	}

	/**
	 * Creates the adapter for the model's suffix and starts it with handle(). Returns null,
	 * without calling anything, when no class is registered or creation failed.
	 */
	public static AdViewAdapter handleAd(AdViewManager adViewManager,
			AdModel adModel) {

		AdViewAdapter adViewAdapter = getAdapter(adViewManager, adModel);

		if (adViewAdapter != null) {
			LogUtils.i("Valid adapter, calling handle()");
			adViewAdapter.handle();
		} else {
			LogUtils.i("adViewAdapter is null");
			return null;
		}

		return adViewAdapter;
	}

	public void showInstl(Context context) {

	}

	public View getContentView() {
		return null;
	}

	public void clean() {

	}

	protected void onAdRecieved(String suffix, AdModel adModel) {
		if (null != adViewManagerReference.get() && innerCallback != null) {
			innerCallback.onAdRecieved(adViewManagerReference.get(), adModel, suffix);
		}
	}
	
	protected void onAdReturned(String suffix, AdModel adModel ,List cacheList) {
		if (null != adViewManagerReference.get() && innerCallback != null) {
			innerCallback.onAdReturned(adViewManagerReference.get(), adModel, suffix, cacheList);
		}
	}
	
	protected void onAdFailed(String suffix, AdModel adModel) {
		if (null != adViewManagerReference.get() && innerCallback != null) {
			innerCallback.onAdFailed(adViewManagerReference.get(), adModel, suffix);
		}
	}
	
	protected void onAdClick(String suffix, AdModel adModel) {
		if (null != adViewManagerReference.get() && innerCallback != null) {
			innerCallback.onAdClick(adViewManagerReference.get(), adModel, suffix);
		}
	}
	
	protected void onAdClosed(String suffix, AdModel adModel) {
		if (null != adViewManagerReference.get() && innerCallback != null) {
			innerCallback.onAdClosed(adViewManagerReference.get(), adModel, suffix);
		}
	}
	
	protected void onAdDisplyed(String suffix, AdModel adModel) {
		if (null != adViewManagerReference.get() && innerCallback != null) {
			innerCallback.onAdDisplyed(adViewManagerReference.get(), adModel, suffix);
		}
	}
	
	protected void onAdReady(String suffix, AdModel adModel) {
		if (null != adViewManagerReference.get() && innerCallback != null) {
			innerCallback.onAdReady(adViewManagerReference.get(), adModel, suffix);
		}
	}
	
	/**
	 * Unlike the other callbacks, this one does not pass the suffix on.
	 */
	protected void onAdRotated(String suffix, AdModel adModel) {
		if (null != adViewManagerReference.get() && innerCallback != null) {
			innerCallback.onAdRotated(adViewManagerReference.get(), adModel);
		}
	}
	
	protected void onAdStatusChanged(String suffix, AdModel adModel, int status) {
		if (null != adViewManagerReference.get() && innerCallback != null) {
			innerCallback.onAdStatusChanged(adViewManagerReference.get(), adModel, suffix, status);
		}
	}
    
    /**
     * Uses the model stored by setParameters rather than one passed in, and reports through the
     * same callback as onAdDisplyed.
     */
    public void reportImpression(String naSuffix){
		if (null != adViewManagerReference.get() && innerCallback != null) {
			innerCallback.onAdDisplyed(adViewManagerReference.get(), adModel, naSuffix);
		}
    }
    
    /**
     * Same as reportImpression, but reports through onAdClick.
     */
    public void reportClick(String naSuffix){
		if (null != adViewManagerReference.get() && innerCallback != null) {
			innerCallback.onAdClick(adViewManagerReference.get(), adModel, naSuffix);
		}
    }

}
