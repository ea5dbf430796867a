/*
 * Callback that takes the new index each time an index change is reported.
 */
package com.zenvivel.venus.widget;

public interface MessageIndexListener {
	public void onIndexChanged(int index);
}
