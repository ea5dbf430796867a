package com.zenvivel.venus.widget;

import android.os.Parcel;
import android.os.Parcelable;

class AnimTabsViewSavedStateCreator implements Parcelable.Creator<AnimTabsView$SavedState> {
	@Override
	public AnimTabsView$SavedState createFromParcel(Parcel in) {
		return new AnimTabsView$SavedState(in);
	}

	@Override
	public AnimTabsView$SavedState[] newArray(int size) {
		return new AnimTabsView$SavedState[size];
	}
}
