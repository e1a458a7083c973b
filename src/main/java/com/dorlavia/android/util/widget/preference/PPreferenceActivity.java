package com.dorlavia.android.util.widget.preference;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dorlavia.android.util.Labels;
import com.dorlavia.android.util.app.PActivity;
import com.dorlavia.android.util.camera.CameraPermissionUtil;

import unnamed.AdController;
import unnamed.AdManager;

/**
 * Preference screen base; subclasses build their preferences in initPreferences.
 */
public abstract class PPreferenceActivity extends PreferenceActivity {

	protected abstract void initPreferences();

	/**
	 * None while the feature unlock holds.
	 */
	protected AdController adManager;
	/**
	 * The place for an ad, under the list.
	 */
	protected ViewGroup adContainer;

	/**
	 * The camera box waiting for the camera permission, if any.
	 */
	private CheckBoxPreference pendingCameraBox;
	private CheckBoxPreference transparentBox;

	private PreferenceCategory createCategory(String titleKey) {
		PreferenceCategory category = new PreferenceCategory(this);
		category.setTitle(Labels.get(titleKey));
		getPreferenceScreen().addPreference(category);
		return category;
	}

	protected final PreferenceCategory createGeneralCategory() {
		return createCategory("category.general");
	}

	protected final PreferenceCategory createHardwareCategory() {
		return createCategory("category.hardware");
	}

	protected final void addCommonPreferences() {
		addResetPreference();
	}

	/**
	 * Checking either box, both of which need the camera, asks for the camera permission when the
	 * app lacks it; a refusal unchecks the box. The transparency box also enables or disables the
	 * color picker. Either box may be null.
	 */
	protected final void bindCheckBoxes(CheckBoxPreference transparentBox, CheckBoxPreference flashBox) {
		this.transparentBox = transparentBox;
		Preference.OnPreferenceChangeListener listener = new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				boolean checked = (Boolean) newValue;
				if (preference == PPreferenceActivity.this.transparentBox) {
					updateColorPickerState(checked);
				}
				if (checked && !CameraPermissionUtil.hasCameraPermission(PPreferenceActivity.this)) {
					pendingCameraBox = (CheckBoxPreference) preference;
					CameraPermissionUtil.requestCameraPermission(PPreferenceActivity.this, 2);
				}
				return true;
			}
		};
		for (CheckBoxPreference box : new CheckBoxPreference[] { transparentBox, flashBox }) {
			if (box != null) {
				box.setOnPreferenceChangeListener(listener);
			}
		}
		if (transparentBox != null) {
			updateColorPickerState(transparentBox.isChecked());
		}
	}

	/**
	 * Called with the transparency box's state.
	 */
	protected void updateColorPickerState(boolean transparent) {
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Boolean granted = CameraPermissionUtil.cameraPermissionGranted(requestCode, permissions, grantResults);
		if (Boolean.FALSE.equals(granted) && pendingCameraBox != null) {
			pendingCameraBox.setChecked(false);
			if (pendingCameraBox == transparentBox) {
				updateColorPickerState(false);
			}
		}
		pendingCameraBox = null;
	}

	/**
	 * Makes the ad container under the list.
	 */
	public void setUpAds() {
		adContainer = new FrameLayout(this);
		((ViewGroup) getListView().getParent()).addView(adContainer);
	}

	protected final void initAds() {
		if (adManager == null && !PActivity.isFeatureUnlocked(PreferenceManager.getDefaultSharedPreferences(this))) {
			adManager = AdManager.getInstance().createController(this);
		}
	}

	/**
	 * Adds a preference that asks to reset all preferences.
	 */
	protected final void addResetPreference() {
		Preference resetPrefs = new Preference(this);
		resetPrefs.setTitle(Labels
				.get("preference.reset.title"));
		resetPrefs.setOnPreferenceClickListener(new ResetClickListener(this));
		getPreferenceScreen().addPreference(resetPrefs);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window flag is set before super.onCreate.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
				WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		super.onCreate(savedInstanceState);
		initPreferences();
		setUpAds();
	}
}
