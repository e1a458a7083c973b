/*
 * Checks, under Robolectric with a plain Application, that Style builds widgets from a loaded
 * properties set: a button's text size and its normal and pressed colours, and a default text
 * view's size and colour.
 */
package com.dorlavia.android.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StyleTest {

    @Test
    public void buttonAndTextViewTakeSizesAndColorsFromTheProperties() {
        Application context = RuntimeEnvironment.getApplication();
        // Text sizes come back in pixels, so each expected size is scaled by the screen density;
        // at density 1.5 a size of 18 reads 27.
        float density = context.getResources().getDisplayMetrics().density;
        // The test properties are loaded before any widget is created, so the factory calls below
        // see these values.
        Style.loadProperties("style-test");

        Button button = Style.createButton(context);
        assertEquals(18 * density, button.getTextSize(), 0.01f);
        assertEquals(Color.BLUE, button.getTextColors().getDefaultColor());
        // The pressed colour is looked up with a state set of pressed and enabled; 0 is the
        // fallback if no state matches, which would fail the check.
        assertEquals(Color.RED, button.getTextColors().getColorForState(
                new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled}, 0));

        TextView text = Style.createDefaultTextView(context);
        assertEquals(12 * density, text.getTextSize(), 0.01f);
        assertEquals(Color.rgb(0, 128, 0), text.getCurrentTextColor());
    }
}
