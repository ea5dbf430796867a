package com.zenvivel.venus.ui.photosubject;

/**
 * Only calls startUpload, on whichever thread runs this.
 */
class UploadTaskRunnable implements Runnable
{

	final SubjectUploadphotoActivity owner;

	UploadTaskRunnable(SubjectUploadphotoActivity subjectuploadphotoactivity)
	{
		owner = subjectuploadphotoactivity;
	}

	@Override
	public void run()
	{
		owner.uploader.startUpload();
	}
}
