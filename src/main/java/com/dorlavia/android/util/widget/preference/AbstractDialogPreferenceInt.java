package com.dorlavia.android.util.widget.preference;

import android.content.Context;
import android.preference.DialogPreference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Dialog preference holding an int: currentValue follows the dialog, commitValue stores it.
 */
public abstract class AbstractDialogPreferenceInt extends DialogPreference {

	protected final int defaultValue;
	protected int currentValue;

	public AbstractDialogPreferenceInt(Context context, String key, int defaultValue) {
		// No attribute set: the key and default are given here instead of in XML.
		super(context, null);
		setKey(key);
		this.defaultValue = defaultValue;
		this.currentValue = defaultValue;
		setDefaultValue(defaultValue);
	}

	/**
	 * The view that edits the value; it is placed in the layout of createDialogLayout.
	 */
	protected abstract View createDialogView();

	protected ViewGroup createDialogLayout() {
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(createDialogView());
		return layout;
	}

	public void onValueChanged(int value) {
		currentValue = value;
	}

	/**
	 * Stored before listeners are notified, so they read the new value.
	 */
	protected final void commitValue() {
		persistInt(currentValue);
		notifyChanged();
	}

	@Override
	protected View onCreateDialogView() {
		return createDialogLayout();
	}

	/**
	 * The positive button stores the value; any other close goes back to the stored one.
	 */
	@Override
	protected void onDialogClosed(boolean positiveResult) {
		if (positiveResult) {
			commitValue();
		} else {
			// Cancel drops edits made while the dialog was open, back to the stored value or the
			// default.
			currentValue = getPersistedInt(defaultValue);
		}
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		// Both arguments are ignored: the stored value wins, and this preference's own default
		// when nothing is stored.
		currentValue = getPersistedInt(this.defaultValue);
	}
}
