/*
 * Remote contract returning the list of apps for a locale and a category.
 */
package com.dorlavia.android.util.moreapps;

import java.util.List;
import java.util.Locale;

public interface OtherAppsService {
	
	List getOthersApps(Locale locale, String category);
	
}
