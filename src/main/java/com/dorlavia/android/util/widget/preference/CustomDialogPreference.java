package com.dorlavia.android.util.widget.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Dialog preference whose body is a subclass view inside a vertical layout.
 */
public abstract class CustomDialogPreference extends DialogPreference {

	public CustomDialogPreference(Context context, AttributeSet attrs,
			String prefKey) {
		// The given attrs are not used; the preference is always built with null attributes.
		super(context, null);
		setKey(prefKey);
	}

	private ViewGroup createDialogContent() {
		// The dialog will use a LinearLayout as the base view
		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// The dialog content is at least 600 pixels wide.
		layout.setMinimumWidth(600);
		layout.addView(createContentView());
		return layout;
	}

	/**
	 * Create the content view for this preference dialog.
	 * <p>
	 * The view is added to a vertical linear layout.
	 */
	protected abstract View createContentView();

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		if (positiveResult) {
			onConfirm();
		}
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		super.onPrepareDialogBuilder(builder);
		// The content is rebuilt each time the dialog is prepared.
		builder.setView(createDialogContent());
	}

	/**
	 * Called when the dialog is closed with a positive result.
	 */
	protected abstract void onConfirm();

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Only state that the subclass recognises is unwrapped first; anything else goes to super
		// unchanged.
		super.onRestoreInstanceState(state != null && canRestore(state)?restoreState(state):state);
	}

	/**
	 * Checks whether parcelable state can be handled by this preference.
	 * Sub-classes must implement this based onto the use of their custom saved state object. 
	 */
	protected abstract boolean canRestore(Parcelable state);

	/**
	 * Save any data that is essential for state recreation. The common use is 
	 * for the temporary preference data when the dialog is open.
	 * <p>
	 * Sub-classes must implement this based onto their own use. 
	 * @param parcel super's save instance state
	 */
	protected abstract Parcelable saveState(Parcelable parcel);

	/**
	 * Restore any data saved and then return the super's parcel.
	 * <p>
	 * Sub-classes must implement this based onto their own use.
	 */
	protected abstract Parcelable restoreState(Parcelable parcel);
	
	@Override
	protected Parcelable onSaveInstanceState() {
		// Subclasses wrap the super state, so restoreState must return that same inner parcel.
		return saveState(super.onSaveInstanceState());
	}
}
