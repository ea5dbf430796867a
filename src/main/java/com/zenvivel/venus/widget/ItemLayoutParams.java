package com.zenvivel.venus.widget;

import android.view.ViewGroup;

/** Layout params of a cell of {@link HDHorizontalScrollView}: its view type and last position. */
class ItemLayoutParams extends ViewGroup.LayoutParams {
	int viewType;
	int scrappedFromPosition;

	ItemLayoutParams(int width, int height) {
		super(width, height);
	}

	ItemLayoutParams(ViewGroup.LayoutParams source) {
		super(source);
	}
}
