/*
 * Forwards the FlashControl calls release, prepare and setOn to a wrapped control. It also offers
 * static factories for check-box and list preferences whose titles and entries come from Labels.
 * hasListener and delegate are set only by the one-argument constructor.
 */
package com.dorlavia.android.util.widget.preference;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;

import app.flash.FlashControl;
import com.dorlavia.android.util.Labels;

public final class CallbackDelegate implements FlashControl {

	private boolean hasListener;
	
	private FlashControl delegate;
	
	public CallbackDelegate() {
	}
	
	public CallbackDelegate(FlashControl control) {
		this.hasListener = true;
		this.delegate = control;
	}
	
	public static CheckBoxPreference checkBoxPreference(Context context,
			String key) {
		return createCheckBox(context, key);
	}

	/**
	 * Each entry label is Labels.get of the value at the same index, so "a","b" become labels for
	 * "a" and "b" in that order. The summary listener depends on that index match.
	 */
	public static ListPreference listPreference(Context context, String key,
			String defaultValue, String... entryValues) {
		ListPreference listPreference = new SummaryListPreference(context);
		listPreference.setKey(key);
		listPreference.setTitle(Labels.get(key));
		int size = entryValues.length;
		String[] entries = new String[size];
		for (int i = 0; i < size; i++) {
			entries[i] = Labels.get(entryValues[i]);
		}
		listPreference.setEntries(entries);
		listPreference.setEntryValues(entryValues);
		listPreference.setDefaultValue(defaultValue);
		listPreference.setOnPreferenceChangeListener(new SummaryUpdateListener());
		return listPreference;
	}

	private static CheckBoxPreference createCheckBox(Context context,
			String key) {
		CheckBoxPreference checkBoxPreference = new CheckBoxPreference(context);
		checkBoxPreference.setKey(key);
		checkBoxPreference.setTitle(Labels.get(key));
		// New check boxes default to checked.
		checkBoxPreference.setDefaultValue(true);
		return checkBoxPreference;
	}

	@Override
	public final void release() {
		delegate.release();
	}

	@Override
	public final void setOn(boolean on) {
        // Without a listener only switching off is passed through, to a delegate if there is one;
        // switching on is ignored.
        if ((hasListener || !on) && delegate != null) {
        	delegate.setOn(on);
        }
	}

	@Override
	public final void prepare() {
		delegate.prepare();
	}
}
