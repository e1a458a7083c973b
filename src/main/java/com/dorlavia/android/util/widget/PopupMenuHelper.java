package com.dorlavia.android.util.widget;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.dorlavia.android.util.app.PActivity;

/**
 * The free apps' popup menu: filled by the activity's addMenuItems, its items handled by the
 * activity's onOptionsItemSelected. One popup shows at a time.
 */
public final class PopupMenuHelper {

	private static PopupMenu popup;

	public static void show(final PActivity activity, View anchor) {
		// Any popup still showing is closed first, so a second show replaces it rather than
		// stacking.
		dismiss();
		popup = new PopupMenu(activity, anchor);
		activity.addMenuItems(popup.getMenu());
		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				return activity.onOptionsItemSelected(item);
			}
		});
		popup.show();
	}

	public static void dismiss() {
		if (popup != null) {
			popup.dismiss();
			// Cleared so a later dismiss does nothing to the closed popup.
			popup = null;
		}
	}
}
