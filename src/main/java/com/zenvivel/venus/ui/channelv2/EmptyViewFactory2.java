/*
 * Supplies the empty-state view for the topic list. Each call builds a new ImageView showing the
 * default no-data image, centered without scaling, in the activity's context.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.EmptyViewProvider;

class EmptyViewFactory2 implements EmptyViewProvider {

	final ChannelSingleActivity activity;

	EmptyViewFactory2(ChannelSingleActivity activity) {
		this.activity = activity;
	}

	@Override
	public View getEmptyView(AbsListView listView) {
		ImageView view = new ImageView(activity);
		view.setImageResource(R.drawable.the_default_nodatabg);
		view.setScaleType(ImageView.ScaleType.CENTER);
		return view;
	}
}
