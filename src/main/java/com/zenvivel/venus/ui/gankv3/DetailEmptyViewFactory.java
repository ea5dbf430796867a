/*
 * Supplies the list's empty-state view: a centred image built with the fragment's activity.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.EmptyViewProvider;

class DetailEmptyViewFactory implements EmptyViewProvider {

	final GankDetailFragment fragment;

	DetailEmptyViewFactory(GankDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public View getEmptyView(AbsListView parent) {
		// Once the fragment is detached there is no activity to build a view with, so no empty
		// view is returned.
		if (fragment.getActivity() == null) {
			return null;
		}
		ImageView vstatusEmpty = new ImageView(fragment.getActivity());
		vstatusEmpty.setImageResource(R.drawable.nodate);
		vstatusEmpty.setScaleType(ImageView.ScaleType.CENTER);
		return vstatusEmpty;
	}
}
