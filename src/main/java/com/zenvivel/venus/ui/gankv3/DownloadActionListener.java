/*
 * Turns a tap on a row's status area into a DownloadManager command, chosen by the row's status.
 * Paused resumes, running pauses and failed restarts. Pending and successful do nothing.
 */
package com.zenvivel.venus.ui.gankv3;

import android.app.DownloadManager;
import android.view.View;

class DownloadActionListener implements View.OnClickListener {

	/**
	 * This is the status captured when the row was bound, not read again on click. If the download
	 * changed state since the last bind, the click acts on the older value.
	 */
	final int action;
	final long downloadId;
	final DownloadListAdapter adapter;

	DownloadActionListener(DownloadListAdapter adapter, int action, long downloadId) {
		this.adapter = adapter;
		this.action = action;
		this.downloadId = downloadId;
	}

	@Override
	public void onClick(View v) {
		switch (action) {
		case DownloadManager.STATUS_PAUSED:
			adapter.parent.downloadInfo.resumeDownload(downloadId);
			break;
		case DownloadManager.STATUS_PENDING:
			break;
		case DownloadManager.STATUS_RUNNING:
			adapter.parent.downloadInfo.pauseDownload(downloadId);
			break;
		case DownloadManager.STATUS_SUCCESSFUL:

			break;
		case DownloadManager.STATUS_FAILED:
			adapter.parent.downloadInfo.restartDownload(downloadId);
			break;
		}
	}

}
