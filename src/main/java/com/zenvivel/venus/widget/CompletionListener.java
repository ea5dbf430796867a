/*
 * Callback with no arguments, called when some work reports that it is complete.
 */
package com.zenvivel.venus.widget;

public interface CompletionListener {
	public void onComplete();
}
