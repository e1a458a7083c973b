/*
 * Carries a preference's string value across state saves by writing it after the base state in a
 * Parcel and reading it back in the same order.
 */
package com.dorlavia.android.util.widget.preference;

import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;

/**
 * Saved state of a preference holding a string value.
 */
public class SavedStateString extends Preference.BaseSavedState {
		
	String text;
	
	public SavedStateString(Parcel parcel) {
		super(parcel);
		// The read order must match writeToParcel, so changing one requires changing the other.
		text = parcel.readString();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		parcel.writeString(text);
	}
	
	public SavedStateString(Parcelable superState) {
		// text stays null until the caller sets it.
		super(superState);
	}
	
	/**
	 * The Parcel machinery rebuilds instances through this creator, which calls the parcel
	 * constructor.
	 */
	public static final Parcelable.Creator CREATOR =
	    new Parcelable.Creator() {
	        @Override
	        public SavedStateString createFromParcel(Parcel in) {
	            return new SavedStateString(in);
	        }

	        @Override
	        public SavedStateString[] newArray(int size) {
	            return new SavedStateString[size];
	        }
	    };


}
