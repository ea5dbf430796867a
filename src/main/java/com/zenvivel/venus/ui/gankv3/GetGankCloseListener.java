/*
 * Closes GetGankNewActivity on a click, cancelling its discard dialog first when one exists.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

class GetGankCloseListener implements View.OnClickListener{
	final GetGankNewActivity activity;
	GetGankCloseListener(GetGankNewActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if(activity.discardDialog != null)
			activity.discardDialog.cancel();
		activity.finish();
	}
}
