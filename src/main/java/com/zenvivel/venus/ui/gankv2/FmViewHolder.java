/*
 * Extends the shared row holder with a subtitle view, taking its fragment from the owning
 * FmAdapter.
 */
package com.zenvivel.venus.ui.gankv2;

import android.widget.TextView;

class FmViewHolder extends SearchViewHolder {

	final FmAdapter adapter;

	FmViewHolder(FmAdapter adapter) {
		super(adapter.owner);
		this.adapter = adapter;
	}
	TextView subtitleView;
}
