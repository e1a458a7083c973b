/*
 * Shows a ColorPickerView in the preference dialog and stores the chosen color as an int. Each
 * color change from the view reaches the listener, which passes it to the base class's
 * onValueChanged. When buttons are hidden or the view reports auto-selection, the listener also
 * commits the value and dismisses the dialog. The public constructor uses black as the default,
 * keeps the buttons and turns advanced mode on.
 */
package com.dorlavia.android.util.widget.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.dorlavia.android.util.Labels;
import com.dorlavia.android.util.Style;
import com.dorlavia.android.util.widget.colorpicker.ColorPickerListener;
import com.dorlavia.android.util.widget.colorpicker.ColorPickerView;

/**
 * <p>
 * A preference type that allows the user to choose a color.
 * </p>
 * <p>
 * It is displayed in a dialog.
 * </p>
 */

public class ColorPickerPreference extends AbstractDialogPreferenceInt {
	
	private final boolean			hideButtons;

	private final boolean			advancedMode;

	private final float				scale;

	private final int				initialSelection;

	private ColorPickerView			picker;

    private final ColorPickerListener listener;
	
	public ColorPickerPreference(Context context, String key) {
		this(context, key, Color.BLACK, false, true , 1f, -1);
	}

	private ColorPickerPreference(Context context, String key, int defaultValue,
			final boolean hideButtons, final boolean advancedMode,
			final float scale, final int initialSelection) {
		super(context, key, defaultValue);
	    this.hideButtons = hideButtons;
		this.advancedMode = advancedMode		;
		this.scale = scale;
		this.initialSelection = initialSelection;
	    this.listener = new ColorPickerListener() {
			@Override
			public void onColorChanged(ColorPickerView source, int color) {
				ColorPickerPreference.super.onValueChanged(color);
				// With the buttons hidden there is no confirm button, so each change is committed
				// and the dialog closed at once.
				if(hideButtons || source.isAutoSelection()) {
					commitValue();
					getDialog().dismiss();
				}
			}
	    };
		setTitle(Labels.get(key));
		setDialogTitle(Labels.get(key));
	}

	@Override
	protected final View createDialogView() {
		picker = new ColorPickerView(getContext(), listener, defaultValue,
				currentValue);
		// Auto-selection is switched on for every dialog view, whatever the constructor received.
		picker.setAutoSelection(true);
		picker.setAdvancedMode(advancedMode);
		return picker;
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		super.onPrepareDialogBuilder(builder);
		// Setting both buttons with null text and a null listener leaves the dialog without
		// confirm or cancel buttons.
		if (hideButtons) {
			builder.setNegativeButton(null, null);
			builder.setPositiveButton(null, null);
		}
	}

	@Override
	protected void showDialog(Bundle state) {
		super.showDialog(state);
		if (getDialog() instanceof AlertDialog) {
			Style.styleDialog((AlertDialog) getDialog());
		}
	}
}
