/*
 * Keeps the single Engine for the process and moves the engine's settings between the default
 * SharedPreferences and that engine. onCreate loads the preferences, wires an AppController into
 * the engine and sets the sound set. saveSettingsAndPause pauses the engine, then writes color
 * ratio, flash ratio and move-bottom. loadSettingsAndResume reads background, sounds and options
 * back, then switches the engine to NORMAL. Both depend on preferences having been set in
 * onCreate.
 */
package com.dorlavia.flash;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.dorlavia.android.util.app.PApplication;
import com.dorlavia.flash.engine.Engine;
import com.dorlavia.flash.engine.State;

import unnamed.AppController;
import unnamed.LightSettings;
import unnamed.SoundSets;

public class Application extends PApplication {
    
    private SharedPreferences preferences;
    
    private final Engine engine = new Engine();
    private AppController controller;
    
    /**
     * The cast succeeds only when the manifest declares this class as the application, otherwise
     * it throws ClassCastException.
     */
    public static Application getInstance(Context ctx) {
        return (Application) ctx.getApplicationContext();
    }
    
    public static Engine getEngine(Context ctx) {
        Application application = (Application) ctx.getApplicationContext();
        return application.engine;
    }
    
    protected final void saveSettingsAndPause() {
        engine.setState(State.PAUSE);
        Preferences.saveColorRatio(preferences, engine.options.colorRatio);
        Preferences.saveFlashRatio(preferences, engine.options.flashRatio);
        Preferences.saveMoveBottom(preferences, engine.options.moveBottom);
    }
    
    protected final void loadSettingsAndResume() {
        // Assumes the engine's settings object is a LightSettings, otherwise the cast throws
        // ClassCastException.
        LightSettings settings = (LightSettings) engine.getSettings();
        // The transparent flag takes precedence, so a stored color is ignored while it is set.
        if (Preferences.isBackgroundTransparent(preferences)) {
            settings.backgroundColor = Color.TRANSPARENT;
        }
        else {
            settings.backgroundColor = Preferences.getBackgroundColor(preferences);
        }
        
        engine.setSoundSet(SoundSets.fromKey(Preferences.getSounds(preferences)));
        
        engine.options.moveBottom = Preferences.isMoveBottom(preferences);
        engine.options.colorRatio = Preferences.getColorRatio(preferences);
        engine.options.flashRatio = Preferences.getFlashRatio(preferences);
        engine.options.backgroundTransparent = Preferences.isBackgroundTransparent(preferences);
        
        // NORMAL is set last, so the engine leaves PAUSE only after every option above is in
        // place.
        engine.setState(State.NORMAL);
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        
        controller = new AppController(this, this.engine, this.preferences);
        engine.setController(controller);
        // The sound set is applied at startup as well as on each resume, so the engine has one
        // before the first activity resumes.
        engine.setSoundSet(SoundSets.fromKey(Preferences.getSounds(preferences)));
    }
}
