/*
 * Checks that BorderLayout sizes and places its top, bottom, left, right and center children
 * inside a 400 x 300 box, and that clearing the top child lets the center grow into the freed
 * space. The children take their sizes only from the minimum width and height that sized sets.
 * Each check runs measure and then layout, in that order, before it reads any size or position.
 */
package com.dorlavia.android.util.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BorderLayoutTest {

    /**
     * Gives an empty ImageView a minimum size so the layout has a preferred size to work from; a 0
     * leaves that axis to the layout, as the top view's width of 400 shows.
     */
    private static View sized(int width, int height) {
        View view = new ImageView(RuntimeEnvironment.getApplication());
        view.setMinimumWidth(width);
        view.setMinimumHeight(height);
        return view;
    }

    @Test
    public void regionsSitAroundTheCenterAndAnEmptiedRegionCollapses() {
        BorderLayout layout = new BorderLayout(RuntimeEnvironment.getApplication());
        View top = sized(0, 20), bottom = sized(0, 30), left = sized(40, 0), right = sized(50, 0), center = sized(0, 0);
        layout.setTop(top);
        layout.setBottom(bottom);
        layout.setLeft(left);
        layout.setRight(right);
        layout.setCenter(center);

        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 400, 300);

        assertEquals(20, top.getHeight());
        assertEquals(400, top.getWidth());
        assertEquals(30, bottom.getHeight());
        // The center's top-left corner sits past the left column (40) and under the top bar (20),
        // and its size is what remains: 400 - 40 - 50 = 310 by 300 - 20 - 30 = 250.
        int[] centerBox = box(center);
        assertEquals(40, centerBox[0]);
        assertEquals(20, centerBox[1]);
        assertEquals(400 - 40 - 50, center.getWidth());
        assertEquals(300 - 20 - 30, center.getHeight());

        // With the top cleared, a fresh measure and layout give its 20 px back to the center: 300
        // - 30 = 270.
        layout.setTop(null);
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 400, 300);
        assertEquals(300 - 30, center.getHeight());
    }

    /** Left and top of a view in the layout's coordinates. */
    private static int[] box(View view) {
        // Adds up the offsets of the view and each ancestor until it reaches the layout, so a
        // child nested in a wrapper still reports layout coordinates; the view must sit somewhere
        // under a BorderLayout.
        int x = 0, y = 0;
        for (View v = view; !(v instanceof BorderLayout); v = (View) v.getParent()) {
            x += v.getLeft();
            y += v.getTop();
        }
        return new int[] {x, y};
    }
}
