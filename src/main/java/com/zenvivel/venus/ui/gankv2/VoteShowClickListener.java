/*
 * Supplies the list's empty view for the search fragment. Each call builds a fresh ImageView that
 * shows the nodate drawable, fit and centered, with the fragment's activity as context.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.EmptyViewProvider;

class VoteShowClickListener implements EmptyViewProvider {
	
	final SearchFragment owner;
	
	VoteShowClickListener(SearchFragment owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public View getEmptyView(AbsListView parent) {
		ImageView view = new ImageView(owner.activity);
		view.setImageResource(R.drawable.nodate);
		view.setScaleType(ImageView.ScaleType.FIT_CENTER);
		return view;
	}
}
