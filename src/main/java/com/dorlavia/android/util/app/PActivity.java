/*
 * Base activity that wires preferences, ads, an action bar, camera permission and key handling for
 * the screens built on it. onCreate creates an ActivityHelper, takes the preferences from it and
 * then initialises it, and pause, resume, destroy and configuration changes are forwarded to that
 * helper. An ad controller exists only while a stored preference does not mark the feature as
 * unlocked: initAds creates it and resumeAds destroys it once unlocked. The action bar picks its
 * buttons from the SDK level and whether the package name ends in ".free". checkCamera requests
 * camera permission, and the result is written to CameraPrefs.
 */
package com.dorlavia.android.util.app;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorlavia.android.util.Style;
import com.dorlavia.android.util.camera.CameraPermissionUtil;
import com.dorlavia.android.util.camera.CameraPreview;
import com.dorlavia.android.util.camera.CameraPreviewView;
import com.dorlavia.android.util.camera.CameraPrefs;
import com.dorlavia.android.util.camera.CameraSupport;
import com.dorlavia.android.util.graphics.GraphicsUtil;
import com.dorlavia.android.util.widget.PopupMenuHelper;

import app.share.ShareHelper;

import unnamed.AdController;
import unnamed.AdManager;
import unnamed.AndroidVersion;
import unnamed.Analytics;
import unnamed.CameraController;
import unnamed.CameraPermissionManager;
import unnamed.ClassNames;
import unnamed.OrientationUtil;
import unnamed.RemoteConfig;

public class PActivity extends Activity implements ActivityHelper.AdSupport {

	protected SharedPreferences prefs;

	/**
	 * Created in onCreate; the lifecycle methods that call it assume onCreate has already run.
	 */
	private ActivityHelper helper;
	
	/**
	 * Flipped by the key sequence handled in onKeyDown.
	 */
	private boolean secretUnlocked;
	/**
	 * When set, onPrepareOptionsMenu clears the menu, rebuilds it through onCreateOptionsMenu and
	 * resets the flag.
	 */
	private boolean optionsDirty;

	/**
	 * Set once createActionBar has built the overflow button; the popup then replaces the options
	 * menu and takes over the menu key.
	 */
	protected boolean hasPopupMenu;
	/**
	 * True while the menu key or the overflow icon is held; the volume key counts in onKeyDown
	 * only advance while it is true.
	 */
	private boolean menuKeyHeld;
	private int volumeUpCount;
	private int volumeDownCount;

    protected final String logTag = ClassNames.getClassName(getClass());
    protected CameraPreview cameraPreview;

    protected AdController adManager;
	private View shareButton;

	private boolean permissionDenied;
	/**
	 * Set by addCameraPreview even on devices without a camera; checkCamera does nothing until
	 * then.
	 */
	private boolean cameraReady = false;

	/**
	 * Square icon of 36 dp, scaled by 1.3 on large screens; if dpToPx gives 72 px, 72 * 1.3 = 93.6
	 * is truncated to 93 by the compound assignment.
	 */
	private ImageView createIconView(int drawable) {
		ImageView iconView = new ImageView(this);
		int iconSize = GraphicsUtil.dpToPx(this, 36);
		if (OrientationUtil.isLargeScreen(this)) {
			iconSize *= 1.3f;
		}

		iconView.setBackgroundResource(drawable);
		iconView.setMinimumHeight(iconSize);
		iconView.setMinimumWidth(iconSize);
		iconView.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
		return iconView;
	}

	/**
	 * Entering the held state restarts the volume-down count, so each new hold begins a fresh
	 * sequence.
	 */
	private void setMenuKeyHeld(boolean value) {
		if (menuKeyHeld != value) {
			menuKeyHeld = value;
			if (menuKeyHeld) {
				volumeDownCount = 0;
			}
		}
	}

	private void logMenuItem(String name) {
		Analytics.INSTANCE.logMessage(name + " from MenuItem", logTag);
	}

	private boolean isFeatureUnlocked() {
		return isFeatureUnlocked(prefs);
	}

	/**
	 * Unlocked only when the stored int equals one fixed value; the default returned for a missing
	 * key never matches, so a missing preference means locked.
	 */
	public static boolean isFeatureUnlocked(SharedPreferences prefs) {
		return prefs.getInt("pref.pactivity", 623) == 3644;
	}

	private boolean isFreeVersion() {
		String packageName = getPackageName();

		return packageName.endsWith(".free");
	}

	@Override
	public void attachAdSupport() {
		AdManager.getInstance().attach(this);
	}

	public void addMenuItems(Menu menu) {
		onCreateOptionsMenu(menu);
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the options menu from showing when the popup menu stands in for
        // it.
        boolean result = true;
        if (hasPopupMenu) {
            // The popup menu replaces the options menu
            result = false;
        } else {
            result = super.onCreateOptionsMenu(menu);
        }

        return result;
    }

	protected final void addCameraPreview(FrameLayout contentFrame) {
		if (CameraSupport.hasCamera(this)) {
			cameraPreview = new CameraPreviewView(this, prefs);
			// Index 0 places the preview beneath every other child already in the frame.
			contentFrame.addView(cameraPreview, 0);
		}
		cameraReady = true;
	}

	protected final void logIconClick(String name) {
		Analytics.INSTANCE.logMessage(name + " from Icon", logTag);
	}

	@Override
	public void detachAdSupport() {
		if (adManager != null) {
			adManager.destroy();
			adManager = null;
		}
	}

	@Override
	public void pauseAds() {
    	if (adManager != null) {
    		adManager.pause();
    	}

    	// Any open popup menu is dismissed when the activity pauses.
    	if (hasPopupMenu) {
    		PopupMenuHelper.dismiss();
    	}

        if (cameraPreview != null) {
            cameraPreview.pause();
        }
	}

	@Override
	public void resumeAds() {
		// A controller that still exists after unlocking is destroyed at the next resume;
		// otherwise the existing controller is resumed.
		if (isFeatureUnlocked()) {
			if (adManager != null) {
				adManager.destroy();
				adManager = null;
			}
		}

		if (adManager != null) {
			adManager.resume();
		}
	}

	@Override
	public void finish() {
		super.finish();
    	ActivityUtil.release(this);
	}

	protected final void initAds() {
		// Creates at most one controller, and none while the feature is unlocked.
		if (adManager == null && !isFeatureUnlocked()) {
			adManager = AdManager.getInstance().createController(this);
		}
	}

	protected final void showPopupMenu() {
		// The popup is anchored to the view with id 1234, which createActionBar gives only to the
		// overflow icon in the popup branch.
		PopupMenuHelper.show(this, findViewById(1234));
		logIconClick("PopupMenu");
    }

	protected final LinearLayout createActionBar() {
		int buttonsPTop = GraphicsUtil.dpToPx(this, 5);
		int buttonsPBottom = GraphicsUtil.dpToPx(this, 5);
		int smallPadding = GraphicsUtil.dpToPx(this, 5);
		int bigPadding = GraphicsUtil.dpToPx(this, 10);

        LinearLayout actionBar = Style.createLinearLayout(this);
        actionBar.setGravity(Gravity.CENTER_VERTICAL);

        ImageView menuButton;

        // Popup menu for the free version from API 11, preferences button otherwise
    	if (AndroidVersion.sdkInt >= 11 && isFreeVersion()) {
            menuButton = createIconView(android.R.drawable.ic_menu_more);
            menuButton.setId(1234);
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopupMenu();
                }
            });
            menuButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    // Held while the finger is down or moving and released on any other action;
                    // returning false lets the click listener still receive the tap.
                    setMenuKeyHeld(event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE);
                    return false;
                }
            });
            hasPopupMenu = true;
    	} else {
            menuButton = createIconView(android.R.drawable.ic_menu_preferences);
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPreferences();
                }
            });
        }

    	LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    	layoutParams.setMargins(smallPadding, buttonsPTop, bigPadding, buttonsPBottom);
    	menuButton.setLayoutParams(layoutParams);
    	actionBar.addView(menuButton);

        LinearLayout space = Style.createLinearLayout(this);
    	// Weight 1 makes this empty layout take the spare width, pushing the second button to the
    	// right end.
    	layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        space.setLayoutParams(layoutParams);
    	actionBar.addView(space);

        ImageView sharebutton = null;

    	// Free builds get an other-apps button; otherwise the share button below is created.
    	if (isFreeVersion()) {
            sharebutton = createIconView(android.R.drawable.ic_menu_add);
            sharebutton.setOnClickListener(new View.OnClickListener() {
                @Override
				public void onClick(View v) {
                    logIconClick("Other Apps");
					openOtherApps();
				}
    		});
        }

    	if (sharebutton == null) {
            sharebutton = createIconView(android.R.drawable.ic_menu_share);
            sharebutton.setOnClickListener(new View.OnClickListener() {
                @Override
				public void onClick(View v) {
                    logIconClick("Share");
					ShareHelper.shareApp(PActivity.this);
				}
    		});
    	}

    	shareButton = sharebutton;

    	if (shareButton != null) {
	    	layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    	layoutParams.setMargins(bigPadding, buttonsPTop, smallPadding, buttonsPBottom);
	    	shareButton.setLayoutParams(layoutParams);
	    	actionBar.addView(shareButton);
    	}

    	actionBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        
        return actionBar;
    }

	protected void openPreferences() {
		// overridden
	}

	protected final void openOtherApps() {
		AdManager.getInstance().showOtherApps(this);
	}

	protected final void checkCamera() {
		// Camera
		if (cameraReady) {
			// Permission is requested only if it was never denied before, the camera or the flash
			// is required, and the permission is not yet granted.
			if (!permissionDenied && (isCameraRequired() || isFlashRequired()) && !CameraPermissionUtil.hasCameraPermission(this)) {
                CameraPermissionUtil.Explain explain = CameraPermissionUtil.Explain.CAMERA;
                if (isFlashRequired()) {
                    explain = CameraPermissionUtil.Explain.CAMERA_AND_FLASH;
                }

                CameraPermissionUtil.requestCameraPermission(this, 1);
			}

            // A disabled camera clears the stored camera permission, and a disabled camera or an
            // unavailable controller also clears the flash permission.
            boolean cameraEnabled = CameraSupport.isCameraEnabled(this);
            if (!cameraEnabled) {
                CameraPrefs.setCameraPermission(prefs, false);
            }

            CameraController cameraController = CameraPermissionManager.getCameraController(this);

            // Flash is removed if camera is not available
            if (!cameraEnabled || !cameraController.isAvailable()) {
                CameraPrefs.setFlashPermission(prefs, false);
            }

            if (cameraEnabled) {
    			// The preview is enabled when the stored preferences allow either the camera or
    			// the flash, with whether each feature is required passed along to the lookup.
    			cameraPreview.setEnabled(CameraPrefs.isCameraPermission(prefs, isCameraRequired()) || CameraPrefs.isFlashPermission(prefs, isFlashRequired()));
    			cameraController.setPreview(cameraPreview);
            }
		}
	}

    /**
     * Subclasses override these two to make checkCamera request the camera permission; while both
     * return false it is never requested.
     */
    protected boolean isCameraRequired() {
        return false;
    }

	protected boolean isFlashRequired() {
		return false;
	}

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
    	helper.configurationChanged();
    	if (adManager != null) {
    		// Only an existing controller receives the new configuration, after which the shared
    		// AdManager refreshes.
    		adManager.updateConfiguration(newConfig);
    		AdManager.getInstance().refresh();
    	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

		// Volume keys then adjust media volume while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

    	helper = new ActivityHelper(this);
    	// The preferences are taken from the helper before helper.init, so prefs is already set
    	// when init runs.
    	prefs = helper.getPreferences();
    	helper.init();
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	helper.destroy();
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int eventKeyCode = event.getKeyCode();

		if (eventKeyCode == KeyEvent.KEYCODE_MENU) {
			setMenuKeyHeld(event.getAction() == KeyEvent.ACTION_DOWN);
		}

		// While menuKeyHeld is true, the third volume-down press resets the volume-up count. Once
		// three volume-up presses follow, secretUnlocked flips on each key press seen while both
		// counts are three.
		if (menuKeyHeld) {
			if (eventKeyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
				volumeDownCount++;
				if (volumeDownCount == 3) {
					volumeUpCount = 0;
				}
			}

			if (volumeDownCount == 3) {
				boolean modified = false;

				if (eventKeyCode == KeyEvent.KEYCODE_VOLUME_UP) {
					volumeUpCount++;
				}

				if (volumeUpCount == 3) {
					modified = !secretUnlocked;
					if (secretUnlocked != modified) {
						secretUnlocked = modified;
					}
				}
			}
		}

		// Back is consumed when the ad controller reports that it handled it, and then it never
		// reaches super.
		if (keyCode == KeyEvent.KEYCODE_BACK && adManager != null && adManager.consumeBack()) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = true;
		// With the popup, the menu key opens it. On a paid build without the popup, the menu key
		// is consumed here without calling super. All other keys go to super.
		if (keyCode == KeyEvent.KEYCODE_MENU && hasPopupMenu) {
			showPopupMenu();
		} else if(keyCode != KeyEvent.KEYCODE_MENU || isFreeVersion()) {
			result = super.onKeyUp(keyCode, event);
		}

		return result;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
    	boolean result = true;
    	// Item ids 100 to 106 are handled here: 103 does nothing without an ad controller, 105
    	// only logs, and any other id goes to super.
    	switch (item.getItemId()) {
			case 100: {
	    		logMenuItem("Preferences");
				openPreferences();
		    	break;
	    	}

	    	case 102: {
	    		logMenuItem("Share");
				ShareHelper.shareApp(this);
		    	break;
	    	}

	    	case 104: {
	    		logMenuItem("Paid");
				ShareHelper.openMarketPage(this, RemoteConfig.getInstance()
						.getString("package.paid"));
		    	break;
	    	}

	    	case 106: {
	    		logMenuItem("Facebook");
				ShareHelper.openFacebookPage(this);
		    	break;
	    	}

	    	case 103: {
	    		if (adManager != null) {
		    		logMenuItem("Partners");
	    			adManager.showPartners();
	    		}
		    	break;
	    	}

	    	case 101: {
	    		logMenuItem("Other Apps");
				openOtherApps();
		    	break;
	    	}

			case 105: {
				logMenuItem("Help");
				break;
			}

	    	default: {
	    		result = super.onOptionsItemSelected(item);
	    	}
    	}

    	return result;
    }

	@Override
    protected void onPause() {
    	super.onPause();
    	helper.pause();
    }

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (optionsDirty) {
			menu.clear();
			onCreateOptionsMenu(menu);
			optionsDirty = false;
		}

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A null result is ignored. A grant stores the camera permission, and also the flash
        // permission when flash is required. A refusal sets permissionDenied, so checkCamera stops
        // asking for the rest of this instance's life.
        Boolean granted = CameraPermissionUtil.cameraPermissionGranted(requestCode, permissions, grantResults);
        if (granted != null) {
            if (granted) {
                CameraPrefs.setCameraPermission(prefs, true);
                if (isFlashRequired()) {
                    CameraPrefs.setFlashPermission(prefs, true);
                }
            } else {
                permissionDenied = true;
            }
        }
    }

    @Override
    protected void onResume() {
    	super.onResume();
    	helper.resume();
    }

    @Override
    protected void onStart() {
        // Every start tracks the screen under the simple class name of the concrete subclass.
        Analytics.INSTANCE.trackScreen(getClass().getSimpleName());
    	super.onStart();
    }
}
