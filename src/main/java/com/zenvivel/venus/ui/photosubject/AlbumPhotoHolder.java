/*
 * Holds the views of one two-photo row, so AlbumPhotoAdapter can take them back from the row's
 * tag.
 */
package com.zenvivel.venus.ui.photosubject;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class AlbumPhotoHolder {
	final AlbumPhotoAdapter adapter;
	ImageView imageLeft, imageRight;
	TextView countLeft, countRight;
	Button buttonLeft, buttonRight;

	AlbumPhotoHolder(AlbumPhotoAdapter adapter) {
		this.adapter = adapter;
	}
}
