/*
 * Four engine states; Application switches only between PAUSE and NORMAL.
 */
package com.dorlavia.flash.engine;

import com.dorlavia.android.util.opengl.engine.EngineState;

public enum State implements EngineState {
    PAUSE,
    NORMAL,
    FLASH,
    TORCH;
}
