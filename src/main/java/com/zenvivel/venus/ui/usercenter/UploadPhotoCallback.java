/*
 * Finishes a single photo upload. The returned id, photo and voice, the voice length given to the
 * constructor and a local creation time go back to the caller as RESULT_OK extras. Then the
 * comment bar is removed, the screen finishes and a success toast shows. Errors are left to
 * ApiAsyncTask's own handling.
 */
package com.zenvivel.venus.ui.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenvivel.venus.model.UsercenterUploadphoto;
import com.zenvivel.venus.model.UsercenterUploadphoto.UsercenterUploadphotoData;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

import java.text.SimpleDateFormat;

class UploadPhotoCallback extends ApiAsyncTask<UsercenterUploadphoto> {

    final UserUploadphotoActivity activity;
    final int voiceTime;

    UploadPhotoCallback(final UserUploadphotoActivity _activity, Context context, int _voiceTime) {
        super(context);
        activity = _activity;
        voiceTime = _voiceTime;
    }

    @Override
    protected void onSuccess(UsercenterUploadphoto result) {
        UsercenterUploadphotoData rd = result.data;
        Intent data = new Intent();
        // Readers must use this exact key, spelled "phtot_id".
        data.putExtra("phtot_id", rd.id_);
        data.putExtra("photo", rd.photo);
        // photo_s is filled with the same photo value as photo.
        data.putExtra("photo_s", rd.photo);
        data.putExtra("photo_voice", rd.voice);
        data.putExtra("photo_voicetime", voiceTime);

        Long updateDate = System.currentTimeMillis();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String datestr = formatter.format(updateDate);

        data.putExtra("photo_created", datestr);
        activity.setResult(Activity.RESULT_OK, data);
        activity.removeCommentBar();
        activity.finish();
        CommonUtils.showToast(activity, "上传成功");
    }
}
