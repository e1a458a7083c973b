/*
 * Builds a frame-based screen holding a MenuBar when attachAdSupport runs, and recycles its
 * bitmaps in detachAdSupport. The menu bar has to exist before createLayout, which places its view
 * in buttonsFrame inside contentFrame, centred in a LayoutWidget root. Pausing and resuming also
 * hand the root layout to ActivityUtil.
 */
package com.dorlavia.android.util.app;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorlavia.android.util.graphics.GraphicsUtil;
import com.dorlavia.android.util.widget.LayoutWidget;

/**
 * Activity with a menu bar in a frame. Its views are made non-clickable while another activity or
 * a dialog opens, and clickable again on resume or once a dialog gives the focus back.
 */
public class MenuActivity extends PActivity {


    private ImageView overflowImage;
    protected FrameLayout buttonsFrame;
    protected Bitmap iconBitmap;
    protected Bitmap backgroundBitmap;
    protected FrameLayout contentFrame;
    protected LayoutWidget rootLayout;
    protected MenuBar menuBar;

    /**
     * Only leaf views get the flag; ViewGroups are walked but their own clickable state is left
     * unchanged.
     */
    private static void setClickableRecursive(View view, boolean clickable) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                setClickableRecursive(viewGroup.getChildAt(i), clickable);
            }
        } else {
            view.setClickable(clickable);
        }
    }

    @Override
    public final void attachAdSupport() {
        super.attachAdSupport();
        // Created before createLayout, because createLayout adds menuBar.getView() and needs a
        // non-null menuBar.
        menuBar = new MenuBar(this);
        menuBar.applyTextSize("style.menu.button.text.size");
        menuBar.applyTextColor("style.menu.button.text.color");
        createLayout();
    }

    @Override
    public final void detachAdSupport() {
        super.detachAdSupport();
        if (iconBitmap != null) {
            iconBitmap.recycle();
            iconBitmap = null;
        }

        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
    }

    protected void createLayout() {
        rootLayout = new LayoutWidget(this);
        this.setContentView(rootLayout);

        contentFrame = new FrameLayout(this);

        buttonsFrame = new FrameLayout(this);
        // Frees any background bitmap left from an earlier layout build before the frame is filled
        // again.
        recycleBackground();
        buttonsFrame.addView(menuBar.getView());
        buttonsFrame.setPadding(0, 0, 0, 0);
        contentFrame.addView(buttonsFrame);

        rootLayout.setCenter(contentFrame);
    }

    @Override
    public final void pauseAds() {
        super.pauseAds();
        ActivityUtil.pauseViews(this, rootLayout);
    }

    @Override
    public final void resumeAds() {
        super.resumeAds();
        // menuBar stays null until attachAdSupport has run.
        if (menuBar != null) {
            menuBar.refresh();
        }

        ActivityUtil.resumeViews(this, rootLayout);
        // Turns back on the clicks that onCreateDialog or startActivity switched off.
        setClickableRecursive(rootLayout, true);
    }

    public final void recycleBackground() {
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
    }

    @Override
    public void finish() {
        // Resources are released through ActivityUtil before the activity finishes.
        ActivityUtil.release(this);
        super.finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Point size = GraphicsUtil.getScreenSize(this);
        if (overflowImage != null) {
            if (size != null) {
                // Caps the image at a quarter of the screen height, for example 1920 * 25 / 100 =
                // 480 px; a null size keeps the previous cap.
                overflowImage.setMaxHeight(size.y * 25 / 100);
            }

            overflowImage.invalidate();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Clicks stay off until onWindowFocusChanged regains focus or resumeAds runs.
        setClickableRecursive(rootLayout, false);
        return super.onCreateDialog(id);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // A dismissed dialog gives the focus back without a resume, so the views are made
        // clickable here.
        if (hasFocus) {
            setClickableRecursive(rootLayout, true);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // After the start, so that a start that throws leaves the views clickable.
        super.startActivity(intent);
        setClickableRecursive(rootLayout, false);
    }

}
