package com.zenvivel.venus.widget;

/** A pull-to-refresh of a list. */
public interface OnScrollListener {
	void onRefresh();
}
