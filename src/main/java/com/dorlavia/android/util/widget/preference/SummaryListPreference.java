/*
 * The summary is set once, when the preference joins a hierarchy; later changes are shown by
 * SummaryUpdateListener.
 */
package com.dorlavia.android.util.widget.preference;

import android.content.Context;
import android.preference.ListPreference;
import android.preference.PreferenceManager;

/**
* ListPreference that shows the selected entry as its summary.
*/
final class SummaryListPreference extends ListPreference {

   SummaryListPreference(Context context) {
       super(context);
   }

   @Override
   protected final void onAttachedToHierarchy(PreferenceManager preferenceManager) {
       super.onAttachedToHierarchy(preferenceManager);
       // This runs after the super call, so it reads the entry once the preference is attached.
       setSummary(getEntry());
   }
}
