/*
 * Supplies the view that InviteFriendActivity's list shows when it has no rows: the nodate
 * drawable, centred without scaling.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.EmptyViewProvider;

class InviteEmptyViewFactory implements EmptyViewProvider {

	final InviteFriendActivity activity;
    
	InviteEmptyViewFactory(InviteFriendActivity activity){
		this.activity=activity;
	}
	
	@Override
	public View getEmptyView(AbsListView parent) {
		// Each call builds a new image view rather than reusing one.
		ImageView iv = new ImageView(activity);
		iv.setImageResource(R.drawable.nodate);
		iv.setScaleType(ImageView.ScaleType.CENTER);
		return iv;
	}

}
