package com.zenvivel.venus.ui.channelv2.db;

public class DownloadInfo {
    public DownloadStatus status = DownloadStatus.NONE;
    /** Percent of the topic's voices downloaded. */
    public int progress = 0;
}
