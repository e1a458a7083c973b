/*
 * Declares map-in, map-out app-info lookups; the EnumMap variant is deprecated.
 */
package com.dorlavia.android.util.infosapps;

import java.util.EnumMap;
import java.util.Map;

public interface InfosAppsService
{
	@Deprecated
	EnumMap getInfosApps(EnumMap infos);

	Map getInfosAppsAsString(Map infos);
}
