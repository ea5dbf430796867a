package com.zenvivel.venus.ui.channelv2.db;

/**
 * What the topic screen hands to its download button: the topic, its state and the texts to show.
 */
public class DownloadTaskParams {
    public int topicId;
    public DownloadStatus status;
    public int progress;
    public long totalSize;
    public String created;
    public int listenTotal;
    public String nickname;
    public String avatar;
    public String topicTitle;
    public String tag;
}
