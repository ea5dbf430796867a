package com.zenvivel.venus.ui.photosubject;

class TitleAnimationRunnable implements Runnable
{

	final SubjectUploadphotoActivity owner;

	TitleAnimationRunnable(SubjectUploadphotoActivity subjectuploadphotoactivity)
	{
		owner = subjectuploadphotoactivity;
	}

	@Override
	public void run()
	{
		// Does nothing once animationRunning is false, so a late post has no effect.
		if (owner.animationRunning)
			owner.titleView.startAnimation(owner.titleAnimation);
	}
}
