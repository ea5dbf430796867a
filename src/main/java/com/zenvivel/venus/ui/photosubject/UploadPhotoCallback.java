package com.zenvivel.venus.ui.photosubject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenvivel.venus.model.SubjectsUploadphoto;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class UploadPhotoCallback extends ApiAsyncTask<SubjectsUploadphoto>
{

	final SubjectUploadphotoActivity owner;

	UploadPhotoCallback(SubjectUploadphotoActivity activity, Context context)
	{
		super(context);
		owner = activity;
	}

	@Override
	protected void onSuccess(SubjectsUploadphoto data)
	{
		com.zenvivel.venus.model.SubjectsUploadphoto.SubjectsUploadphotoData photoData = data.data;
		Intent intent = new Intent();
		// photo_s carries the same value as photo.
		intent.putExtra("photo_id", photoData.id_);
		intent.putExtra("photo", photoData.photo);
		intent.putExtra("photo_s", photoData.photo);
		intent.putExtra("voice", photoData.voice);
		intent.putExtra("voice_time", photoData.voicetime);
		// The result is set before finish() so the caller receives it.
		owner.setResult(Activity.RESULT_OK, intent);
		owner.hideProgress();
		CommonUtils.showToast(owner, "\u4E0A\u4F20\u6210\u529F");
		owner.finish();
	}

	@Override
	protected void onError(int code, String err)
	{
		// On error progress is hidden and the message is shown; the screen stays open.
		owner.hideProgress();
		CommonUtils.showToast(owner, err);
	}
}
