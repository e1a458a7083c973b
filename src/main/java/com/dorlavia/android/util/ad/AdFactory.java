/*
 * Creates, caches and drives ad instances for one activity, one instance per Ad network. loadAd
 * first asks the subclass whether a network is enabled and keeps the answer in checkedAds until
 * clearEnabledCache runs. It then reuses the instance stored in loadedAds or creates one.
 * pauseAll, resumeAll and destroyAll forward to every stored instance. Protected checks let
 * subclasses judge availability from the SDK level, remote configuration, locale and whether an ad
 * SDK class can be loaded, with class lookups cached statically for all factories.
 */
package com.dorlavia.android.util.ad;

import android.app.Activity;
import android.util.Log;

import com.dorlavia.android.util.infosapps.InfosAppsConfig;
import com.dorlavia.android.util.infosapps.InfosDef;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import unnamed.Analytics;
import unnamed.AndroidVersion;
import unnamed.RemoteConfig;

public abstract class AdFactory {

	public enum Ad { ADMOB, FACEBOOK, AMAZON, DORLAVIA, REGISTER, RATING }

	/**
	 * Maps class name to a Boolean shared by all factories, so each Class.forName probe runs once
	 * while this class stays loaded.
	 */
	private static final HashMap supportedClasses = new HashMap();

	private final HashMap checkedAds = new HashMap();
	protected final HashMap loadedAds = new HashMap();
	protected final Activity activity;

	public AdFactory(Activity activity) {
		this.activity = activity;
	}

	public final void clearEnabledCache() {
		checkedAds.clear();
	}

	/**
	 * Null entries are skipped; the map is emptied afterwards, so later loadAd calls create fresh
	 * instances.
	 */
	public final void destroyAll() {
		Map.Entry current;
		Iterator itr = loadedAds.entrySet().iterator();
		while (itr.hasNext()) {
			current = (Map.Entry) itr.next();
			if (current.getValue() != null) {
				AdInstance adView = (AdInstance) current.getValue();
				adView.destroy();
			}
		}
		loadedAds.clear();
	}

	public final void pauseAll() {
		Map.Entry current;
		Iterator itr = loadedAds.entrySet().iterator();
		while (itr.hasNext()) {
			current = (Map.Entry) itr.next();
			if (current.getValue() != null) {
				AdInstance adView = (AdInstance) current.getValue();
				adView.pause();
			}
		}
	}

	public final void resumeAll() {
		Map.Entry current;
		Iterator itr = loadedAds.entrySet().iterator();
		while (itr.hasNext()) {
			current = (Map.Entry) itr.next();
			if (current.getValue() != null) {
				AdInstance adView = (AdInstance) current.getValue();
				adView.resume();
			}
		}
	}

	public final void removeAd(Ad adNetwork) {
		AdInstance view = (AdInstance) loadedAds.remove(adNetwork);
		if (view != null) {
			view.destroy();
		}
	}

	/**
	 * Returns null for a disabled network, after destroying any instance loaded earlier and
	 * calling onAdUnavailable. The listener reaches createAd only when no instance is stored yet;
	 * a later call with another listener gets the existing instance back.
	 */
	public final AdInstance loadAd(Ad adNetwork, AdListener listener) {
		AdInstance adView = null;

		Boolean available = (Boolean) checkedAds.get(adNetwork);
		if (available == null) {
			available = isAdEnabled(adNetwork);

			checkedAds.put(adNetwork, available);
		}
		if (available) {
			adView = (AdInstance) loadedAds.get(adNetwork);
			if (adView == null) {
				adView = createAd(adNetwork, listener);
				loadedAds.put(adNetwork, adView);
			}
		} else {
			removeAd(adNetwork);
			if (listener != null) {
				listener.onAdUnavailable(adNetwork);
			}
		}

		return adView;
	}

	public final AdInstance getAd(Ad adNetwork) {
		return (AdInstance) loadedAds.get(adNetwork);
	}

	protected abstract boolean isAdEnabled(Ad adNetwork);
	protected abstract AdInstance createAd(Ad adNetwork, AdListener listener);

	private static boolean isClassAvailable(String className) {
		Boolean value = (Boolean) supportedClasses.get(className);
		if (value == null) {
			try {
				Class.forName(className);
				value = true;
			} catch (ClassNotFoundException e) {
				value = false;
				Log.d(AdInstance.TAG, "not supported class : " + className);
			}
			supportedClasses.put(className, value);
		}

		return value;
	}

	protected boolean isAmazonAdAvailable() {
		boolean countryAvailable = false;
		try {
			String amazonCountryList = InfosAppsConfig.getValue(InfosDef.AMAZON_COUNTRIES);
			// A missing or blank list allows every country. Otherwise the default locale's country
			// must equal one comma-separated entry, ignoring case, so "US,GB" matches "gb". Any
			// Throwable is logged and leaves the country check false.
			if (amazonCountryList == null || amazonCountryList.trim().length() == 0) {
				countryAvailable = true;
			} else {
				// filter allowing to get the current locale country
				String currentLocaleCountry = Locale.getDefault().getCountry();
				String[] amazonCountryArray = amazonCountryList.split(",");
				for (String country : amazonCountryArray) {
					if (country.equalsIgnoreCase(currentLocaleCountry)) {
						countryAvailable = true;
						break;
					}
				}
			}
		} catch (Throwable e) {
			Analytics.INSTANCE.logError(e.getMessage());
		}

		String appKey = RemoteConfig.getInstance().getString("amazon.ads.id");
		boolean isAppKeyValid = appKey != null && appKey.trim().length() > 0;

		// All four conditions must hold; the class probe comes last, so it is skipped when an
		// earlier condition fails.
		return countryAvailable
				&& isAppKeyValid
				&& AndroidVersion.sdkInt >= 4
				&& isClassAvailable("com.amazon.device.ads.AdActivity");
	}

	protected boolean isAdMobAvailable() {
		return AndroidVersion.sdkInt >= 9 && isClassAvailable("com.google.android.gms.ads.AdActivity");
	}

	protected boolean isFacebookAvailable() {
		return AndroidVersion.sdkInt >= 9 && isClassAvailable("com.facebook.ads.InterstitialAdActivity");
	}
}
