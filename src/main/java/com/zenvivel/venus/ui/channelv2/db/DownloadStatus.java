package com.zenvivel.venus.ui.channelv2.db;

/**
 * Download state of a channel topic; NONE when it is not downloaded (or its copy is outdated).
 */
public enum DownloadStatus {
    NONE, WAITING, DOWNLOADING, FINISHED
}
