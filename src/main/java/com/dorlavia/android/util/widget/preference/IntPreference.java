/*
 * An integer dialog preference that keeps a committed value and a pendingValue edited while the
 * dialog is open. setValue changes only pendingValue. onConfirm copies it to value and persists
 * it. onDismiss resets it to value, so edits not confirmed by then are dropped. Saved state holds
 * pendingValue, so an open dialog's edit survives recreation.
 */
package com.dorlavia.android.util.widget.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Parcelable;

public abstract class IntPreference extends CustomDialogPreference {

	private int defaultValue;
	protected int value;
	protected int pendingValue;

	public IntPreference(Context context, String prefKey, int defaultValue) {
		super(context, null, prefKey);
		this.defaultValue = defaultValue;
		setDefaultValue(defaultValue);
	}

	@Override
	protected final Parcelable saveState(Parcelable state) {
		SavedState savedState = new SavedState(state);
		savedState.value = pendingValue;
		return savedState;
	}

	/*
	 * Updates the pending value and notifies dependents and listeners when it
	 * changes.
	 */
	public final void setValue(int value) {
		// An unchanged value sends no notifications.
		if (pendingValue != value) {
			pendingValue = value;

			notifyDependencyChange(shouldDisableDependents());

			notifyChanged();
		}
	}

	/*
	 * Restores the pending value and returns the superclass state.
	 */
	@Override
	protected final Parcelable restoreState(Parcelable state) {
		// The cast holds because CustomDialogPreference calls restoreState only after canRestore
		// accepted the state.
		SavedState savedState = (SavedState) state;
		setValue(savedState.value);
		return savedState.getSuperState();
	}

	@Override
	protected final void onConfirm() {
		value = pendingValue;
		persistInt(value);
	}

	@Override
	protected final boolean canRestore(Parcelable state) {
		return state instanceof SavedState;
	}

	/*
	 * Reverts the pending value to the stored value when the dialog closes.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		setValue(value);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue,
			Object defaultValue) {
		int persistedValue;
		if (restorePersistedValue) {
			// The stored int is used, falling back to the constructor default; otherwise the boxed
			// default given to setDefaultValue is unboxed.
			persistedValue = getPersistedInt(this.defaultValue);
		} else {
			persistedValue = (Integer) defaultValue;
		}
		value = persistedValue;
		setValue(value);
	}
}
