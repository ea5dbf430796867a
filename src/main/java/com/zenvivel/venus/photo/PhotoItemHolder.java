/*
 * Holds the thumbnail and check-mark views of one grid cell; PhotoCursorAdapter stores it as that
 * cell's tag.
 */
package com.zenvivel.venus.photo;

import android.widget.ImageView;

class PhotoItemHolder {

	final PhotoCursorAdapter adapter;
	
	ImageView thumbView;
	ImageView checkView;
	
	PhotoItemHolder(PhotoCursorAdapter adapter) {
		this.adapter = adapter;
	}
	
}
