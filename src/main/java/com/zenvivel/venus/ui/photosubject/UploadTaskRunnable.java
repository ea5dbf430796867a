package com.zenvivel.venus.ui.photosubject;

/**
 * Stops the recorder, which ends the session (onSessionEnd keeps or drops the recording).
 */
class UploadTaskRunnable implements Runnable
{

	final SubjectUploadphotoActivity owner;

	UploadTaskRunnable(SubjectUploadphotoActivity activity)
	{
		owner = activity;
	}

	@Override
	public void run()
	{
		owner.recorder.stop();
	}
}
