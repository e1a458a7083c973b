/*
 * Serves one file to other apps: openFile returns a read-only descriptor for the file from
 * ExportFiles.getUninstallFile when the requested URI ends in "uninstall". query, insert, update,
 * delete and getType do nothing and return null or 0. The nested empty subclasses inherit this
 * behaviour unchanged, which gives several distinct provider classes with identical logic.
 */
package com.dorlavia.android.util.export;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;

import unnamed.ClassNames;
import unnamed.RemoteConfig;

public class ContentProvider extends android.content.ContentProvider 
{
	public static final String TAG = ClassNames.getTag(ContentProvider.class);

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) { return 0; }

	@Override
	public String getType(Uri uri) { return null; }

	@Override
	public Uri insert(Uri uri, ContentValues values) { return null; } 

	/**
	 * Returning true reports a successful start; the provider has no state to set up.
	 */
	@Override
	public boolean onCreate() { return true; }

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException 
	{
		// Stays null for any other URI, so such callers receive null rather than an exception.
		ParcelFileDescriptor pfd = null;
		String fileName = "uninstall";

		// Matches on the end of the whole URI string, so a path ending in "preuninstall" also
		// matches. The requested mode is ignored, and the file is always opened read-only.
		if(uri.toString().endsWith(fileName)) 
		{
			if( RemoteConfig.isDebug() )
			{
				Log.d(TAG, getContext().getPackageName() + ": onpenFile with instance: " + 
						getClass().getSimpleName() + ", " + RemoteConfig.getInstance().getString( "package.free" ));
			}

			File file = ExportFiles.getUninstallFile( getContext() );
			// A missing file is reported as FileNotFoundException, the exception openFile declares
			// for this case.
			if (!file.exists()) 
			{
				throw new FileNotFoundException();
			}
			pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
		}
		return pfd;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) 
	{
		return null;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) 
	{
		return 0;
	}

	
	public static class wine extends ContentProvider {}
	public static class whip extends ContentProvider {}
	public static class whistleme extends ContentProvider {}
	public static class windmill extends ContentProvider {}
	public static class stungun extends ContentProvider {}
	public static class spray extends ContentProvider {}
	public static class siren extends ContentProvider {}
	public static class shotgun extends ContentProvider {}
	public static class partyhorn extends ContentProvider {}
	public static class moto extends ContentProvider {}
	public static class milk extends ContentProvider {}
	public static class machinegun extends ContentProvider {}
	public static class hairyball extends ContentProvider {}
	public static class lighter extends ContentProvider {}
	public static class lightsaber extends ContentProvider {}
	public static class handclapper extends ContentProvider {}
	public static class gaslighter extends ContentProvider {}
	public static class fight extends ContentProvider {}
	public static class falldown extends ContentProvider {}
	public static class corkscrew extends ContentProvider {}
	public static class boxing extends ContentProvider {}
	public static class flash extends ContentProvider {}
	public static class candle extends ContentProvider {}
	public static class birthday extends ContentProvider {}
	public static class radar extends ContentProvider {}
	public static class bomb extends ContentProvider {}
	public static class airhorn extends ContentProvider {}
}
