/*
 * Runs Launcher under Robolectric and checks its view stack, its camera permission request and how
 * settings move between the default SharedPreferences and the Engine across pause and resume.
 * Settings are written before the activity is built and are expected on the engine after setup and
 * after each resume. Values changed in engine.options are expected back in preferences after a
 * pause. The tests rely on deviceWithACamera having declared the camera feature and one camera
 * before each of them.
 */
package com.dorlavia.flash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.dorlavia.android.util.camera.CameraPreview;
import com.dorlavia.android.util.graphics.GraphicsUtil;
import com.dorlavia.android.util.opengl.EngineView;
import com.dorlavia.android.util.opengl.GLRenderer;
import com.dorlavia.android.util.opengl.Projection;
import com.dorlavia.flash.engine.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * The application's default preferences: the tests write settings here before starting the
     * activity and read back what the launcher saves.
     */
    private final SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    @Before
    public void deviceWithACamera() {
        // Each test gets a device with the camera feature and one camera at index 0.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
    }

    /** The children of the launcher's root frame, bottom first. */
    private static ViewGroup root(Launcher launcher) {
        // The content view's single child is the root frame, whose children are then read by
        // index.
        return (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void startsWithItsBarPreviewAndGlViewAndRunsTheSettingsThroughTheEngine() {
        // These values are written before setup and are expected back on the engine once the
        // activity has been created.
        stored.edit().putBoolean("background.transparent", false).putInt("background.color", Color.RED)
                .putFloat("color.ratio", 0.3f).putFloat("flash.ratio", 0.7f).putBoolean("move.bottom", true).commit();
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        Engine engine = Application.getEngine(launcher);

        assertEquals("com.dorlavia.flash", launcher.getPackageName());
        ViewGroup root = root(launcher);
        // The camera preview is drawn below the OpenGL EngineView.
        assertTrue(root.getChildAt(0) instanceof CameraPreview);
        assertTrue(root.getChildAt(1) instanceof EngineView);
        // The camera permission is not granted here, so the launcher asks for it with request code
        // 1.
        assertEquals(1, shadowOf(launcher).getLastRequestedPermission().requestCode);

        assertEquals(Color.RED, engine.getSettings().backgroundColor);
        assertEquals(0.3f, engine.options.colorRatio, 0f);
        assertEquals(0.7f, engine.options.flashRatio, 0f);
        assertTrue(engine.options.moveBottom);

        // After the engine's options are changed, a pause must write them back: color.ratio
        // becomes 0.9 and move.bottom becomes false.
        engine.options.colorRatio = 0.9f;
        engine.options.moveBottom = false;
        controller.pause();
        assertEquals(0.9f, stored.getFloat("color.ratio", 0f), 0f);
        assertEquals(false, stored.getBoolean("move.bottom", true));

        // Resume reloads the settings, so turning transparency on makes the background TRANSPARENT
        // even though background.color is still red.
        stored.edit().putBoolean("background.transparent", true).commit();
        controller.resume();
        assertEquals(Color.TRANSPARENT, engine.getSettings().backgroundColor);
    }

    @Test
    public void theCameraLightFollowsTheFlashSetting() {
        // The test relies on the flash modes set on this camera, off and torch, being the ones the
        // launcher's own camera reports; the camera is released so the launcher can open it.
        Camera camera = Camera.open(0);
        shadowOf(camera.getParameters()).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
        camera.release();
        // Granting the permission lets the preview open the camera, and with no flash setting
        // stored yet the light is expected in torch mode.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        CameraPreview preview = (CameraPreview) root(controller.get()).getChildAt(0);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, preview.getCamera().getParameters().getFlashMode());

        // The setting is changed while the activity is paused, so resume picks it up and turns the
        // light off.
        controller.pause();
        stored.edit().putBoolean("flash", false).commit();
        controller.resume();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, preview.getCamera().getParameters().getFlashMode());
    }

    /** The top bar: the center view of the slider's middle row. */
    static ViewGroup bar(Launcher launcher) {
        // The indexes 1, 1 and 0 follow that path, so a change in the slider's child order changes
        // which view this returns.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) launcher.brightnessSlider.getChildAt(1)).getChildAt(1)).getChildAt(0);
    }

    @Test
    public void theTopBarOpensSettingsAndShares() {
        Launcher launcher = Robolectric.setupActivity(Launcher.class);
        ViewGroup bar = bar(launcher);

        // Child 0 starts the Preferences activity and child 2 starts a share chooser.
        bar.getChildAt(0).performClick();
        assertEquals(Preferences.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        bar.getChildAt(2).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void theSliderOffsetMovesTheEngineTopOffset() {
        Launcher launcher = Robolectric.setupActivity(Launcher.class);
        Engine engine = Application.getEngine(launcher);
        // A fixed 320 x 2000 projection makes the viewport top a fraction of the 2000 px height.
        engine.adjustProjection(new Projection(), GLRenderer.ScreenMode.FIXED, 320, 2000, 320, 2000);

        // The expected top is the bar's bottom edge plus 2 dp, over the height; for example, a 98
        // px bottom plus 2 px gives 100 / 2000 = 0.05.
        float expected = (bar(launcher).getBottom() + GraphicsUtil.dpToPx(launcher, 2)) / 2000f;
        assertEquals(expected, engine.getScreenState().viewport.getBounds().top, 0.0001f);
    }
}
