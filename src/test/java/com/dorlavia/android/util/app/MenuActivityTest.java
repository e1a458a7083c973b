/*
 * Checks that MenuActivity turns the items added in addMenuItems into a bar of buttons and routes
 * a button tap to onOptionsItemSelected with that item's id. It also checks that the buttons stop
 * taking taps while a dialog is shown, until the window regains focus.
 */
package com.dorlavia.android.util.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /**
     * Adds two items with ids 7 and 8 and keeps the id of the last selected item in selected, so a
     * tap can be traced to its menu item.
     */
    public static class Menus extends MenuActivity {
        int selected;

        @Override
        public void addMenuItems(Menu menu) {
            menu.add(0, 7, 0, "One");
            menu.add(0, 8, 0, "Two");
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            selected = item.getItemId();
            return true;
        }

        @Override
        protected Dialog onCreateDialog(int id) {
            // Calls super first so MenuActivity's own dialog handling runs, then discards its
            // result and returns a plain message dialog.
            super.onCreateDialog(id);
            return new AlertDialog.Builder(this).setMessage("Dialog").create();
        }
    }

    @Test
    public void showsAButtonPerMenuItemAndATapSelectsIt() {
        Menus screen = Robolectric.setupActivity(Menus.class);
        ViewGroup bar = (ViewGroup) screen.menuBar.getView();

        assertEquals(2, bar.getChildCount());
        // Buttons follow the order of the menu.add calls, so index 1 is Two, whose id is 8.
        assertEquals("Two", ((Button) bar.getChildAt(1)).getText().toString());
        bar.getChildAt(1).performClick();
        assertEquals(8, screen.selected);
    }

    @Test
    public void theButtonsTakeTapsAgainOnceADialogIsDismissed() {
        ActivityController<Menus> controller = Robolectric.buildActivity(Menus.class).setup();
        Menus screen = controller.get();
        View button = ((ViewGroup) screen.menuBar.getView()).getChildAt(0);

        // Showing a dialog makes the bar's buttons unclickable.
        screen.showDialog(1);
        assertFalse(button.isClickable());
        ShadowDialog.getLatestDialog().dismiss();
        // Dismissal alone is not checked: the controller then delivers window focus, and only
        // after that are the buttons expected to take taps again.
        controller.windowFocusChanged(true);
        assertTrue(button.isClickable());
    }
}
