package com.zenvivel.media;

public interface TimeoutListener {
	void onTimeout(TimeoutType type);
}
