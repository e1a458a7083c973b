/*
 * Receives the color a ColorPickerView reports as chosen, along with the view itself.
 */
package com.dorlavia.android.util.widget.colorpicker;

public interface ColorPickerListener {
	
    void onColorChanged(ColorPickerView widget, int c);
}
