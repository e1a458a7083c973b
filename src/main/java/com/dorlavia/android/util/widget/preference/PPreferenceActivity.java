package com.dorlavia.android.util.widget.preference;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.WindowManager;

import com.dorlavia.android.util.Labels;

/**
 * Preference screen base; subclasses build their preferences in initPreferences.
 */
public abstract class PPreferenceActivity extends PreferenceActivity {

	protected abstract void initPreferences();

	/**
	 * Adds a preference that asks to reset all preferences.
	 */
	protected final void addResetPreference() {
		Preference resetPrefs = new Preference(this);
		resetPrefs.setTitle(Labels
				.get("preference.reset.title"));
		resetPrefs.setOnPreferenceClickListener(new ResetClickListener(this));
		getPreferenceScreen().addPreference(resetPrefs);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window flag is set before super.onCreate.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		super.onCreate(savedInstanceState);
		initPreferences();
	}
}
