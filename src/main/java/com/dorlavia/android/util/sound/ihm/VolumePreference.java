package com.dorlavia.android.util.sound.ihm;

import android.content.Context;

import com.dorlavia.android.util.widget.preference.SeekBarPreference;

/**
 * Sound volume, stored under the key "volume".
 */
public class VolumePreference extends SeekBarPreference {

	public VolumePreference(Context context) {
		// Every instance reads and writes the one stored value under this fixed key.
		super(context, "volume");
	}
}
