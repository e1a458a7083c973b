/*
 * Drives ColorPickerView with real touch events after laying it out and drawing it once, and
 * records each color it reports through its listener. tap and show are public static so that other
 * tests can reuse them on the same picker. show has to run before tap, because the tap coordinates
 * rely on the wheel and bar positions that layout fixes.
 */
package com.dorlavia.android.util.widget.colorpicker;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ColorPickerViewTest {

    /** Taps the view at (x, y) and lifts the finger there. */
    public static void tap(View view, float x, float y) {
        // Sends only a down and an up at the same point, 10 ms apart, with no move in between.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Lays the view out at width by height and draws it once. */
    public static void show(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        view.draw(new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void aTouchOnTheWheelOrTheBarReportsItsColor() {
        final List<Integer> colors = new ArrayList<>();
        ColorPickerView picker = new ColorPickerView(RuntimeEnvironment.getApplication(), new ColorPickerListener() {
            @Override
            public void onColorChanged(ColorPickerView widget, int c) {
                colors.add(c);
            }
        }, Color.BLACK, Color.RED);
        // The test expects each tap to reach the listener without any further confirmation, so
        // colors fills in tap order.
        picker.setAutoSelection(true);
        // 400 x 300, simple mode: wheel radius 140 centred at (155, 150); bar x 305..385, y 10..290.
        show(picker, 400, 300);

        // A point 70 px right of the centre is half of the 140 px radius on the horizontal line,
        // giving hue 0 at saturation 0.5 and full value.
        tap(picker, 155 + 70, 150);
        assertEquals(Color.HSVToColor(new float[] {0f, 0.5f, 1f}), (int) colors.get(0));

        // On the bar, y = 80 is 70 px into its 280 px height, a quarter of the way down; the test
        // expects that point to give a red of 128.
        tap(picker, 345, 10 + 70);
        int shaded = colors.get(1);
        assertEquals(Color.argb(255, 128, 0, 0), shaded);
    }
}
