/*
 * A change listener used by CallbackDelegate.listPreference. It finds the new value's index and
 * shows the entry at that index as the summary.
 */
package com.dorlavia.android.util.widget.preference;

import android.preference.ListPreference;
import android.preference.Preference;

/**
* Updates the summary to the selected entry when the value changes.
*/
final class SummaryUpdateListener implements Preference.OnPreferenceChangeListener {

   @Override
public final boolean onPreferenceChange(Preference preference, Object newValue) {
       ListPreference listPreference = (ListPreference) preference;
       int index = listPreference.findIndexOfValue((String) newValue);
       listPreference.setSummary(listPreference.getEntries()[index]);
       // Returning true lets the new value be stored.
       return true;
   }
}
