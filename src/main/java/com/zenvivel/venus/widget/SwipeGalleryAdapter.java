/*
 * ArrayAdapter whose item views come from the owning SwipeGallery's itemViewListener, given the
 * item, recycled view, parent and position.
 */
package com.zenvivel.venus.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

class SwipeGalleryAdapter extends ArrayAdapter {

	final SwipeGallery gallery;

	SwipeGalleryAdapter(SwipeGallery gallery, Context ctx, int id, List list) {
		super(ctx, id, list);
		this.gallery = gallery;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		Object obj = getItem(position);
		// With no listener set, getView returns null.
		if (gallery.itemViewListener != null) {
			// Need to populate the view
			v = gallery.itemViewListener.getItemView(gallery, obj, convertView, parent,
					position);
		}
		return v;
	}
}
