package com.zenvivel.venus.ui.photosubject;

class CoverAnimationRunnable implements Runnable
{

	final SubjectUploadphotoActivity owner;

	CoverAnimationRunnable(SubjectUploadphotoActivity subjectuploadphotoactivity)
	{
		owner = subjectuploadphotoactivity;
	}

	@Override
	public void run()
	{
		// Does nothing once animationRunning is false, so a late post has no effect.
		if (owner.animationRunning)
			owner.coverView.startAnimation(owner.coverAnimation);
	}
}
