/*
 * Holds one row's thumbnail, title and count views, kept as the row view's tag.
 */
package com.zenvivel.venus.ui.photosubject;

import android.widget.ImageView;
import android.widget.TextView;

class SubjectViewHolder {
	ImageView image;
	TextView title;
	TextView num;

	final SubjectListFragment fragment;

	SubjectViewHolder(SubjectListFragment fragment) {
		this.fragment = fragment;
	}
}
