/*
 * Builds the flash screen and ties it to the shared engine. attachAdSupport applies the skin and
 * creates the OpenGL EngineView, a root FrameLayout with camera preview, a toolbar and a
 * LayoutWidget slider whose offset moves the engine's top edge. pauseAds pauses the view and has
 * the application save settings and pause the engine. resumeAds reloads settings before resuming
 * the view, then restacks the views. Camera and flash are both declared required.
 */
package com.dorlavia.flash;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.dorlavia.android.util.Labels;
import com.dorlavia.android.util.app.AppTheme;
import com.dorlavia.android.util.app.PActivity;
import com.dorlavia.android.util.graphics.GraphicsUtil;
import com.dorlavia.android.util.opengl.EngineView;
import com.dorlavia.android.util.widget.LayoutWidget;
import com.dorlavia.flash.engine.Engine;

import unnamed.BackgroundResetTask;
import unnamed.CameraPermissionManager;

public class Launcher extends PActivity {
    
    protected LayoutWidget brightnessSlider;
    private EngineView glView;
    private FrameLayout rootLayout;
    private LinearLayout toolbar;
    
    @Override
    public void attachAdSupport() {
        super.attachAdSupport();
        
        final Engine engine = Application.getEngine(this);
        engine.setSkin(Preferences.getSkin(prefs));
        // When the background task reports ready, the slider's background is cleared so the layers
        // beneath show through.
        BackgroundResetTask task = new BackgroundResetTask(this) {
            @Override
            protected final void onReady() {
                // The change is posted with runOnUiThread because Android views may only be
                // touched on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        // The slider is assigned further down, so it can still be null if the task
                        // reports ready before then.
                        if (brightnessSlider != null) {
                            brightnessSlider.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                });
            }
        };
        this.glView = new EngineView(this, engine, prefs, task);
        this.glView.init();
        
        this.rootLayout = new FrameLayout(this);
        setContentView(this.rootLayout);
        
        addCameraPreview(this.rootLayout);
        this.toolbar = createActionBar();
        
        this.toolbar.setGravity(Gravity.TOP);
        this.brightnessSlider = new LayoutWidget(this) {
            @Override
            public final void onOffsetChanged(int position) {
                // The engine's top offset is the slider position plus a 2 dp margin converted to
                // pixels.
                engine.setTopOffset(position + GraphicsUtil.dpToPx(Launcher.this, 2));
            }
        };
        this.brightnessSlider.setCenter(this.toolbar);
        
        // The slider is added before the GL view, so the GL view starts above it in the frame.
        this.rootLayout.addView(brightnessSlider);
        this.rootLayout.addView(this.glView);
        
        this.glView.attach(this.rootLayout);
    }
    
    @Override
    public final void addMenuItems(Menu menu) {
        menu.add(0, 100, 0, Labels.get("preferences")).setIcon(android.R.drawable.ic_menu_preferences);
        super.addMenuItems(menu);
    }
    
    @Override
    public final void pauseAds() {
        super.pauseAds();
        this.glView.onPause();
        CameraPermissionManager.get(this);
        // Settings are saved after the GL view is paused, and the engine is switched to PAUSE.
        Application.getInstance(this).saveSettingsAndPause();
    }
    
    @Override
    public final void resumeAds() {
        super.resumeAds();
        checkCamera();
        
        // Settings are loaded and the engine set to NORMAL before the GL view resumes rendering.
        Application.getInstance(this).loadSettingsAndResume();
        this.glView.onResume();
        
        View[] viewArray = new View[] {
                this.glView,
                this.brightnessSlider,
                this.toolbar,  };
        
        // Each bringToFront puts that view on top, so after the loop the toolbar is topmost, then
        // the slider, then the GL view.
        for (View view : viewArray) {
            view.bringToFront();
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme and window features are applied before super.onCreate, because Android needs
        // them before any content is created.
        AppTheme.applyTheme(this);
        AppTheme.applyWindowFeatures(this);
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void openPreferences() {
        Intent intent = new Intent(this, Preferences.class);
        startActivity(intent);
    }
    
    @Override
    protected final boolean isCameraRequired() {
        return true;
    }
    
    @Override
    protected final boolean isFlashRequired() {
        return true;
    }
    
}
