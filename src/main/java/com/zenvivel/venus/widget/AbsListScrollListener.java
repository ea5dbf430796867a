/*
 * Single-method callback interface whose implementers are handed the AbsListView involved.
 */
package com.zenvivel.venus.widget;

import android.widget.AbsListView;

public interface AbsListScrollListener {
	void onScrollStateChange(AbsListView gridView);
}
