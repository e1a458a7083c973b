package com.dorlavia.android.util.infosapps;

import android.content.Context;

import com.dorlavia.android.util.moreapps.OtherAppsService;
import com.dorlavia.srmi.HttpSrmiClient;
import com.dorlavia.srmi.RemoteProxyFactory;

import java.net.URI;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.settings.PropertyConfig;

/**
 * The other apps, from the other-apps service the more-apps dialog uses, and the app's settings
 * by InfosDef key.
 */
public final class InfosAppsConfig {

	private static OtherAppsService service;
	private static List apps;

	/**
	 * The apps other than the asking one, as moreapps.App; null when the service can't be reached.
	 * With cached set, a list loaded before is given again unless refresh is set.
	 */
	public static synchronized List loadApps(Context context, boolean cached, boolean refresh) {
		// Loads again when nothing is cached yet, when caching is off, or when a refresh is asked.
		if (apps == null || !cached || refresh) {
			try {
				String category = context.getPackageName();
				// The proxy is made once and reused by later calls.
				if (service == null) {
					PropertyConfig.getInstance().load("/util-config.properties");
					// The package name is both appended to the service URL and sent as the
					// category.
					service = (OtherAppsService) new RemoteProxyFactory(new HttpSrmiClient(new URI(PropertyConfig
							.getInstance().get("server.otherapps.url") + category), 0)).createProxy(OtherAppsService.class);
				}
				apps = service.getOthersApps(Locale.getDefault(), category);
			} catch (Throwable e) {
				Logger.getLogger(InfosAppsConfig.class.getName()).log(Level.SEVERE, null, e);
				return null;
			}
		}
		return apps;
	}

	/**
	 * The value stored under the key's name in the app's config; "" when there is none.
	 */
	public static String getValue(InfosDef key) {
		return PropertyConfig.getInstance().get(key.name());
	}
}
