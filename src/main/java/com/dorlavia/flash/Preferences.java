/*
 * Two jobs in one class. Static helpers read and write the settings under fixed keys with
 * defaults, and Application and Launcher use them. The activity part builds the settings screen
 * from those same keys, so a value changed here is what loadSettingsAndResume reads next. Controls
 * that need hardware are added only when the device supports them.
 */
package com.dorlavia.flash;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceCategory;

import com.dorlavia.android.util.app.AppTheme;
import com.dorlavia.android.util.camera.CameraSupport;
import com.dorlavia.android.util.sound.ihm.VolumePreference;
import com.dorlavia.android.util.widget.preference.CallbackDelegate;
import com.dorlavia.android.util.widget.preference.ColorPickerPreference;
import com.dorlavia.android.util.widget.preference.PPreferenceActivity;

import unnamed.CameraPermissionManager;
import unnamed.SoundSets;
import com.dorlavia.android.util.Labels;

public class Preferences extends PPreferenceActivity {
    
    public static int getBackgroundColor(SharedPreferences preferences) {
        // Black is the default, but the transparent flag defaults to true, so this color is not
        // used until transparency is turned off.
        return preferences.getInt("background.color", Color.BLACK);
    }
    
    public static void saveFlashRatio(SharedPreferences preferences, float flashRatio) {
        // commit writes to disk synchronously on the calling thread, and each save helper commits
        // separately.
        preferences.edit().putFloat("flash.ratio", flashRatio).commit();
    }
    
    public static void saveMoveBottom(SharedPreferences preferences, boolean moveBottom) {
        preferences.edit().putBoolean("move.bottom", moveBottom).commit();
    }
    
    public static void saveColorRatio(SharedPreferences preferences, float colorRatio) {
        preferences.edit().putFloat("color.ratio", colorRatio).commit();
    }
    
    public static boolean isVibrator(SharedPreferences preferences) {
        return preferences.getBoolean("vibrator", true);
    }
    
    public static boolean isFlash(SharedPreferences preferences) {
        return preferences.getBoolean("flash", true);
    }
    
    public static boolean isBackgroundTransparent(SharedPreferences preferences) {
        // Defaults to true, so a fresh install starts with a transparent background.
        return preferences.getBoolean("background.transparent", true);
    }
    
    public static String getSounds(SharedPreferences preferences) {
        return preferences.getString("sounds", SoundSets.DEFAULT.key);
    }
    
    public static float getFlashRatio(SharedPreferences preferences) {
        // The flash ratio defaults to 0.5 and the color ratio to 1.
        return preferences.getFloat("flash.ratio", 0.5f);
    }
    
    public static float getColorRatio(SharedPreferences preferences) {
        return preferences.getFloat("color.ratio", 1f);
    }
    
    public static boolean isMoveBottom(SharedPreferences preferences) {
        return preferences.getBoolean("move.bottom", false);
    }
    
    public static int getSkin(SharedPreferences preferences) {
        String value = preferences.getString("skin", "skin.1");
        if ("skin.1".equals(value)) {
            return 1;
        }
        return 1;
    }
    
    private CheckBoxPreference flashPref;
    private CheckBoxPreference backgroundTransparentPref;
    private ColorPickerPreference colorPref;
    
    @Override
    protected final void updateColorPickerState(boolean transparent) {
        // While the background is transparent, the color picker is disabled.
        colorPref.setEnabled(!transparent);
    }
    
    @Override
    protected final void initPreferences() {
        // A new empty screen is created, so every preference below is added by this method.
        setPreferenceScreen(this.getPreferenceManager().createPreferenceScreen(this));
        
        PreferenceCategory generalCategory = createGeneralCategory();
        // The color picker is always added, while the transparency checkbox only appears when
        // camera preview is supported.
        this.colorPref = new ColorPickerPreference(this, "background.color");
        if (CameraSupport.isPreviewSupported(this)) {
            backgroundTransparentPref = CallbackDelegate.checkBoxPreference(this, "background.transparent");
            generalCategory.addPreference(backgroundTransparentPref);
        }
        generalCategory.addPreference(colorPref);
        
        PreferenceCategory hardwareCategory = createHardwareCategory();
        // The flash checkbox only appears on devices with a flash, otherwise flashPref stays null.
        if (CameraPermissionManager.get(this).hasFlash()) {
            flashPref = CallbackDelegate.checkBoxPreference(this, "flash");
            hardwareCategory.addPreference(flashPref);
        }
        hardwareCategory.addPreference(CallbackDelegate.checkBoxPreference(this, "vibrator"));
        hardwareCategory.addPreference(new VolumePreference(this));
        addCommonPreferences();
        
        // Either argument can be null when its checkbox was skipped above.
        bindCheckBoxes(backgroundTransparentPref, flashPref);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppTheme.applyTheme(this);
        super.onCreate(savedInstanceState);
        this.setTitle(Labels.get("preferences.title"));
    }
    
}
