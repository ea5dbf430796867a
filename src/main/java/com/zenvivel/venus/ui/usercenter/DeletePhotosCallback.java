/*
 * Finishes a bulk photo delete on the photo list screen. On success it drops every selected photo
 * from the grid's adapter, adds their number to deleteCount and leaves edit mode; on error it
 * shows the server message. Both paths hide the loading indicator.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.UsercenterDeletephotobulk;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class DeletePhotosCallback extends ApiAsyncTask<UsercenterDeletephotobulk> {

    final UserPhotolistActivity activity;

    DeletePhotosCallback(final UserPhotolistActivity _activity, Context context) {
        super(context);
        activity = _activity;
    }

    @Override
    protected void onSuccess(UsercenterDeletephotobulk result) {
        super.onSuccess(result);

        activity.hideLoading();
        // Acts only if edit mode is still on; selectedIds is read here but not cleared.
        if (activity.editMode) {
            activity.editMode = false;
            // Each selected id removes the first adapter item with that id, and does so silently,
            // so the grid is redrawn once by refresh() below rather than once per removal.
            for (int i = 0; i < activity.selectedIds.size(); i++) {
                for (int j = 0; j < activity.photoAdapter.getItems().size(); j++) {

                    if (activity.selectedIds.get(i) == activity.photoAdapter.getItem(j).id_) {
                        activity.photoAdapter.removeAtSilently(j, false);
                        break;
                    }
                }
            }

            activity.deleteCount += activity.selectedIds.size();
            activity.photoAdapter.refresh();
            activity.getTitleBar().setTitleRes(R.string.uc_photo);
            if (activity.photoMenuItem != null) {
                activity.photoMenuItem.setTitle("传照片");
            }

        }

    }

    @Override
    protected void onError(int errType, String errMsg) {
        super.onError(errType, errMsg);
        CommonUtils.showToast(activity, errMsg);
        activity.hideLoading();
    }
}
