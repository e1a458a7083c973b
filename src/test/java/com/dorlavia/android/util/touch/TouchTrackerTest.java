/*
 * Feeds synthetic MotionEvents to both TouchTracker implementations and checks which TouchPoint
 * objects they reuse. The multi-touch tracker keeps one point per finger while that finger is down
 * and returns none after a lift. The single tracker keeps one point through a gesture and updates
 * its coordinates in place.
 */
package com.dorlavia.android.util.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TouchTrackerTest {

    /**
     * A one-pointer event at time 0 with the given action and position.
     */
    private static MotionEvent event(int action, float x, float y) {
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    /**
     * A two-pointer event with pointer ids 0 and 1, built with pointer count 2, precision 1 on
     * both axes, and zero meta state, buttons, device, edges, source and flags.
     */
    private static MotionEvent twoFingers(int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        properties[0].id = 0;
        properties[1].id = 1;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = x0;
        coords[0].y = y0;
        coords[1].x = x1;
        coords[1].y = y1;
        return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aFingerKeepsItsPointUntilItLifts() {
        TouchTracker tracker = new MultiTouchTracker();
        TouchPoint down = tracker.getTouches(event(MotionEvent.ACTION_DOWN, 10, 20))[0];
        TouchPoint[] both = tracker.getTouches(twoFingers(MotionEvent.ACTION_MOVE, 30, 40, 50, 60));

        // The point from the down event is the same object as pointer 0 of the move, and its
        // coordinates are updated in place to 30 and 40.
        assertSame(down, both[0]);
        assertEquals(30, down.getX());
        assertEquals(60, both[1].getY());
        // An up event leaves no touches.
        assertEquals(0, tracker.getTouches(event(MotionEvent.ACTION_UP, 30, 40)).length);
        // A new down after the lift gets a fresh point rather than the old one.
        assertNotSame(down, tracker.getTouches(event(MotionEvent.ACTION_DOWN, 1, 2))[0]);
    }

    @Test
    public void theSingleTrackerKeepsItsPointFromTheFirstGestureOn() {
        TouchTracker tracker = new SingleTouchTracker();
        TouchPoint first = tracker.getTouches(event(MotionEvent.ACTION_DOWN, 10, 20))[0];
        // The move reuses the point created on the down.
        assertSame(first, tracker.getTouches(event(MotionEvent.ACTION_MOVE, 11, 21))[0]);

        assertEquals(0, tracker.getTouches(event(MotionEvent.ACTION_UP, 11, 21)).length);
        // After a lift, the next down and move share one point, whose x is updated to 7.
        TouchPoint down = tracker.getTouches(event(MotionEvent.ACTION_DOWN, 5, 6))[0];
        TouchPoint moved = tracker.getTouches(event(MotionEvent.ACTION_MOVE, 7, 8))[0];
        assertSame(down, moved);
        assertEquals(7, moved.getX());
    }
}
