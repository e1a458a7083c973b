package com.dorlavia.android.util.opengl.engine;

/**
 * A mode an engine runs in; each app's engine names its own.
 */
public interface EngineState {
}
