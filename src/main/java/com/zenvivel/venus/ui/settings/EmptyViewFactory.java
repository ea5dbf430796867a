/*
 * Supplies the view that SettingBlackListActivity's list shows when it has no rows. The view is a
 * new ImageView with the nodate drawable, built each time it is asked for.
 */
package com.zenvivel.venus.ui.settings;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.EmptyViewProvider;

class EmptyViewFactory implements EmptyViewProvider {

	final SettingBlackListActivity activity;
	
	EmptyViewFactory(SettingBlackListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public View getEmptyView(AbsListView parent) {
		ImageView empty = new ImageView(activity);
		empty.setImageResource(R.drawable.nodate);
		return empty;
	}

}
