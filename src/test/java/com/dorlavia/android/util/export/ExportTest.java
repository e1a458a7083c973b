/*
 * Checks the export ContentProvider's uninstall record. Package-removed broadcasts are handed to
 * the receivers registered from the manifest, and the provider then serves the recorded packages
 * as a properties file at the uninstall URI. Until a removal is recorded, opening that URI throws
 * FileNotFoundException, while any other path gives null.
 */
package com.dorlavia.android.util.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ExportTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The flash variant of the provider, set up and attached by Robolectric; the URIs below use
     * its authority.
     */
    private final ContentProvider provider = Robolectric.setupContentProvider(ContentProvider.flash.class);
    private final Uri uninstall = Uri.parse("content://com.dorlavia.flash.export/uninstall");

    /**
     * Hands the broadcast to the receivers the manifest registers for it (Robolectric registers them
     * without their data scheme, so its sendBroadcast misses them for an intent with data).
     */
    private void removed(String packageName) {
        Intent intent = new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + packageName));
        // Calls onReceive directly on each registered receiver whose filter has the action, which
        // skips matching on the data scheme.
        for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (registered.intentFilter.hasAction(intent.getAction())) {
                registered.broadcastReceiver.onReceive(context, intent);
            }
        }
    }

    @Test
    public void removedPackagesOfTheMakerAreRecordedAndServed() throws Exception {
        try {
            provider.openFile(uninstall, "r");
            // Reached only if openFile returns, which would mean a record exists before any
            // removal.
            fail("nothing is recorded yet");
        } catch (FileNotFoundException expected) {
        }

        removed("com.dorlavia.tazer");
        // Of these two removals, only the first is expected in the record.
        removed("org.example.other");

        ParcelFileDescriptor served = provider.openFile(uninstall, "r");
        assertNotNull(served);
        Properties recorded = new Properties();
        // The served descriptor is read as a java.util.Properties file keyed by package name.
        try (FileInputStream in = new FileInputStream(served.getFileDescriptor())) {
            recorded.load(in);
        }
        assertTrue(recorded.containsKey("com.dorlavia.tazer"));
        assertFalse(recorded.containsKey("org.example.other"));
        // Exactly one key, so the second package was left out rather than stored under another
        // name.
        assertEquals(1, recorded.size());
        // An unknown path under the same authority yields null rather than an exception.
        assertNull(provider.openFile(Uri.parse("content://com.dorlavia.flash.export/other"), "r"));
    }
}
