/*
 * Supplies an empty-list placeholder for HostRecruitActivity. Each call builds a new ImageView
 * with the activity as its context, showing a fixed drawable scaled to fit and centered.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.EmptyViewProvider;

class EmptyViewFactory3 implements EmptyViewProvider {
	final HostRecruitActivity activity;

	EmptyViewFactory3(HostRecruitActivity activity) {
		this.activity = activity;
	}

	@Override
	public View getEmptyView(AbsListView parentView) {
		ImageView noData = new ImageView(activity);
		noData.setImageResource(R.drawable.com_tg_nojoin);
		noData.setScaleType(ImageView.ScaleType.FIT_CENTER);
		return noData;
	}
}
