/*
 * Holds the settings a hue color picker dialog is built from. Eight integer color and behaviour
 * values are reached through getters and setters, while the layout and drawing fields are public
 * and set directly by callers. The static defaults are the values used when a stored
 * semicolon-separated setting lacks a field or holds a non-integer one.
 */
package com.dorlavia.android.util.widget.colorpicker;

public final class ColorPickerHueConfiguration {

	public enum ModeIhm {
		ALL, HUE, HUE_BRIGHTNESS
	};
	
	/**
	 * The defaults are public static and not final, so any code may change them, and each later
	 * parse that falls back to a default sees the changed value.
	 */
	public static int defaultHue = 180, defaultSaturation = 213, defaultBrightness = 715, defaultAlpha = 72, 
		defaultAutoSelection = 1, defaultAdvancedMode = 1, defaultSelection = -1, defaultShowPreview = 1;
	
	/**
	 * The setters store each value exactly as given; no range is checked or clamped here.
	 */
	private int hue, saturation, brightness, alpha, autoSelection, advancedMode, selection, showPreview;

	
	public ModeIhm mode;
	
	public int originX;

	public int originY;
	public int width;
	public int height;
	public int hueSliderWidth;
	public int hueSliderHeight;
	public int padding;
	
	public int borderWidth;
	
	public int cursorRadius;
	public int cursorStrokeWidth;
	
	public int selectionX;
	public int selectionY;
	
	public int previewWidth;
	public int previewHeight;
	
	public int textSize;

	public int markerColor;
	public int backgroundColor;


	public final int getHue() {
		return hue;
	}


	public final void setHue(int hue) {
		this.hue = hue;
	}


	public final int getAlpha() {
		return alpha;
	}


	public final void setAlpha(int alpha) {
		this.alpha = alpha;
	}


	public final int getSaturation() {
		return saturation;
	}


	public final void setSaturation(int saturation) {
		this.saturation = saturation;
	}


	public final int getBrightness() {
		return brightness;
	}


	public final void setBrightness(int brightness) {
		this.brightness = brightness;
	}


	public final int getAutoSelection() {
		return autoSelection;
	}


	public final void setAutoSelection(int autoSelection) {
		this.autoSelection = autoSelection;
	}


	public final int getAdvancedMode() {
		return advancedMode;
	}


	public final void setAdvancedMode(int advancedMode) {
		this.advancedMode = advancedMode;
	}


	public final int getSelection() {
		return selection;
	}


	public final void setSelection(int selection) {
		this.selection = selection;
	}


	public final int getShowPreview() {
		return showPreview;
	}


	public final void setShowPreview(int showPreview) {
		this.showPreview = showPreview;
	}
	
}
