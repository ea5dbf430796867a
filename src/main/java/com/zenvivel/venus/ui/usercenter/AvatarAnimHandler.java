/*
 * Runs on the handler's thread and applies each layout-params step that AvatarAnimThread posts for
 * the fragment's progress bar image.
 */
package com.zenvivel.venus.ui.usercenter;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ImageView;

class AvatarAnimHandler extends Handler {

	final ImpactListFragment fragment;
	
	AvatarAnimHandler(ImpactListFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	 public void handleMessage(Message msg) {
		// The bar image fills its bounds once its measured width exceeds the full image's measured
		// height; otherwise it is centred.
		if (fragment.smallImage.getMeasuredWidth() > fragment.bigImage.getMeasuredHeight()) {
			fragment.smallImage.setScaleType(ImageView.ScaleType.FIT_XY);
		} else
			fragment.smallImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		fragment.smallImage
		   .setLayoutParams((ViewGroup.LayoutParams) msg.obj);
	}
}
