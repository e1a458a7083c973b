package com.dorlavia.android.util.widget.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;

import com.dorlavia.android.util.graphics.GraphicsUtil;

/**
 * A view for selecting a color from a color wheel and a shade bar. There are two modes of operation:
 * <dl>
 * <dt>Advanced</dt>
 * <dd>The wheel is shown as a shaded disc, and swatches of the original and the
 *  current color are shown beside it.</dd>
 * <dt>Simple</dt>
 * <dd>The wheel is shown as a ring around a dot of the current color.</dd>
 * </dl>
 * Advanced mode is chosen with {@link #setAdvancedMode}.
 * <p>A <em>selection</em> occurs when the user presses down on the color dot and then
 * lets go of the dot.  This is mainly useful when automatic selection
 * is disabled with {@link #setAutoSelection}.
 */
public class ColorPickerView extends View {

    /**
     * Hue stops in sweep order. Red is first and last so the sweep closes without a seam.
     */
    final private static int[] hueColors = {0xFFFF0000, 0xFFFF00FF, 0xFF0000FF, 0xFF00FFFF,
            0xFF00FF00, 0xFFFFFF00, 0xFFFF0000};

    /**
     * Black, current color, white. Slot 1 is overwritten in onDraw.
     */
    final private int[] shadeColors = {0xFF000000, 0x00000000, 0xFFFFFFFF};

    final private ColorPickerListener listener;
    final private RectF barRect = new RectF();
    final private int originalColor;

    final private Paint ringPaint, colorPaint, barPaint;

    private float radius, centerOffsetX, centerOffsetY, barX, barY, barWidth;
    private float wheelX, wheelY;
    private int unit, dotRadius;
    private int cellWidth, cellHeight, cellY; // swatch cells in advanced mode
    private int currentColor;
    private Rect swatchRect;
    private boolean shaderDirty = true;
    private boolean tracking, highlighted;
    private boolean advancedMode = false;
    private boolean autoSelect;
    private boolean touchEnded;

    public ColorPickerView(Context context, ColorPickerListener l, int oldColor, int currentColor) {
        super(context);
        listener = l;
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        originalColor = oldColor;
        this.currentColor = currentColor;
    }

    /**
     * Example: start 0, end 255, progress 0.5 gives round(127.5) = 128.
     */
    private static int interpolate(int start, int end, float progress) {
        return start + Math.round(progress * (end - start));
    }

    /**
     * Values at or beyond 0 and 1 return the end stops, so index + 1 stays in range. Example: 7
     * stops and value 0.25 give scaled 1.5, so the result is halfway between stops 1 and 2.
     */
    private static int sampleGradient(int[] colors, float value) {
        if (value <= 0) {
            return colors[0];
        } else if (value >= 1) {
            return colors[colors.length - 1];
        }
        float scaledValue = value * (colors.length - 1);
        int index = (int) scaledValue;
        float blendRatio = scaledValue - index;
        int color1 = colors[index];
        int color2 = colors[index + 1];
        int a = interpolate(Color.alpha(color1), Color.alpha(color2), blendRatio);
        int r = interpolate(Color.red(color1), Color.red(color2), blendRatio);
        int g = interpolate(Color.green(color1), Color.green(color2), blendRatio);
        int b = interpolate(Color.blue(color1), Color.blue(color2), blendRatio);
        return Color.argb(a, r, g, b);
    }

    // reports the current color to the listener
    private void notifyListener() {
        listener.onColorChanged(this, currentColor);
    }

    /**
     * Returns whether the color dot is being tracked.
     */
    public final boolean isTracking() {
        return tracking;
    }

    public final boolean isAutoSelection() {
        return autoSelect;
    }

    /**
     * True once the last touch has ended, with no dot being tracked.
     */
    public final boolean isFinished() {
        return touchEnded && !tracking;
    }

    @Override
    protected void onDraw(Canvas canvas) {
    	
        if (advancedMode) {
        	
        	canvas.save();
        	
        	// draw original color swatch
        	Paint cp = new Paint();
        	cp.setColor(originalColor);
        	// Original swatch spans cells 1–3, the arrow cell 3–4, and the current swatch cells
        	// 4–6. onTouchEvent hit-tests the field.
        	swatchRect = new Rect(getPaddingLeft() + cellWidth,		// left
							      cellY,							// top
							      getPaddingLeft() + cellWidth * 3,	// right
							      cellY + cellHeight);				// bottom
			canvas.drawRect(swatchRect, cp);
			
			Paint hex = new Paint();
			hex.setTextSize(cellWidth);
			GraphicsUtil.drawText(canvas, hex, ">", "A", getPaddingLeft() + cellWidth*3, cellY, cellWidth, cellHeight);
			
			Paint swatch = new Paint();
			swatch.setColor(currentColor);
			canvas.drawRect(new Rect(getPaddingLeft() + cellWidth*4,	// left
							         cellY,							            // top
									 getPaddingLeft() + cellWidth*6,	// right
									 cellY + cellHeight),							// bottom
							swatch);
        	
            canvas.restore();
        }
        
        //  draw color wheel
        canvas.save();
        // The origin becomes the wheel center, since the offsets equal the radius.
        canvas.translate(wheelX + centerOffsetX, wheelY + centerOffsetY);
        colorPaint.setColor(currentColor);
        float r;
        if (advancedMode) {
            // The stroke width is radius, centered on r = radius/2, so it fills a disc from 0 to
            // radius.
            r = radius / 2;
        } else {
            // The stroke width is radius/2. Insetting by half of it puts the outer edge at radius,
            // so the ring spans radius/2 to radius.
            r = radius - ringPaint.getStrokeWidth() * 0.5f;
            canvas.drawCircle(0, 0, dotRadius, colorPaint);
        }
        canvas.drawOval(new RectF(-r, -r, r, r), ringPaint);
 
        if (tracking) {
            colorPaint.setStyle(Paint.Style.STROKE);
            if (highlighted) {
                // Full alpha while the finger is on the dot, half while it has moved off. setColor
                // above restores the alpha on the next draw.
                colorPaint.setAlpha(255);
            } else {
                colorPaint.setAlpha(128);
            }
            canvas.drawCircle(0, 0, dotRadius + colorPaint.getStrokeWidth(), colorPaint);
            colorPaint.setStyle(Paint.Style.FILL);
        }
        
        canvas.restore();
		
        //  draw bar
		canvas.save();

        float barHeight = radius * 2;
        float barX = this.barX;
        float barY = this.barY;
        int barWidth = (int) this.barWidth;

        // After a bar tap the gradient is not rebuilt, so the bar keeps its previous middle color.
        // The flag is set true after every draw, so the next draw rebuilds it.
        if (shaderDirty) {
            shadeColors[1] = currentColor;
            barPaint.setShader(new LinearGradient(0, barY, 0, barY + barHeight, shadeColors, null,
                    Shader.TileMode.CLAMP));
        }

        // Locked because onTouchEvent reads barRect under the same lock.
        synchronized (barRect) {
            barRect.left = barX;
            barRect.top = barY;
            barRect.right = barX + barWidth;
            barRect.bottom = barY + barHeight;
        }
        canvas.drawRect(barRect, barPaint);
        shaderDirty = true;

        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {

        super.onSizeChanged(w, h, oldW, oldH);

        int paddingX = getPaddingLeft() + getPaddingRight();
        int paddingY = getPaddingTop() + getPaddingBottom();
        
        // Advanced mode must be set before layout, since the panel and shader geometry are
        // computed only here.
        if (advancedMode) {
            // advanced mode panel
            if (h > w) {

            	// panel above the wheel
                cellWidth = (w - paddingX) / 7;
                int p = (h - paddingY) / 3;
                cellHeight = p / 3;
                if (cellHeight > cellWidth) {
                    cellHeight = cellWidth;
                }
                paddingY += p;

                cellY = getPaddingTop() + (p - cellHeight) / 2;
                
            } else {

                // panel left of the wheel
            	int p = (w - paddingX) / 2;
                paddingX += p;
                cellWidth = p / 7;

                p = h - paddingY;
                cellHeight = p / 3;
                if (cellHeight > cellWidth) {
                    cellHeight = cellWidth;
                }
                cellY = getPaddingTop() + (p - cellHeight) / 2;
            }
        }
        
        //  color wheel size
        unit = (w - paddingX) / 10;
        radius = (float) Math.min(unit * 3.5, (h - paddingY) * 0.5);
        centerOffsetX = radius;
        centerOffsetY = radius;
        dotRadius = (int) (radius / 3);
                
        // color wheel graphics
        if (advancedMode) {
        	
        	//  draw hue graphic 
            SweepGradient sweepGradient = new SweepGradient(0, 0, hueColors, null);
            
            // SCREEN with white gives white and with black leaves the hue, so the center is white
            // and the edge is pure hue.
            RadialGradient radialGradient = new RadialGradient(0, 0, radius, 0xFFFFFFFF, 0xFF000000,
                    Shader.TileMode.CLAMP);
            
            ComposeShader shader = new ComposeShader(sweepGradient, radialGradient, PorterDuff.Mode.SCREEN);

            ringPaint.setShader(shader);
            ringPaint.setStrokeWidth(radius);
            
        } else {
        	
        	//  draw shade graphic
            SweepGradient sweepGradient = new SweepGradient(0, 0, hueColors, null);
            ringPaint.setShader(sweepGradient);
            ringPaint.setStrokeWidth(radius / 2);
        }
        
        // bar
        barWidth = unit * 2;
        if (barWidth > radius) {
            barWidth = radius;
        }

        // color wheel area
        wheelX = (paddingX - getPaddingRight() + (w - paddingX - radius * 2 - 10 - barWidth) / 2);
        wheelY = (paddingY - getPaddingBottom() + (h - paddingY - radius * 2) / 2);
        
        // bar area
        barX = wheelX + radius * 2 + 10;
        barY = wheelY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // x and y are relative to the wheel's box; cX and cY are relative to its center.
        float x = event.getX() - wheelX;
        float y = event.getY() - wheelY;
        float cX = x - centerOffsetX;
        float cY = y - centerOffsetY;
        float distance = (float) Math.sqrt(cX * cX + cY * cY);
        
        //  detect location of event
        boolean inDot = distance <= dotRadius 
        		&& !advancedMode; // dot is only clickable in simple mode
        // The wheel area includes the dot, so ACTION_DOWN tests inDot first.
        boolean inWheel = Math.sqrt(cX * cX + cY * cY) <= radius;
        boolean inBar;
        synchronized (barRect) {
            inBar = barRect.contains(event.getX(), event.getY());
        }
        // Short-circuit keeps swatchRect unread in simple mode.
        boolean inSwatch = advancedMode && 
        						swatchRect.contains((int) event.getX(), (int) event.getY());
        touchEnded = event.getAction() == MotionEvent.ACTION_UP;
        
        switch (event.getAction()) {
        
	        case MotionEvent.ACTION_DOWN:
	        	
	        	// selection dot
	            tracking = inDot;
	            // Each branch breaks inside its if. Any other press falls through into
	            // ACTION_MOVE, so a touch on the wheel or bar picks a color at once.
	            if (inDot) {
	                highlighted = true;
	                invalidate();
	                break;
	                
	            // selection swatch
	            } else if (inSwatch) {
	            	// restores the original color
	            	currentColor = originalColor;
	            	invalidate();
	            	break;
	            }
	            
	            // any other press is handled like a move
	            
	        case MotionEvent.ACTION_MOVE:
	        	
	        	// move on the dot 
	            if (tracking) {
	                if (highlighted != inDot) {
	                    highlighted = inDot;
	                    invalidate();
	                }
	                
                // dragging the color picker
	            } else if (inWheel) {
	            	
                    // Converts the angle to a fraction of a turn, with negatives wrapped into
                    // 0..1. Screen y points down, so a point straight below the center gives 0.25,
                    // matching the sweep's clockwise direction.
                    float h = (float) Math.atan2(cY, cX) / 6.283185f;
                    if (h < 0) {
                        h += 1;
                    }
                    
                    int c = sampleGradient(hueColors, h);
                	
                	// saturation follows the distance from the center
                    float[] tempHSV = new float[3];
                    Color.colorToHSV(c, tempHSV);
                    // Ranges from 0 at the center to 1 at the rim, because inWheel caps the
                    // distance at radius.
                    float s = distance / radius;
                    float v = tempHSV[2];
                    currentColor = Color.HSVToColor(new float[]{tempHSV[0], s, v});
                    invalidate();

	            // bar tapping
	            } else if (inBar) {
	            	// The top half runs from black to the current color, the bottom half from the
	            	// current color to white. Example: height 200 and a tap 50 below the top give
	            	// p 0.5, halfway from black to the current color. Alpha is interpolated too.
	            	int h = (int) (barRect.height() / 2);
	            	
	            	boolean inTopHalf = (int) (event.getY()-barRect.top) < h;
	            	
	            	int[] c = inTopHalf ? shadeColors : new int[]{shadeColors[1], shadeColors[2]};
	            	
	            	float p = inTopHalf ? (event.getY()-barRect.top)/h       : (event.getY()-barRect.top-h)/h;
	            	
	                int a1 = Color.alpha(c[0]);
	                int r1 = Color.red(c[0]);
	                int g1 = Color.green(c[0]);
	                int b1 = Color.blue(c[0]);
	                int a2 = Color.alpha(c[1]);
	                int r2 = Color.red(c[1]);
	                int g2 = Color.green(c[1]);
	                int b2 = Color.blue(c[1]);
	                int a = interpolate(a1, a2, p);
	                int r = interpolate(r1, r2, p);
	                int g = interpolate(g1, g2, p);
	                int b = interpolate(b1, b2, p);
	            	currentColor = Color.argb(a, r, g, b);
	                // Keeps the bar's gradient based on the color before the tap, so repeated taps
	                // don't shift the bar itself.
	                shaderDirty = false;
	                invalidate();
	            }
	            
	            break;
	            
	        case MotionEvent.ACTION_UP:
	        	
	            // A selection is a dot release made while still on the dot, or any release with
	            // auto selection on.
	            if (tracking) {
	            	// dropping the dot
	                if (autoSelect || inDot) {
	                    notifyListener();
	                }
	                tracking = false;
	                invalidate();
	                
                // dropping anything that wasn't the dot
	            } else if (autoSelect) {
	                notifyListener();
	            }
	            
	            break;
        }
        // Consuming every event keeps MOVE and UP events coming to this view.
        return true;
    }

    /**
     * Set to {@code true} to use advanced mode, or {@code false} to use
     * simple mode.  By default, simple mode is used.
     *
     * @param enable If {@code true} it will use advanced mode.
     */
    public void setAdvancedMode(boolean enable) {
        // Takes effect at the next onSizeChanged, where the geometry for each mode is computed.
        advancedMode = enable;
    }

    /**
     * Determines whether every color change is reported to the listener.
     *
     * @param enabled If {@code true} the listener is notified at the end of every
     * touch and whenever the current color is set.
     */
    public void setAutoSelection(boolean enabled) {
        autoSelect = enabled;
    }

    /**
     * Changes the currently selected color.
     *
     * @param color The full 8-digit ARGB value for the new color.
     */
    public void setCurrentColor(int color) {
        // Any ARGB value is accepted, with no range check.
        currentColor = color;
        if (autoSelect) {
            notifyListener();
        }
        invalidate();
    }

}
