/*
 * Callback interface with one method that is passed an AbsListView on each scroll event it
 * reports.
 */
package com.zenvivel.venus.widget;

import android.widget.AbsListView;

public interface AbsListScrollStateListener {
	void onScrollEvent(AbsListView gridView);
}
