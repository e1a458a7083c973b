/*
 * Builds list rows for other apps, fetched from a remote service through a proxy over an HTTP
 * client. The client and the service are static and built by the first adapter from a property
 * file plus that adapter's category, so later adapters reuse them whatever category they pass.
 * loadItems goes through fetchApps, which keeps one static cached list and a timestamp shared by
 * every instance. The list is fetched again only when isRefreshDue allows it, and reset follows
 * the same rule.
 */
package com.dorlavia.android.util.moreapps;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;

import app.settings.PropertyConfig;
import com.dorlavia.android.util.widget.ErrorDialogs;
import com.dorlavia.android.util.widget.list.IconView;
import com.dorlavia.android.util.widget.list.PListAdapter;
import com.dorlavia.srmi.HttpSrmiClient;
import com.dorlavia.srmi.RemoteProxyFactory;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AppListAdapter extends PListAdapter {

	private final String category;

	private static boolean loaded = false;

	private static HttpSrmiClient connection;
	private static OtherAppsService appsService;

	private static List apps;
	private static long lastRefreshTime;

	public AppListAdapter(Context context, String category) {
		super(context);
		this.category = category;

		// Setup failures are only logged, which leaves appsService null, so fetchApps then returns
		// an empty list.
		if (appsService == null) {
			try {
				PropertyConfig.getInstance().load("/util-config.properties");

				connection = new HttpSrmiClient(new URI(PropertyConfig.getInstance().get("server.otherapps.url")
						+ category), 0);
				appsService = (OtherAppsService) new RemoteProxyFactory(connection).createProxy(OtherAppsService.class);
			} catch (Throwable tr) {
				Logger.getLogger(AppListAdapter.class.getName()).log(Level.SEVERE, null, tr);
			}
		}
	}

	@Override
	protected final View createItemView(Object object) {
		return createView((App) object);
	}

	@Override
	protected final List loadItems() {
		return fetchApps(category);
	}

	@Override
	protected final void onLoadError(Throwable error, boolean userAttempt) {
		if (!userAttempt) {
			ErrorDialogs.showError(getContext(), error);
		}
	}

	private View createView(App app) {
		IconView iconView = new AppIconView(getContext());
		byte[] iconData = app.getIcon();
		iconView.setObject(app, iconData != null ? BitmapFactory.decodeByteArray(iconData, 0, iconData.length)
				: null);
		return iconView;
	}

	/**
	 * Synchronized on the class because the cache fields it reads and writes are static.
	 */
	private static synchronized List fetchApps(String category) {
		if (appsService == null) {
			return new ArrayList();
		}

		logger.info("refresh apps");

		if (isRefreshDue()) {
			// The flag and the timestamp are set before the remote call, so a failing call has to
			// clear loaded again, which lets the next request retry at once instead of waiting 20
			// minutes.
			loaded = true;
			lastRefreshTime = System.currentTimeMillis();

			try {
				apps = appsService.getOthersApps(Locale.getDefault(), category);
			} catch (Exception exception) {
				loaded = false;
				throw exception;
			}
		}

		return apps;
	}

	@Override
	public final void reset() {
		// While the cache is fresh, super.reset() is skipped, so the current rows stay instead of
		// being reloaded.
		if (isRefreshDue()) {
			super.reset();
		}
	}

	// True when nothing was loaded yet or the last load is older than 20 minutes.
	private static boolean isRefreshDue() {
		return !loaded || lastRefreshTime + 1200000 < System.currentTimeMillis();
	}

}
