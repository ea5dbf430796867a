package com.zenvivel.venus.ui.gankv2;

import android.widget.TextView;

/**
 * Adds the subtitle view that only channel rows have.
 */
class FmViewHolder extends SearchViewHolder {

	final FmAdapter owner2;

	FmViewHolder(FmAdapter owner2) {
		super(owner2.owner);
		this.owner2 = owner2;
	}
	TextView subtitleView;
}
