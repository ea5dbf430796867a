/*
 * Asks the fragment to confirm deleting a download when a row is long-pressed. It first moves the
 * fragment's shared cursor back to that row's position.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {

	final int position;
	final long downloadId;
	final DownloadListAdapter adapter;

	ItemLongClickListener(DownloadListAdapter adapter, int position, long downloadId) {
		this.adapter = adapter;
		this.position = position;
		this.downloadId = downloadId;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.parent.cursor.moveToPosition(position);
		adapter.parent.showDeleteConfirm(adapter.parent.getActivity(), downloadId);
		// Returning false leaves the long press unconsumed, so the view may also deliver an
		// ordinary click when released.
		return false;
	}

}
