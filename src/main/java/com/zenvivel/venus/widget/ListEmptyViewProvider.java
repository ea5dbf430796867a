/*
 * Empty-view provider that ignores the list it is given and returns the fragment's default empty
 * view each time.
 */
package com.zenvivel.venus.widget;

import android.view.View;
import android.widget.AbsListView;

class ListEmptyViewProvider implements EmptyViewProvider {
	final HDListFragment fragment;

	ListEmptyViewProvider(HDListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public View getEmptyView(AbsListView listView) {
		return fragment.createDefaultEmptyView();
	}
};
