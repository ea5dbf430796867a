package com.zenvivel.venus.widget;

import android.os.Parcel;
import android.os.Parcelable;

class AnimTabsView2SavedStateCreator implements Parcelable.Creator<AnimTabsView2$SavedState> {
	@Override
	public AnimTabsView2$SavedState createFromParcel(Parcel in) {
		return new AnimTabsView2$SavedState(in);
	}

	@Override
	public AnimTabsView2$SavedState[] newArray(int size) {
		return new AnimTabsView2$SavedState[size];
	}
}
