package com.zenvivel.venus.ui.photosubject;

class ImageAnimationRunnable implements Runnable
{

	final SubjectUploadphotoActivity owner;

	ImageAnimationRunnable(SubjectUploadphotoActivity subjectuploadphotoactivity)
	{
		owner = subjectuploadphotoactivity;
	}

	@Override
	public void run()
	{
		// Does nothing once animationRunning is false, so a late post has no effect.
		if (owner.animationRunning)
			owner.photoView.startAnimation(owner.photoAnimation);
	}
}
