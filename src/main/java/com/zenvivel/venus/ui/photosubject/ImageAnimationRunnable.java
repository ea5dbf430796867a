package com.zenvivel.venus.ui.photosubject;

class ImageAnimationRunnable implements Runnable
{

	final SubjectUploadphotoActivity owner;

	ImageAnimationRunnable(SubjectUploadphotoActivity activity)
	{
		owner = activity;
	}

	@Override
	public void run()
	{
		// Does nothing once pulsing is false, so a late post has no effect.
		if (owner.pulsing)
			owner.lightImage2.startAnimation(owner.lightAnim2);
	}
}
