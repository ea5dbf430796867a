package com.zenvivel.venus.widget;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator implements Parcelable.Creator<RadioAnimTabsView.SavedState> {
	@Override
	public RadioAnimTabsView.SavedState createFromParcel(Parcel in) {
		return new RadioAnimTabsView.SavedState(in);
	}

	@Override
	public RadioAnimTabsView.SavedState[] newArray(int size) {
		return new RadioAnimTabsView.SavedState[size];
	}
}
