package com.zenvivel.venus.ui.channelv2.db;

/**
 * Told by ChannelDownloadManager of topic downloads.
 */
public interface DownloadStateListener {

    void onDownloadProgress(long downloadedBytes, long totalBytes);

    void onDownloadStateChanged(int state, long downloadedBytes, long totalBytes);

    void onDownloadError(int errorCode);

    void onDownloadFinished();

    void onDownloadUpdated(int added, int total, int deleted);
}
