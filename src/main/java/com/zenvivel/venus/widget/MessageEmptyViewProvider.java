/*
 * Supplies the view a message list shows when it has no items.
 */
package com.zenvivel.venus.widget;

import android.view.View;
import android.widget.AbsListView;

public interface MessageEmptyViewProvider {
	public View getEmptyView(AbsListView listView);
}
