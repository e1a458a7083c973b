package com.dorlavia.android.util.app;

import static org.junit.Assert.assertEquals;

import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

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
    }

    @Test
    public void showsAButtonPerMenuItemAndATapSelectsIt() {
        Menus screen = Robolectric.setupActivity(Menus.class);
        ViewGroup bar = (ViewGroup) screen.menuBar.getView();

        assertEquals(2, bar.getChildCount());
        assertEquals("Two", ((Button) bar.getChildAt(1)).getText().toString());
        bar.getChildAt(1).performClick();
        assertEquals(8, screen.selected);
    }
}
