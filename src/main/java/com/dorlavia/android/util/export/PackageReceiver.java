/*
 * Records when packages under the com.dorlavia prefix are removed. On a package-removed broadcast
 * it stores the current time in milliseconds under the package name, in the properties that
 * ExportFiles loads and saves.
 */
package com.dorlavia.android.util.export;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.Properties;

import unnamed.ClassNames;
import unnamed.RemoteConfig;

public class PackageReceiver extends BroadcastReceiver 
{
	private final String TAG = ClassNames.getTag(PackageReceiver.class);

	@Override
	public void onReceive(Context context, Intent intent) 
	{
	    try
	    {
	        if( Intent.ACTION_PACKAGE_REMOVED.equals( intent.getAction() ))
	        {
	        	Uri uri = intent.getData();
	        	
	        	// For a package-removed intent the data URI has the form package:name, so the
	        	// scheme-specific part is the bare package name.
	        	String packageName = uri.getSchemeSpecificPart();
	        	// Packages outside the com.dorlavia prefix are ignored.
	        	if(packageName.startsWith("com.dorlavia"))
	        	{
	        		if( RemoteConfig.isDebug() )
	        		{
	        			Log.d(TAG, context.getPackageName() + " -> register uninstalled app: " + packageName );
	        		}	        		
	        		
	        		// Load, put, then save: a repeated removal of the same package overwrites its
	        		// earlier timestamp.
	        		Properties properties = ExportFiles.loadProperties(context);
	        		properties.put( packageName, String.valueOf(System.currentTimeMillis()) );
	        		ExportFiles.saveProperties(context, properties);
	        	}
	        }
	    } 
	    catch( Throwable t )
	    {
	        // Any failure, including a missing data URI, is caught and printed, so onReceive never
	        // throws.
	        t.printStackTrace();
	    }
	}
}
