/*
 * Array adapter whose rows are built entirely by the message list's item-view factory. The factory
 * gets the list, the item, any recycled view, the parent and the position.
 */
package com.zenvivel.venus.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

class MessageListAdapter extends ArrayAdapter {
	final HDMessageListView listView;

	MessageListAdapter(HDMessageListView listView, Context context,
			int resource, List objects) {
		super(context, resource, objects);

		this.listView = listView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// With no factory set, it returns null instead of a view.
		return listView.itemViewListener != null ? listView.itemViewListener
				.createItemView(this.listView, getItem(position), convertView,
						parent, position) : null;
	}
}
