/*
 * Checks, under Robolectric, that ShareHelper.canOpen is true for a package only when some
 * activity resolves the market details intent for that package.
 */
package app.share;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareHelperTest {

    @Test
    public void canOpenOnlyAStorePageThatAnAppHandles() {
        Application context = RuntimeEnvironment.getApplication();
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Page";
        // Registers a handler only for the market URI of com.dorlavia.tazer, so that intent alone
        // resolves.
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dorlavia.tazer")), store);

        assertTrue(ShareHelper.canOpen(context, "com.dorlavia.tazer"));
        // No activity was registered for this package's market URI, so canOpen returns false.
        assertFalse(ShareHelper.canOpen(context, "com.dorlavia.other"));
    }
}
