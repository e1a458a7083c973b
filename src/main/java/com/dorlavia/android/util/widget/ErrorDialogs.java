/*
 * Turns a failure into an alert dialog by searching the throwable's first two causes for socket,
 * interrupted-IO or other IO exceptions. It shows the dialog if one results, and logs the
 * throwable at SEVERE either way.
 */
package com.dorlavia.android.util.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.dorlavia.android.util.Labels;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ErrorDialogs {

	private static AlertDialog createServerErrorDialog(final Context c) {
		AlertDialog.Builder builder = new AlertDialog.Builder(c);
		builder.setMessage(Labels.get("error.connection.server"));
		builder.setTitle(Labels.get("error.connection.title"));
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setPositiveButton(Labels.get("dialog.ok"), new OkClickListener());
		return builder.create();
	}

	private static AlertDialog createUnknownErrorDialog(Context c, String url) {
		// no dialog is shown for other errors
		return null;
	}

	/**
	 * Looks only at e's cause and that cause's cause, never at e itself, so an IOException thrown
	 * with no cause finds nothing.
	 */
	private static Throwable findCause(Class clazz, Throwable e) {
		Throwable cause = e.getCause();
		Throwable cause2 = cause == null ? null : cause.getCause();
		if (cause != null && clazz.isAssignableFrom(cause.getClass()))
			return cause;
		if (cause2 != null && clazz.isAssignableFrom(cause2.getClass()))
			return cause2;
		else
			return null;
	}

	public static void showError(final Context c, Throwable e) {
		AlertDialog dialog = createErrorDialog(c, e);
		if (dialog != null) {
			dialog.show();
		}
		Logger.getLogger(ErrorDialogs.class.getName()).log(Level.SEVERE, null, e);
	}

	private static AlertDialog createNoHttpDialog(final Context c) {
		AlertDialog.Builder builder = new AlertDialog.Builder(c);
		builder.setMessage(Labels.get("error.connection.no.http"));
		builder.setTitle(Labels.get("error.connection.title"));
		builder.setIcon(android.R.drawable.ic_dialog_alert);
		builder.setPositiveButton(Labels.get("dialog.activate"), new WirelessSettingsListener(c));
		builder.setNegativeButton(Labels.get("dialog.cancel"), new CancelClickListener());
		return builder.create();
	}

	private static AlertDialog createErrorDialog(final Context c, Throwable e) {
		if (e != null) {
			// SocketException and InterruptedIOException are both IOException subclasses, so they
			// must be tested before the plain IOException branch, which would otherwise catch
			// them.
			SocketException se = (SocketException) findCause(SocketException.class, e);
			if (se != null) {
				// Only this exact message leads to the wireless-settings dialog; any other socket
				// error is treated as a server problem.
				if ("Network unreachable".equals(se.getMessage())) {
					return createNoHttpDialog(c);
				} else {
					return createServerErrorDialog(c);
				}
				
			} else if (findCause(InterruptedIOException.class, e) != null) {
				return createServerErrorDialog(c);
			} else if (findCause(IOException.class, e) != null) {
				return createNoHttpDialog(c);
			}
		}
		
		// Reached for a null throwable or for causes that match none of the checks; it yields
		// null, so showError shows no dialog.
		return createUnknownErrorDialog(c, null);
	}
}
