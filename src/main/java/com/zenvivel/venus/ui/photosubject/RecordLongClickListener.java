/*
 * On long press, shows the hint image only while the progress bar's tag is RecordState.INIT, and
 * returns false either way so the press is not consumed.
 */
package com.zenvivel.venus.ui.photosubject;

import android.view.View;

class RecordLongClickListener implements android.view.View.OnLongClickListener
{

	final SubjectUploadphotoActivity owner;

	RecordLongClickListener(SubjectUploadphotoActivity activity)
	{
		owner = activity;
	}

	@Override
	public boolean onLongClick(View view)
	{
		if (owner.recordProgressBar.getTag() != RecordState.INIT)
			return false;
		owner.hintImage.setVisibility(View.VISIBLE);
		return false;
	}
}
