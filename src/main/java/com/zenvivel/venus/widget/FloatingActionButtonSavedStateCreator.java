package com.zenvivel.venus.widget;

import android.os.Parcel;
import android.os.Parcelable;

class FloatingActionButtonSavedStateCreator implements Parcelable.Creator<FloatingActionButton$SavedState> {
	@Override
	public FloatingActionButton$SavedState createFromParcel(Parcel in) {
		return new FloatingActionButton$SavedState(in);
	}

	@Override
	public FloatingActionButton$SavedState[] newArray(int size) {
		return new FloatingActionButton$SavedState[size];
	}
}
