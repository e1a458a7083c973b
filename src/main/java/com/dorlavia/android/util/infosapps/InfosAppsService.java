package com.dorlavia.android.util.infosapps;

import java.util.EnumMap;
import java.util.Map;

public abstract interface InfosAppsService
{
	/**
	 * Superseded by the string-keyed variant below.
	 */
	@Deprecated
	public abstract EnumMap getInfosApps(EnumMap infos);

	public abstract Map getInfosAppsAsString(Map infos);
}
