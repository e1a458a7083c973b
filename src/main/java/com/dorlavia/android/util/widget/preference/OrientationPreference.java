/*
 * Provides a checkbox preference that is styled when bound, plus a static check of whether the
 * stored orientation setting matches the device's native orientation. The native-portrait flag is
 * measured once and cached in preferences, and later calls read the cache.
 */
package com.dorlavia.android.util.widget.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.view.View;

import com.dorlavia.android.util.Style;

import unnamed.ClassNames;
import unnamed.OrientationUtil;

public class OrientationPreference extends CheckBoxPreference {

	private static final String TAG = ClassNames.getTag(OrientationPreference.class); 
	
	public static boolean isNativeOrientation(Context context, SharedPreferences preferences) {
		
		boolean mNativePortraitOrientation;
		if(preferences.contains("orientation.native.portrait")) {
			mNativePortraitOrientation = preferences.getBoolean("orientation.native.portrait", false);
		}
		else {
			mNativePortraitOrientation = OrientationUtil.isNativePortrait(context);
			preferences.edit().putBoolean("orientation.native.portrait", mNativePortraitOrientation).commit();
		}
		// Returns true when the cached flag equals "orientation.native", which defaults to true.
		// For example, a native-portrait device with the setting unset gives true.
		return(mNativePortraitOrientation == preferences.getBoolean("orientation.native", true));
	}
	
	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		Style.stylePreference(view);
	}
	
	protected OrientationPreference() {
		super(null);
	}
}
