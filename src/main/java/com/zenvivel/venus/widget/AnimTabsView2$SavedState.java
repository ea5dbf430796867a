/*
 * Parcelable state that carries the tab view's selected index, written into the parcel after the
 * base view state.
 */
package com.zenvivel.venus.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class AnimTabsView2$SavedState extends View.BaseSavedState {
	int lastPos;

	public AnimTabsView2$SavedState(Parcelable superState) {
		super(superState);
	}

	AnimTabsView2$SavedState(Parcel in) {
		super(in);
		// Reads the index in the same order that writeToParcel writes it, right after the base
		// state.
		lastPos = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeInt(lastPos);
	}

	public static final Parcelable.Creator<AnimTabsView2$SavedState> CREATOR = new AnimTabsView2SavedStateCreator();
}
