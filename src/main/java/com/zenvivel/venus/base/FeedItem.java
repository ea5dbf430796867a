/*
 * Contract for a feed entry exposing its myup and uptot counters, voice clip and voice time,
 * photo, creation value, id and sender avatar; only the counters and voice fields are writable.
 */
package com.zenvivel.venus.base;

import com.zenvivel.venus.model.Common$Avatar;

public interface FeedItem {
	public abstract int getMyup();

	public abstract void setMyup(int myup);

	public abstract int getUptot();

	public abstract void setUptot(int uptot);

	public abstract String getVoice();

	public abstract void setVoice(String voice);

	public abstract int getVoicetime();

	public abstract void setVoicetime(int voicetime);

	public abstract String getPhoto();

	public abstract String getCreated();

	public abstract int getId_();

	public abstract Common$Avatar getSentbyIntf();
}
