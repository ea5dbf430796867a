/*
 * Caches a category row's text view, which CategoryAdapter finds once and stores as the row's tag.
 */
package com.zenvivel.venus.ui.channelv2;

import android.widget.TextView;

class CategoryViewHolder {
	final ChannelCategoryFragment2 fragment;
	CategoryViewHolder(ChannelCategoryFragment2 fragment) {
		this.fragment = fragment;
	}

	TextView categoryText;
}
