package com.dorlavia.android.util.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The BorderLayout arranges components in 5 regions: north, south, east, west,
 * and center.
 */
public class BorderLayout extends LinearLayout {

    private LinearLayout top;
    private LinearLayout left;
    private LinearLayout center;
    private LinearLayout right;
    private LinearLayout bottom;

    /**
     * Creates a border layout with empty regions.
     *
     * @param c the context.
     */
    public BorderLayout(Context c ) {
        super(c);
        // Top, middle and bottom rows are stacked in that order.
        setOrientation(VERTICAL);
        // Without this, children of different heights could be shifted to line up text baselines.
        setBaselineAligned(false);

        // initialize the top of the panel
        top = new LinearLayout(c);
        top.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        addView(top);

        // initialize the middle of the panel
        LinearLayout middle = new LinearLayout(c);
        // Weight 1 gives the middle row all the height that top and bottom leave after wrapping
        // their content.
        middle.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1));
        middle.setOrientation(HORIZONTAL);
        middle.setBaselineAligned(false);

        // middle left side
        left = new LinearLayout(c);
        // Width wraps the child, or at least the minimum set by setLeft.
        left.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
        middle.addView(left);

        // middle center
        center = new LinearLayout(c);
        // Weight 1 gives the center all the width left after the left and right columns.
        center.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1));
        middle.addView(center);

        // middle right side
        right = new LinearLayout(c);
        right.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));
        middle.addView(right);

        addView(middle);

        // initialize the bottom of the panel
        bottom = new LinearLayout(c);
        bottom.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        addView(bottom);
    }

    /**
     * Sets the component that controls the bottom region.
     */
    public void setBottom(View viewToSetOnBottom) {
    	// A minimum of 0 lets the region take the height of its view's content.
    	setBottom(viewToSetOnBottom, 0);
    }

    /**
     * Replaces any view already in the region. Null empties it and resets the minimum to 0 so it
     * collapses. The height is in pixels.
     */
    public void setBottom(View viewToSetOnBottom, int height) {
    	bottom.removeAllViews();
    	
        if (viewToSetOnBottom == null) {
            bottom.setMinimumHeight(0);
        } else {
            bottom.setMinimumHeight(height);
            bottom.addView(viewToSetOnBottom, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        }
    }

    /**
     * Sets the component that controls the center region.
     */
    public void setCenter(View viewToSetOnCenter) {
    	center.removeAllViews();
    	
        if (viewToSetOnCenter != null) {
        	// The view's own layout params are discarded so it fills the center.
        	viewToSetOnCenter.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        	center.addView(viewToSetOnCenter);
        }
    }

    /**
     * Sets the component that controls the left region.
     */
    public void setLeft(View viewToSetOnLeft) {
        setLeft(viewToSetOnLeft, 0);
    }

    public void setLeft(View viewToSetOnLeft, int width) {
        left.removeAllViews();
        if (viewToSetOnLeft == null) {
            left.setMinimumWidth(0);
        } else {
            left.setMinimumWidth(width);
            // The view's own layout params are replaced so it fills the column.
            viewToSetOnLeft.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
            left.addView(viewToSetOnLeft);
        }
    }

    /**
     * Sets the component that controls the right region.
     */
    public void setRight(View viewToSetOnRight) {
    	setRight(viewToSetOnRight, 0);
    }
    
	public void setRight(View viewToSetOnRight, int width) {
		right.removeAllViews();
		if (viewToSetOnRight == null) {
			right.setMinimumWidth(0);
		} else {
			right.setMinimumWidth(width);
			viewToSetOnRight.setLayoutParams(new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			right.addView(viewToSetOnRight);
		}
	}

    /**
     * Sets the component that controls the top region.
     */
    public void setTop(View viewToSetOnTop) {
    	setTop(viewToSetOnTop, 0);
    }
    
    public void setTop(View viewToSetOntop, int height) {
    	top.removeAllViews();
    	
        if (viewToSetOntop == null) {
            top.setMinimumHeight(0);
        } else {
            top.setMinimumHeight(height);
            // The region is never shorter than the given height, in pixels.
            top.addView(viewToSetOntop, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        }
    }
}
