/*
 * An integer preference whose dialog content is a ColorPickerView. Picker changes go through
 * PickerValueListener into setValue, and from there to onConfirm once the picker reports it is
 * finished. The title is the label for the preference key.
 */
package com.dorlavia.android.util.widget.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.dorlavia.android.util.Labels;

import com.dorlavia.android.util.widget.colorpicker.ColorPickerListener;
import com.dorlavia.android.util.widget.colorpicker.ColorPickerView;

public final class ColorPreference extends IntPreference {

	private ColorPickerView picker;
	
	private final boolean advancedMode;
	
	private final ColorPickerListener listener;
	
	private ColorPreference(Context context, String prefKey, int defaultValue) {
		super(context, prefKey, defaultValue);
		advancedMode = true;
		listener = new PickerValueListener(this);
		setTitle(Labels.get(prefKey));
		setDialogTitle(Labels.get("dialog.picker.title"));
	}
	
	public ColorPreference(Context context, String prefKey, int defaultValue, byte stub) {
		this(context, prefKey, defaultValue);
	}
	
	@Override
	protected final View createContentView() {
		// The picker is rebuilt each time the dialog content is created. It gets both the stored
		// value and pendingValue, so an edit restored from saved state shows again.
		picker = new ColorPickerView(getContext(), listener, value,
				pendingValue);
		picker.setAutoSelection(true);
		picker.setAdvancedMode(advancedMode);
		return picker;
	}

	@Override
	protected final void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		super.onPrepareDialogBuilder(builder);
	}


}
