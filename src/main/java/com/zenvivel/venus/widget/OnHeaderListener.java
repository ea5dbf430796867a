package com.zenvivel.venus.widget;

/** The list header scrolled to the top or the bottom. */
public interface OnHeaderListener {
	void onHeaderTop();

	void onHeaderBottom();
}
