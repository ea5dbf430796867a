/*
 * Forwards a clicked view to the flow view's tagDeleteListener and does nothing while that field
 * is null.
 */
package com.zenvivel.venus.widget;

import android.view.View;

class DeleteClickListener
implements View.OnClickListener
{
	final HDAutoFolwView flowView;

	DeleteClickListener(HDAutoFolwView flowView)
	{
		this.flowView = flowView;
	}

	@Override
	public void onClick(View view)
	{
		if (flowView.tagDeleteListener != null)
		{
			flowView.tagDeleteListener.delete(view);
		}
	}
}
