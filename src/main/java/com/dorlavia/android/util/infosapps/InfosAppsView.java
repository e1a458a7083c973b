/*
 * Lists moreapps.App items, each row an IconView holding the app and its icon decoded from bytes.
 * A tap logs the app and the source to analytics, then opens the app's path with ACTION_VIEW. The
 * adapter wraps the list passed in, so after that list changes, refresh redraws the rows.
 */
package com.dorlavia.android.util.infosapps;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorlavia.android.util.moreapps.App;
import com.dorlavia.android.util.widget.list.IconView;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import unnamed.Analytics;

/**
 * The other apps as rows of icon and label; a tap opens the app's store page.
 */
public class InfosAppsView extends ListView implements AdapterView.OnItemClickListener {

	private final Activity activity;
	private final String source;
	private final ArrayAdapter adapter;

	/**
	 * The source names where the list is shown, for the analytics log.
	 */
	public InfosAppsView(Activity activity, List apps, String source) {
		super(activity);
		this.activity = activity;
		this.source = source;
		// Resource id 0 is never inflated because getView is overridden. convertView is not
		// reused, so each call builds a new IconView.
		this.adapter = new ArrayAdapter(activity, 0, apps) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				App app = (App) getItem(position);
				IconView row = new IconView(getContext());
				byte[] icon = app.getIcon();
				// An app without icon bytes gets a null bitmap; decodeByteArray also gives null
				// for bytes it can't decode.
				row.setObject(app, icon == null ? null : BitmapFactory.decodeByteArray(icon, 0, icon.length));
				return row;
			}
		};
		setAdapter(adapter);
		setOnItemClickListener(this);
	}

	public void refresh() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		App app = (App) adapter.getItem(position);
		Analytics.INSTANCE.logMessage(app + " from " + source, "InfosApps");
		// When no activity handles the URI, the failure is only logged at INFO level. The
		// analytics message has already been sent by then.
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getPath())));
		} catch (ActivityNotFoundException e) {
			Logger.getLogger(InfosAppsView.class.getName()).log(Level.INFO, e.getMessage(), e);
		}
	}
}
