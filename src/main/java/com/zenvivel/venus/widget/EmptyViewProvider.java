/*
 * Supplies the view to show for a given list when that list has no items.
 */
package com.zenvivel.venus.widget;

import android.view.View;
import android.widget.AbsListView;

public interface EmptyViewProvider {
	public View getEmptyView(AbsListView listView);
}
