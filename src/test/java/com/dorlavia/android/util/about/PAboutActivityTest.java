/*
 * Builds an About screen from one section holding three kinds of block (plain text, a numbered
 * line, and an icon with text) and checks how PAboutActivity lays each one out as a table row
 * under the section title.
 */
package com.dorlavia.android.util.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dorlavia.android.util.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PAboutActivityTest {

    /** An app's About page. */
    public static class About extends PAboutActivity {
        /**
         * Returns one section titled Credits; the block order here is the row order the test reads
         * back.
         */
        @Override
        protected ArrayList getSections() {
            return new ArrayList(Arrays.asList(new AboutSection("Credits", new ArrayList(Arrays.asList(
                    new PAboutBlock("Plain"), new PAboutBlock("3", "Third"), new PAboutBlock(R.drawable.facebook, 32, 32, "Icon"))))));
        }
    }

    /**
     * Reads the text of a child that the layout is expected to make a TextView; a
     * ClassCastException here means the layout nesting changed.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void laysOutSimpleNumberedAndIconifiedBlocks() {
        About about = Robolectric.setupActivity(About.class);
        // Walks a fixed path from rootView: its second child, that child's second child, then its
        // first; this ties the test to the activity's exact view nesting, so any layout change
        // must be mirrored here.
        ViewGroup blocks = (ViewGroup) ((ViewGroup) ((ViewGroup) about.rootView.getChildAt(1)).getChildAt(1)).getChildAt(0);
        // Two more first-child steps reach the group holding the section title followed by its
        // table.
        blocks = (ViewGroup) ((ViewGroup) blocks.getChildAt(0)).getChildAt(0);

        assertEquals("Credits", text(blocks.getChildAt(0)));
        TableLayout table = (TableLayout) blocks.getChildAt(1);
        TableRow simple = (TableRow) table.getChildAt(0), numbered = (TableRow) table.getChildAt(1), iconified = (TableRow) table.getChildAt(2);
        // A plain block makes a row with a single cell, unlike the numbered and icon blocks, which
        // put a label or an image before their text.
        assertEquals(1, simple.getChildCount());
        assertEquals("Plain", text(simple.getChildAt(0)));
        // The number 3 is shown with a closing parenthesis and a trailing space, in its own cell.
        assertEquals("3) ", text(numbered.getChildAt(0)));
        assertEquals("Third", text(numbered.getChildAt(1)));
        assertNotNull(((ImageView) iconified.getChildAt(0)).getDrawable());
        assertEquals("Icon", text(iconified.getChildAt(1)));
    }
}
