package com.zenvivel.venus.ui.photosubject;

class CoverAnimationRunnable implements Runnable
{

	final SubjectUploadphotoActivity owner;

	CoverAnimationRunnable(SubjectUploadphotoActivity activity)
	{
		owner = activity;
	}

	@Override
	public void run()
	{
		// Does nothing once pulsing is false, so a late post has no effect.
		if (owner.pulsing)
			owner.lightImage1.startAnimation(owner.lightAnim1);
	}
}
