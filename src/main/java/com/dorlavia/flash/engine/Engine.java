package com.dorlavia.flash.engine;

import com.dorlavia.android.util.opengl.GLRenderer;
import com.dorlavia.android.util.opengl.Projection;
import com.dorlavia.android.util.opengl.engine.EngineState;

import unnamed.AppController;
import unnamed.LightSettings;
import unnamed.SoundSets;

/**
 * The flash engine. It draws no layer of its own: the light is the background color, and a
 * transparent one lets the camera preview show. Its drawing area starts below the top bar.
 */
public class Engine extends com.dorlavia.android.util.opengl.engine.Engine {

    /**
     * The live options, read from the settings on resume and written back on pause.
     */
    public static final class Options {
        public float colorRatio = 1f;
        public float flashRatio = 0.5f;
        public boolean moveBottom;
        public boolean backgroundTransparent = true;
    }

    public final Options options = new Options();

    private AppController controller;
    private SoundSets soundSet = SoundSets.DEFAULT;
    private int skin = 1;
    /**
     * Pixels from the surface top; fitViewport turns it into a fraction.
     */
    private int topOffset;

    public Engine() {
        // The settings object is the screen state, read back by getSettings.
        super(new LightSettings());
    }

    public LightSettings getSettings() {
        return (LightSettings) getScreenState();
    }

    public void setController(AppController controller) {
        this.controller = controller;
    }

    /**
     * The controller hears of each new state, to switch the camera's light.
     */
    @Override
    public void setState(EngineState state) {
        super.setState(state);
        if (controller != null) {
            controller.onStateChanged(state);
        }
    }

    public void setSoundSet(SoundSets soundSet) {
        this.soundSet = soundSet;
    }

    public void setSkin(int skin) {
        this.skin = skin;
    }

    /**
     * The drawing area starts this many pixels below the top of the surface.
     */
    public void setTopOffset(int px) {
        // Same lock as adjustProjection, so the two never change the viewport at once.
        synchronized (lock) {
            topOffset = px;
            fitViewport();
        }
    }

    @Override
    public void adjustProjection(Projection box, GLRenderer.ScreenMode screenMode, int surfaceWidth, int surfaceHeight,
            int displayWidth, int displayHeight) {
        // The base projection is set first; the top offset is applied over it.
        super.adjustProjection(box, screenMode, surfaceWidth, surfaceHeight, displayWidth, displayHeight);
        synchronized (lock) {
            fitViewport();
        }
    }

    /**
     * Once the surface size is known, the viewport's top is the offset as a fraction of it; a
     * change makes a new screen state version.
     */
    private void fitViewport() {
        // Before the size is known the offset is kept but not applied; the next adjustProjection
        // applies it.
        if (surfaceHeight > 0) {
            // Capped at 1: an offset of 200 on a 1000 pixel surface gives 0.2, and 1500 gives 1.
            float top = Math.min(1f, (float) topOffset / surfaceHeight);
            // The version goes up only on a real change, so an unchanged offset makes no new
            // state.
            if (getScreenState().viewport.getBounds().top != top) {
                getScreenState().viewport.getBounds().top = top;
                getScreenState().version++;
            }
        }
    }
}
