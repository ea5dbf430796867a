/*
 * Handles a successful background change. It marks the chosen item as selected, loads its full
 * image into the preview at screen width by 150 dp, and redraws the gallery so the highlight moves
 * to the new item.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.UsersChangeprofile;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ChangeBackgroundCallback extends ApiAsyncTask<UsersChangeprofile> {
	final UserCenterBackgroundV3Activity activity;
	ChangeBackgroundCallback(UserCenterBackgroundV3Activity activity, Context context) {
		super(context);
		this.activity = activity;
	}
    @Override
    protected void onSuccess(UsersChangeprofile response) {
    	// Uses the same id-minus-one mapping as the adapter, so an item with id 5 becomes
    	// selectedPosition 4.
    	UserCenterBackgroundV3Activity.selectedPosition=activity.selectedData.id_-1;
		ImageLoader imageLoader = new ImageLoader(activity.getImageCache());
		imageLoader.load(activity.selectedData.image).resize(activity.getResources().getDisplayMetrics().widthPixels, CommonUtils.dpToPx(150, activity)).placeholder(activity.getResources().getDrawable(R.drawable.pic_bg)).into(activity.backgroundPreview);
		activity.adapter.notifyDataSetChanged();
    }
}
