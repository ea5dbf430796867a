/*
 * Parcelable state that keeps the button's translationY across recreation, written into the parcel
 * after the base view state.
 */
package com.zenvivel.venus.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class FloatingActionButton$SavedState extends View.BaseSavedState {
	int translationY;

	public FloatingActionButton$SavedState(Parcelable superState) {
		super(superState);
	}

	/**
	 * Reads the value in the same order that writeToParcel writes it, right after the base state.
	 */
	FloatingActionButton$SavedState(Parcel in) {
		super(in);
		translationY = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeInt(translationY);
	}

	public static final Parcelable.Creator<FloatingActionButton$SavedState> CREATOR = new FloatingActionButtonSavedStateCreator();
}
