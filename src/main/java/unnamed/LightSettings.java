package unnamed;

import com.dorlavia.android.util.opengl.ScreenState;

/**
 * The flash engine's settings, which are its screen state: the light is the background color.
 */
public class LightSettings extends ScreenState {
}
