/*
 * Checks the settings screen of this package: which preferences appear for the device's camera and
 * flash features, how the transparency box and the color picker enable each other and ask for the
 * camera permission, and that the reset entry clears stored values. open sets the features before
 * it builds the activity, because the screen's contents differ with them.
 */
package com.dorlavia.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    private static Preferences open(boolean camera, boolean flash) {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        // Both features are set on the package manager shadow before setup, so the new screen sees
        // them.
        shadowOf(packages).setSystemFeature(PackageManager.FEATURE_CAMERA, camera);
        shadowOf(packages).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, flash);
        return Robolectric.setupActivity(Preferences.class);
    }

    /** The keys of the screen's preferences, categories opened, in order. */
    private static List<String> keys(PreferenceGroup group) {
        // Walks depth-first and adds each group's own key before its children's, so categories
        // appear as null entries.
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            keys.add(preference.getKey());
            if (preference instanceof PreferenceGroup) {
                keys.addAll(keys((PreferenceGroup) preference));
            }
        }
        return keys;
    }

    @Test
    public void holdsTheCameraBoxesOnlyWhereTheDeviceHasThem() {
        // With camera and flash, the transparency box and the flash box are present; without them
        // both are gone, while the null category entries and the color, vibrator and volume
        // entries stay.
        assertEquals(java.util.Arrays.asList(null, "background.transparent", "background.color", null, "flash", "vibrator", "volume", null),
                keys(open(true, true).getPreferenceScreen()));
        assertEquals(java.util.Arrays.asList(null, "background.color", null, "vibrator", "volume", null),
                keys(open(false, false).getPreferenceScreen()));
    }

    @Test
    public void transparencyDisablesTheColorPickerAndARefusedCameraUnchecksIt() {
        Preferences screen = open(true, true);
        CheckBoxPreference transparent = (CheckBoxPreference) screen.findPreference("background.transparent");
        Preference color = screen.findPreference("background.color");
        // The color picker starts disabled, and the first click turns transparency off, which
        // enables the picker without asking for any permission.
        assertFalse(color.isEnabled());

        transparent.performClick(screen.getPreferenceScreen());
        assertTrue(color.isEnabled());
        assertNull(shadowOf(screen).getLastRequestedPermission());

        // Turning transparency back on needs the camera, so the screen asks with request code 2,
        // and a refusal must uncheck the box and enable the color picker again.
        transparent.performClick(screen.getPreferenceScreen());
        assertEquals(2, shadowOf(screen).getLastRequestedPermission().requestCode);
        screen.onRequestPermissionsResult(2, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(transparent.isChecked());
        assertTrue(color.isEnabled());
    }

    @Test
    public void resetClearsTheStoredValues() {
        Preferences screen = open(true, true);
        SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(screen);
        ((CheckBoxPreference) screen.findPreference("vibrator")).performClick(screen.getPreferenceScreen());
        // The click turned vibrator off, so the reset can be seen turning it back on.
        assertFalse(Preferences.isVibrator(stored));
        // A stored ratio gives the reset a value to remove.
        Preferences.saveColorRatio(stored, 0.3f);

        android.preference.PreferenceScreen root = screen.getPreferenceScreen();
        // The screen's last entry opens a confirmation, and the main looper is idled after the
        // positive button so the clearing runs.
        root.getPreference(root.getPreferenceCount() - 1).performClick(root);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Cleared keys are removed rather than rewritten, and the vibrator box shows as checked
        // again.
        assertFalse(stored.contains("color.ratio"));
        assertTrue(((CheckBoxPreference) screen.findPreference("vibrator")).isChecked());
    }
}
