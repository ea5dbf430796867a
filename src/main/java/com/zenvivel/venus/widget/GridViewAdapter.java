/*
 * ArrayAdapter whose item views are built by the owning HDGridView's itemViewListener from the
 * item, recycled view, parent and position.
 */
package com.zenvivel.venus.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

class GridViewAdapter extends ArrayAdapter {

	final HDGridView gridView;

	GridViewAdapter(HDGridView gridView, Context ctx, int id, List list) {
		super(ctx, id, list);
		this.gridView = gridView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		Object obj = getItem(position);
		// With no listener set, getView returns null.
		if (gridView.itemViewListener != null) {
			// Need to populate the view
			v = gridView.itemViewListener.getItemView(gridView, obj, convertView, parent,
					position);
		}
		return v;
	}
}
