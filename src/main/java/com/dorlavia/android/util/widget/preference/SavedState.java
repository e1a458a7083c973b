package com.dorlavia.android.util.widget.preference;

import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

/**
 * Saved state of a preference holding an int value.
 */
public class SavedState extends Preference.BaseSavedState {

	/**
	 * The Parcelable constructor leaves this at 0; set it before writeToParcel.
	 */
	int value;

	public SavedState(Parcel parcel) {
		// Reads follow the order of writeToParcel: parent state first, then the value.
		super(parcel);
		value = parcel.readInt();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		parcel.writeInt(value);
	}

	public SavedState(Parcelable superState) {
		super(superState);
	}

	/**
	 * Android finds this field by name to rebuild the state, so it must stay public, static and
	 * named CREATOR.
	 */
	public static final Parcelable.Creator CREATOR =
	    new Parcelable.Creator() {
	        @Override
	        public SavedState createFromParcel(Parcel in) {
	            return new SavedState(in);
	        }

	        @Override
	        public SavedState[] newArray(int size) {
	            return new SavedState[size];
	        }
	    };
}
