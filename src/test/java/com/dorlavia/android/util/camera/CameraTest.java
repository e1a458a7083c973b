/*
 * Tests the camera support that PActivity gives subclasses, on a Robolectric device that is given
 * a back camera before each test. Screen puts a CameraPreview into its content when ads are
 * attached and runs checkCamera when ads resume, so the permission request and the preview follow
 * the activity lifecycle. The tests check the request code used to ask for the camera and what a
 * grant stores in the default shared preferences. They also check that a refusal is not asked for
 * again after a pause and resume, and that the preview holds the camera only while the activity is
 * resumed.
 */
package com.dorlavia.android.util.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.preference.PreferenceManager;
import android.view.SurfaceHolder;
import android.widget.FrameLayout;

import com.dorlavia.android.util.app.PActivity;
import com.dorlavia.android.util.app.PApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
@Config(application = PApplication.class)
public class CameraTest {

    /** A screen over the camera preview that needs the camera and its flash, as the flash launcher. */
    public static class Screen extends PActivity {
        @Override
        public void attachAdSupport() {
            // After the base ad setup, the content is replaced by a bare frame that holds only the
            // camera preview.
            super.attachAdSupport();
            FrameLayout frame = new FrameLayout(this);
            setContentView(frame);
            addCameraPreview(frame);
        }

        @Override
        public void resumeAds() {
            super.resumeAds();
            // Runs the camera check on each resume, which is how the tests see a request right
            // after setup and can check that a pause and resume does not repeat a refused request.
            checkCamera();
        }

        @Override
        protected boolean isCameraRequired() {
            return true;
        }

        @Override
        protected boolean isFlashRequired() {
            return true;
        }

        /**
         * Gives the test the preview the base class created, which it needs in order to fire the
         * surface callbacks by hand.
         */
        CameraPreview preview() {
            return cameraPreview;
        }
    }

    /** A screen that needs the camera but not its flash. */
    public static class CameraOnly extends Screen {
        /**
         * The same screen with isFlashRequired false, to show that the camera permission is still
         * requested.
         */
        @Override
        protected boolean isFlashRequired() {
            return false;
        }
    }

    @Before
    public void backCamera() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
    }

    @Test
    public void aGrantIsStoredAndARefusalIsNotAskedAgain() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // Request code 1 is the code the results below are delivered with.
        assertEquals(1, asked.requestCode);

        // A CAMERA grant stores both the camera and the flash permission; they are read with false
        // as the default, so only a stored true passes.
        screen.onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});
        android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
        assertTrue(CameraPrefs.isCameraPermission(prefs, false));
        assertTrue(CameraPrefs.isFlashPermission(prefs, false));

        // After a denial, the pause and resume run checkCamera again, yet the last request is
        // still the first one, so no new request was made.
        screen.onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
        controller.pause().resume();
        assertSame(asked, shadowOf(screen).getLastRequestedPermission());
    }

    @Test
    public void aScreenThatNeedsOnlyTheCameraAsksForItToo() {
        CameraOnly screen = Robolectric.buildActivity(CameraOnly.class).setup().get();

        assertEquals(1, shadowOf(screen).getLastRequestedPermission().requestCode);
    }

    @Test
    public void thePreviewShowsTheCameraWhileResumedAndLetsItGoOnPause() {
        // The permission is granted before the screen starts, so the check does not stop at a
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        CameraPreview preview = controller.get().preview();
        SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // The fake surface is never really created, so the test calls surfaceCreated on each
        // registered callback itself; only after that is the camera expected to be previewing.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        Camera camera = preview.camera;
        assertTrue(shadowOf(camera).isPreviewing());

        controller.pause();

        // On pause the preview stops previewing and releases the camera.
        assertTrue(shadowOf(camera).isReleased());
        assertFalse(shadowOf(camera).isPreviewing());
    }
}
