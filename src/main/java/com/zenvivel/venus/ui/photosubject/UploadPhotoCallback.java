package com.zenvivel.venus.ui.photosubject;

import android.content.Context;
import android.content.Intent;

import com.zenvivel.venus.model.SubjectsUploadphoto;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class UploadPhotoCallback extends ApiAsyncTask<SubjectsUploadphoto>
{

	final SubjectUploadphotoActivity owner;

	UploadPhotoCallback(SubjectUploadphotoActivity subjectuploadphotoactivity, Context context)
	{
		super(context);
		owner = subjectuploadphotoactivity;
	}

	@Override
	protected void onSuccess(SubjectsUploadphoto subjectsuploadphoto)
	{
		com.zenvivel.venus.model.SubjectsUploadphoto.SubjectsUploadphotoData subjectsuploadphotodata = subjectsuploadphoto.data;
		Intent intent = new Intent();
		// photo_s carries the same value as photo.
		intent.putExtra("photo_id", subjectsuploadphotodata.id_);
		intent.putExtra("photo", subjectsuploadphotodata.photo);
		intent.putExtra("photo_s", subjectsuploadphotodata.photo);
		intent.putExtra("voice", subjectsuploadphotodata.voice);
		intent.putExtra("voice_time", subjectsuploadphotodata.voicetime);
		// -1 is RESULT_OK. The result is set before finish() so the caller receives it.
		owner.setResult(-1, intent);
		owner.hideProgress();
		CommonUtils.showToast(owner, "\u4E0A\u4F20\u6210\u529F");
		owner.finish();
	}

	@Override
	protected void onError(int i, String s)
	{
		// On error progress is hidden and the message is shown; the screen stays open.
		owner.hideProgress();
		CommonUtils.showToast(owner, s);
	}
}
