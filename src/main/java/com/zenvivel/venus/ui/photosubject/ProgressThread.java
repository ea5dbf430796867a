/*
 * Background thread that advances the activity's record progress bar one step every 100 ms,
 * counting in the activity's shared progressValue. At the bar's max both reset to 0 and the thread
 * ends, so max 150 reached from 0 takes about 15 s.
 */
package com.zenvivel.venus.ui.photosubject;

class ProgressThread extends Thread
{

	private int delayMillis;
	final SubjectUploadphotoActivity owner;

	public ProgressThread(SubjectUploadphotoActivity activity)
	{
		super();
		owner = activity;
		delayMillis = 100;
		activity.recordProgressBar.setProgress(0);
	}

	public ProgressThread(SubjectUploadphotoActivity activity, int max)
	{
		super();
		owner = activity;
		delayMillis = 100;
		activity.recordProgressBar.setProgress(0);
		activity.recordProgressBar.setMax(max);
	}

	@Override
	public void run()
	{
		super.run();
		// Advance the progress bar one step per tick until it is full, then reset it
		do
		{
			if (owner.progressValue >= owner.recordProgressBar.getMax())
			{
				owner.recordProgressBar.setProgress(0);
				owner.progressValue = 0;
				return;
			}
			owner.progressValue = 1 + owner.progressValue;
			owner.recordProgressBar.setProgress(owner.progressValue);
			try
			{
				// An interrupted sleep is only logged, so interrupting does not stop the loop.
				sleep(delayMillis);
			}
			catch (Exception exception)
			{
				exception.printStackTrace();
			}
			continue;
		}
		while (true);
	}

}
