package com.zenvivel.venus.ui.photosubject;

class TitleAnimationRunnable implements Runnable
{

	final SubjectUploadphotoActivity owner;

	TitleAnimationRunnable(SubjectUploadphotoActivity activity)
	{
		owner = activity;
	}

	@Override
	public void run()
	{
		// Does nothing once pulsing is false, so a late post has no effect.
		if (owner.pulsing)
			owner.lightImage3.startAnimation(owner.lightAnim3);
	}
}
