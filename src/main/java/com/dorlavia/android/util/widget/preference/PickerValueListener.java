/*
 * Each color change from the picker is written to the preference's pendingValue. Once the picker
 * reports it is finished, the value is confirmed and the dialog dismissed.
 */
package com.dorlavia.android.util.widget.preference;

import com.dorlavia.android.util.widget.colorpicker.ColorPickerListener;
import com.dorlavia.android.util.widget.colorpicker.ColorPickerView;

final class PickerValueListener implements ColorPickerListener {

	private ColorPreference preference;
	private boolean active;

	PickerValueListener(ColorPreference preference) {
		this.preference = preference;
		active = false;
	}

	@Override
	public final void onColorChanged(ColorPickerView picker, int color) {
		preference.setValue(color);

		if (picker.isFinished()) {
			preference.onConfirm();
			preference.getDialog().dismiss();
		}
	}

}
