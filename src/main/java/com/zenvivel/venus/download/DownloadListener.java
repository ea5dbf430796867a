package com.zenvivel.venus.download;

/**
 * Told by DownloadManager, on the main thread, when its downloads change: a row's progress or
 * status (onDataChanged), or rows removed (onDataRemoved, after onDataChanged).
 */
public interface DownloadListener {

	void onDataChanged();

	void onDataRemoved();
}
