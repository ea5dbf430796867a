/*
 * Supplies the fm list's empty view. Each call builds a new ImageView with the nodate drawable,
 * scaled to fit and centred.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.EmptyViewProvider;

class EmptyViewListener implements EmptyViewProvider {
	final ChannelCategoryFragment2 fragment;
	EmptyViewListener(ChannelCategoryFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public View getEmptyView(AbsListView listView) {
		ImageView iv = new ImageView(fragment.getActivity());
		iv.setImageResource(R.drawable.nodate);
		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		return iv;
	}
}
