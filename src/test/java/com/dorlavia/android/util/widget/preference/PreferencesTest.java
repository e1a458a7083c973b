/*
 * Exercises the dialog-based preference widgets inside a bare PPreferenceActivity. Each preference
 * is attached to the screen, opened by a click and driven through its dialog, and the result is
 * then checked in the default SharedPreferences. Every button press and color tap is followed by
 * idling the main looper, so posted work such as dismissing the dialog runs before the asserts.
 * The color tests reuse the show and tap helpers of ColorPickerViewTest at a fixed 700 x 400 size,
 * which fixes where the wheel lies.
 */
package com.dorlavia.android.util.widget.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.dorlavia.android.util.widget.colorpicker.ColorPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferencesTest {

    /** A settings screen as the apps build one, holding only the preference under test. */
    public static class Screen extends PPreferenceActivity {
        /**
         * Setting an empty screen gives open a place to attach the preference under test.
         */
        @Override
        protected void initPreferences() {
            setPreferenceScreen(getPreferenceManager().createPreferenceScreen(this));
        }
    }

    /**
     * The screen is created anew for each test instance, and stored is its default
     * SharedPreferences, where the asserts look for saved values.
     */
    private final Screen screen = Robolectric.setupActivity(Screen.class);
    private final SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(screen);

    private AlertDialog open(DialogPreference preference) {
        // A preference is attached only once, so reopening the same preference, as the
        // ColorPreference test does, skips the add and the preference is not listed twice.
        if (preference.getPreferenceManager() == null) {
            screen.getPreferenceScreen().addPreference(preference);
        }
        preference.performClick(screen.getPreferenceScreen());
        // The click is expected to show the preference's dialog, which is then read back as an
        // AlertDialog.
        return (AlertDialog) preference.getDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        // Clicks the real dialog button, then idles the main looper so that the listeners and the
        // dismissal run before the caller asserts.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first, root included, and returns the first view of the type in child order;
     * it returns null when nothing matches.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the advanced-mode picker, laid out at 700 x 400, halfway out on the wheel's red side. */
    private static void tapHalfRed(AlertDialog dialog) {
        // The picker is laid out at 700 x 400 before the tap, since the tap point only holds for
        // that layout; the 61.25 px offset is half the radius, which makes the radius 122.5 px,
        // with the centre at (485, 200).
        ColorPickerView picker = find(dialog.getWindow().getDecorView(), ColorPickerView.class);
        com.dorlavia.android.util.widget.colorpicker.ColorPickerViewTest.show(picker, 700, 400);
        com.dorlavia.android.util.widget.colorpicker.ColorPickerViewTest.tap(picker, 485 + 61.25f, 200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Hue 0, saturation 0.5 and full value: the color that both tap tests expect.
     */
    private static final int HALF_RED = Color.HSVToColor(new float[] {0f, 0.5f, 1f});

    @Test
    public void seekBarStoresTheValuePickedInItsDialog() {
        SeekBarPreference preference = new SeekBarPreference(screen, "level");
        AlertDialog dialog = open(preference);

        // Moving the bar updates the summary at once, before any button is pressed; the positive
        // button then writes 7 under level.
        find(dialog.getWindow().getDecorView(), SeekBar.class).setProgress(7);
        assertEquals("7", preference.getSummary().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);

        assertEquals(7, stored.getInt("level", -1));
    }

    @Test
    public void colorPickerStoresTheTappedColorAndCloses() {
        AlertDialog dialog = open(new ColorPickerPreference(screen, "background.color"));

        tapHalfRed(dialog);

        // A single tap both stores the color and closes the dialog, with no button pressed.
        assertEquals(HALF_RED, stored.getInt("background.color", -1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void colorPreferenceKeepsThePendingValueUntilConfirmed() {
        ColorPreference preference = new ColorPreference(screen, "shade", Color.BLACK, (byte) 0);

        AlertDialog dialog = open(preference);
        // Setting a value while the dialog is open writes nothing, and the negative button then
        // puts pendingValue back to the initial black.
        preference.setValue(Color.RED);
        assertFalse(stored.contains("shade"));
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Color.BLACK, preference.pendingValue);

        // After reopening, the same change is stored by the positive button.
        dialog = open(preference);
        preference.setValue(Color.RED);
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Color.RED, stored.getInt("shade", -1));

        dialog = open(preference);
        // A wheel tap stores its color over the red saved just before and closes the dialog.
        tapHalfRed(dialog);
        assertEquals(HALF_RED, stored.getInt("shade", -1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void nativeOrientationComparesTheDeviceWithTheSetting() {
        // The default device is a portrait phone at rotation 0: its native orientation is portrait.
        assertTrue(OrientationPreference.isNativeOrientation(screen, stored));
        // The first call on this portrait device leaves this key set to true.
        assertTrue(stored.getBoolean("orientation.native.portrait", false));

        // With the setting off, the portrait device no longer counts as native; once the stored
        // portrait flag is also cleared, the result is true again, so the answer depends on both
        // stored values together.
        stored.edit().putBoolean("orientation.native", false).commit();
        assertFalse(OrientationPreference.isNativeOrientation(screen, stored));

        stored.edit().putBoolean("orientation.native.portrait", false).commit();
        assertTrue(OrientationPreference.isNativeOrientation(screen, stored));
    }
}
