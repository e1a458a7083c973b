/*
 * Lets the user pick a color in a hue picker dialog and keeps the choice as one string of eight
 * semicolon-separated integers. createDialogView parses the current text into the shared
 * configuration and builds the dialog. Pressing the first dialog button reads the dialog's
 * progress back and joins it in the same field order. The listener then updates the text, commits
 * it and, when key is set, removes that entry from preferences. loadConfiguration reads the same
 * format from SharedPreferences into an HsvColor, scaling fields on the way; onActivityDestroy
 * disposes the dialog created by createDialogView.
 */
package com.dorlavia.android.util.widget.preference;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.dorlavia.android.util.Style;
import com.dorlavia.android.util.graphics.HsvColor;
import com.dorlavia.android.util.widget.colorpicker.ColorPickerHueConfiguration;
import com.dorlavia.android.util.widget.colorpicker.ColorPickerHueDialog;

import java.util.LinkedHashMap;

public class ColorPickerHuePreference extends AbstractDialogPreferenceString {

	private ColorPickerHueDialog picker;
	private ColorPickerHueDialog.ColorSelectListener listener;

	private ColorPickerHueConfiguration configuration = new ColorPickerHueConfiguration();
	private SharedPreferences preferences;	
	private LinkedHashMap savedValues;
	
	private String key;
	
	/**
	 * Returns field n of the semicolon-split string as an int, or defaultValue when s is null, has
	 * too few fields, or the field is not an integer. For example, "180;213" with n 1 gives 213,
	 * and with n 2 gives the default. "180;;5" with n 1 hits the empty field, fails to parse and
	 * also gives the default.
	 */
	private static int parseConfigValue(String s, int n, int defaultValue) {
		if (s != null) {
			String[] values = s.split(";");
			if(values!= null && n < values.length) {
				try {
					return Integer.parseInt(values[n]);
				}
				catch(NumberFormatException ex) {
				}
			}
		}
		return defaultValue;
	}
	
	// Stored value format: hue;saturation;brightness;alpha;autoSelection;advancedMode;selection;showPreview
	public static HsvColor loadConfiguration(SharedPreferences preferences, String key) {
		HsvColor configuration = new HsvColor();
		
		// The defaults are joined in the stored field order, so an absent key yields the default
		// for every field.
		String defaultValues = ColorPickerHueConfiguration.defaultHue + ";" + ColorPickerHueConfiguration.defaultSaturation + ";" 
				+ ColorPickerHueConfiguration.defaultBrightness+ ";" + ColorPickerHueConfiguration.defaultAlpha + ";" 
				+ ColorPickerHueConfiguration.defaultAutoSelection + ";" + ColorPickerHueConfiguration.defaultAdvancedMode + ";"
				+ ColorPickerHueConfiguration.defaultSelection + ";" + ColorPickerHueConfiguration.defaultShowPreview;
		
		// The stored hue is shifted by -180, so the default 180 becomes 0.0. The preference string
		// is fetched again for each field, and a short stored string falls back field by field.
		configuration.setHue((float) (parseConfigValue(preferences.getString(key, defaultValues), 0, ColorPickerHueConfiguration.defaultHue) - 180));
		// Saturation, brightness and alpha are stored in thousandths, so the defaults 213, 715 and
		// 72 become 0.213, 0.715 and 0.072.
		configuration.setSaturation(parseConfigValue(preferences.getString(key, defaultValues), 1, ColorPickerHueConfiguration.defaultSaturation) / 1000f);
		configuration.setBrightness(parseConfigValue(preferences.getString(key, defaultValues), 2, ColorPickerHueConfiguration.defaultBrightness) / 1000f);
		configuration.setAlpha(parseConfigValue(preferences.getString(key, defaultValues), 3, ColorPickerHueConfiguration.defaultAlpha) /1000f);
		configuration.setAutoSelection(parseConfigValue(preferences.getString(key, defaultValues), 4, ColorPickerHueConfiguration.defaultAutoSelection));
		configuration.setAdvancedMode(parseConfigValue(preferences.getString(key, defaultValues), 5, ColorPickerHueConfiguration.defaultAdvancedMode));
		configuration.setSelection(parseConfigValue(preferences.getString(key, defaultValues), 6, ColorPickerHueConfiguration.defaultSelection));
		configuration.setShowPreview(parseConfigValue(preferences.getString(key, defaultValues), 7, ColorPickerHueConfiguration.defaultShowPreview));
		
		return configuration;
	}
	
	@Override
	protected final View createDialogView() {
		// Receives the joined string built in onClick. It sets the text before committing it, so
		// the commit stores the new value.
		listener = new ColorPickerHueDialog.ColorSelectListener() {
			@Override
			public final void onColorSelected(String color) {
				ColorPickerHuePreference.super.onTextChanged(color);
				commitValue();
				if(key != null) {
					preferences.edit().remove(key).commit();
				}
			}
		};
		// Unlike loadConfiguration, the raw integers are kept here, so hue 180 stays 180 and
		// saturation 213 stays 213. A null currentText gives every default.
		configuration.setHue(parseConfigValue(currentText, 0, ColorPickerHueConfiguration.defaultHue));
		configuration.setSaturation(parseConfigValue(currentText, 1, ColorPickerHueConfiguration.defaultSaturation));
		configuration.setBrightness(parseConfigValue(currentText, 2, ColorPickerHueConfiguration.defaultBrightness));
		configuration.setAlpha(parseConfigValue(currentText, 3, ColorPickerHueConfiguration.defaultAlpha));
		configuration.setAutoSelection(parseConfigValue(currentText, 4, ColorPickerHueConfiguration.defaultAutoSelection));
		configuration.setAdvancedMode(parseConfigValue(currentText, 5, ColorPickerHueConfiguration.defaultAdvancedMode));
		configuration.setSelection(parseConfigValue(currentText, 6, ColorPickerHueConfiguration.defaultSelection));
		configuration.setShowPreview(parseConfigValue(currentText, 7, ColorPickerHueConfiguration.defaultShowPreview));
		// The configuration field is created once, so the same instance, with any layout fields
		// already set, is passed to each newly built dialog.
		picker = new ColorPickerHueDialog(getContext(), savedValues, configuration, preferences);
		return picker;
	}
	
	@Override
	public void onActivityDestroy() {
		super.onActivityDestroy();
		// picker is assigned only in createDialogView, so disposal relies on the dialog view
		// having been created first.
		picker.dispose();
	}

	
	@Override
    public void onClick(DialogInterface dialog, int which) {
		super.onClick(dialog, which);
		switch (which)
		{
		// BUTTON1 is the positive button. The fields are joined in the order parseConfigValue
		// reads them, so the string written here parses back into the same values.
		case DialogInterface.BUTTON1: {
			ColorPickerHueConfiguration progress = picker.getProgress();
			listener.onColorSelected(progress.getHue() + ";" + progress.getSaturation() + ";" + progress.getBrightness() + ";" + progress.getAlpha() + ";" + progress.getAutoSelection() + ";" + progress.getAdvancedMode()+ ";" + progress.getSelection()+ ";" + progress.getShowPreview());
			break;
		}
		default:
			break;
		}
	}	
    
	@Override
	protected void showDialog(Bundle state)
	{
		super.showDialog(state);
		// Styling is applied only when the dialog is an AlertDialog.
		if(getDialog() instanceof AlertDialog) {
			Style.styleDialog((AlertDialog)getDialog());
		}
	}
}
