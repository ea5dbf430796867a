/*
 * Told of the pull direction, through the down flag, when a list's pull state changes.
 */
package com.zenvivel.venus.widget;

import android.widget.AbsListView;

public interface PullStateListener {

	public void onPullStateChanged(AbsListView view, boolean down);
}
