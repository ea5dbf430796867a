/*
 * Supplies the empty-list placeholder for ReviewDetailFragment's list: each call builds a new
 * ImageView in the fragment's activity, showing the no-data drawable centred without scaling.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.EmptyViewProvider;

class EmptyViewFactory2 implements EmptyViewProvider {
	final ReviewDetailFragment owner;

	EmptyViewFactory2(ReviewDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public View getEmptyView(AbsListView listView) {
		ImageView noDataView = new ImageView(owner.getActivity());
		noDataView.setImageResource(R.drawable.nodate);
		noDataView.setScaleType(ImageView.ScaleType.CENTER);
		return noDataView;
	}
}
