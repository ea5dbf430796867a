package com.zenvivel.venus.ui.usercenter;

import android.view.MenuItem;

import com.zenvivel.venus.utli.ViewUtils;

/** "完成" in UserUploadPhotosActivity: uploads the selected images one after another. */
class UploadMenuClickListener implements MenuItem.OnMenuItemClickListener {
	final UserUploadPhotosActivity activity;

	UploadMenuClickListener(UserUploadPhotosActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if (activity.selectedIds.isEmpty()) {
			ViewUtils.showToast(activity, "请选择图片");
		} else {
			activity.uploadPhoto(0, "");
		}
		return true;
	}
}
