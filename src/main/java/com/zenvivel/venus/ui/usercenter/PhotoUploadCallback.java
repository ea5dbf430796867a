/*
 * Handles the result of one step in a chain of single uploads for the photos in pendingPhotoPaths,
 * where index is the photo's position. Each success appends the returned photo to pendingUploads.
 * Until the last photo it starts the next upload with the ids returned so far. After the last one
 * it builds list items from the collected photos and the final comma-separated ids and inserts
 * them at the top of the grid. On error the server message is shown and no further upload is
 * started.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.model.UsercenterPhotolist.UsercenterPhotolistDataData;
import com.zenvivel.venus.model.UsercenterUploadphotomulti;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

class PhotoUploadCallback extends ApiAsyncTask<UsercenterUploadphotomulti> {

    final UserPhotolistActivity activity;
    final int index;

    PhotoUploadCallback(final UserPhotolistActivity _activity, Context context,
            final int _index) {
        super(context);
        activity = _activity;
        index = _index;
    }

    @Override
    protected void onSuccess(UsercenterUploadphotomulti result) {
        super.onSuccess(result);
        if (index == 0) {
            // 如果是第一张图片，则重置数组
            activity.pendingUploads.clear();
        }
        // 记下photo.取值
        activity.pendingUploads.add(result.data.photo);

        // With 3 paths the steps are 0, 1 and 2, and only index 2 reaches this branch.
        if (index >= activity.pendingPhotoPaths.size() - 1) {
            // 用户所有照片都上传完成
            String ids = result.data.ids;
            ArrayList<String> uploadedPhotos = activity.pendingUploads;
            if (ids != null && (ids.length() != 0) && (uploadedPhotos.size() != 0)) {
                // ids are paired with uploadedPhotos by position, e.g. "31,32,33" gives the first
                // uploaded photo id 31.
                String[] arrayIds = ids.trim().split(",");
                // Going from last to first and inserting each at position 0 leaves the first
                // uploaded photo on top: photos 2, 1 and 0 are inserted in that order.
                for (int i = uploadedPhotos.size() - 1; i > -1; i--) {
                    // Fewer ids than photos or a non-numeric id throws. Only that photo is
                    // skipped, and addCount is not incremented for it.
                    try {
                        Long updateDate = System.currentTimeMillis();
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        // The creation time comes from the device clock in the default time zone,
                        // not from the server.
                        String datestr = formatter.format(updateDate);

                        int arrayId = Integer.parseInt(arrayIds[i].trim());
                        UsercenterPhotolistDataData newPhoto =
                                new UsercenterPhotolistDataData();
                        newPhoto.setAccountid(activity.userProfile.accountId);
                        newPhoto.setId_(arrayId);
                        newPhoto.setPhoto(uploadedPhotos.get(i));
                        newPhoto.setPhoto_s(uploadedPhotos.get(i));
                        newPhoto.setCreated(datestr);
                        newPhoto.sentby.setAccountid(activity.userProfile.accountId);
                        newPhoto.sentby.setAvatar(activity.userProfile.avatar);
                        newPhoto.sentby.setNickname(activity.userProfile.nickname);

                        activity.photoAdapter.insert(0, newPhoto);

                        activity.addCount += 1;
                    } catch (Exception e) {
                        // just ignore exceptions
                    }
                }
                activity.listFragment.getPullListView().onItemAdded();
            }
        } else {
            // 相册中的图片还未上传完成
            activity.uploadPhoto(index + 1, result.data.ids);
        }

    }

    @Override
    protected void onError(int errType, String errMsg) {
        super.onError(errType, errMsg);
        CommonUtils.showToast(activity, errMsg);
    }
}
