package com.zenvivel.venus.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * view is the recycled row view and index is the item's adapter position.
 */
public interface ItemViewFactory {

	/**
	 * Factory for rendering view on each list item.
	 */
	public View createItemView(AbsListView listView, Object item, View view,
			ViewGroup parent, int index);

}
