/*
 * Callback that gets the list view once its scroll is reported as finished.
 */
package com.zenvivel.venus.widget;

import android.widget.AbsListView;

public interface MessageScrollFinishListener {
	public void onScrollFinished(AbsListView view);
}
