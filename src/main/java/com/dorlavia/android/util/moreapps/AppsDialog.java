/*
 * Wraps an AppListAdapter in an AlertDialog list titled from Labels. When a row is tapped, it
 * opens that app's path with a view intent and then dismisses the dialog. show resets the adapter
 * first, so the rows are reloaded only once the adapter's refresh interval has passed.
 */
package com.dorlavia.android.util.moreapps;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.widget.ListAdapter;

import com.dorlavia.android.util.Labels;

import java.util.logging.Level;
import java.util.logging.Logger;

public class AppsDialog implements DialogInterface.OnClickListener {

    private Dialog dialog;
    private AppListAdapter adapter;

    private Context context;

    public AppsDialog(Context context, String category) {
        this.adapter = new AppListAdapter(context, category);
        this.dialog = createDialog(context, adapter);
        // context is assigned after createDialog, but it is read only in onClick, which can only
        // run once the dialog is shown.
        this.context = context;
    }

    private Dialog createDialog(Context context, ListAdapter adapter) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(Labels.get("other.apps"));
        builder.setAdapter(adapter, this);

        return builder.create();
    }

    /**
     * Adds a menu entry with item id 11111, and callers must check for that same id when handling
     * the selection.
     */
    public static void addMenuItem(Menu menu) {
        menu.add(0, 11111, 0, Labels.get("more.apps"))
                .setIcon(android.R.drawable.ic_menu_add);
    }

    private void dismissDialog() {
        dialog.dismiss();
    }

    public final void show() {
        adapter.reset();
        dialog.show();
    }

    public final void refresh() {
        adapter.refresh();
    }

    @Override
    public void onClick(DialogInterface di, int index) {
        // A click at an index beyond the loaded rows skips the launch and only dismisses the
        // dialog.
        if (index < adapter.getCount()) {
            try {
                App app = (App) adapter.getItem(index);

                Intent playStore = new Intent(Intent.ACTION_VIEW);
                playStore.setData(Uri.parse(app.getPath()));

                context.startActivity(playStore);
            } catch (ActivityNotFoundException e) {
                Logger.getLogger(AppsDialog.class.getName()).log(Level.INFO, e.getMessage(), e);
            }
        }
        dismissDialog();
    }

}
