/*
 * Gives the settings activity a new screen from its own preference manager, then adds the shared
 * preferences to it.
 */
package com.dorlavia.tazer;

import com.dorlavia.android.util.widget.preference.PPreferenceActivity;

/**
 * The tazer app's settings: the common preferences.
 */
public class Preferences extends PPreferenceActivity
{
    @Override
    protected void initPreferences()
    {
        setPreferenceScreen(getPreferenceManager().createPreferenceScreen(this)) ;
        addCommonPreferences() ;
    }
}
