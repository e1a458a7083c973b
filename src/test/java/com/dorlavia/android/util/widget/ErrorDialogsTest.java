/*
 * Checks which message ErrorDialogs.showError puts in its alert for each kind of failure, and that
 * some failures show no dialog at all. Every cause is wrapped twice, in a RuntimeException inside
 * an ExecutionException, so the mapping has to look through both wrappers to reach the root cause.
 */
package com.dorlavia.android.util.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;

import com.dorlavia.android.util.Labels;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ErrorDialogsTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private String messageFor(Throwable cause) {
        // Clearing the latest dialog first means a null result shows that this call opened no
        // dialog, rather than reading one left by an earlier call.
        ShadowAlertDialog.reset();
        ErrorDialogs.showError(activity, new ExecutionException(new RuntimeException(cause)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void theDialogFollowsTheCause() {
        // The two SocketExceptions differ only in their message yet map to different labels, so
        // the message text takes part in the choice; an interrupted read counts as a server
        // problem, a plain IOException as no connection, and an unrelated exception shows nothing.
        assertEquals(Labels.get("error.connection.no.http"), messageFor(new SocketException("Network unreachable")));
        assertEquals(Labels.get("error.connection.server"), messageFor(new SocketException("Connection refused")));
        assertEquals(Labels.get("error.connection.server"), messageFor(new InterruptedIOException()));
        assertEquals(Labels.get("error.connection.no.http"), messageFor(new IOException()));
        assertNull(messageFor(new IllegalStateException()));
    }
}
