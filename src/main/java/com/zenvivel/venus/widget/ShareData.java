package com.zenvivel.venus.widget;

/** What a shared channel topic voice carries to the share screen. */
public class ShareData {
	public int accountId;
	public int hostAccountId;
	public String nickname;
	public int shareType;
	public int topicId;
	public String voiceUrl;
	public int voiceId;
	public int voiceTime;
}
