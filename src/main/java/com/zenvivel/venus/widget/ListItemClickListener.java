/*
 * Sends item clicks to the fragment's onListItemClick. It casts the adapter view to ListView, so
 * it must only be attached to a ListView.
 */
package com.zenvivel.venus.widget;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
	final HDListFragment fragment;

	ListItemClickListener(HDListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		fragment.onListItemClick((ListView) parent, v, position, id);
	}
}
