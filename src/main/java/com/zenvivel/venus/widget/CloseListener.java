/*
 * Callback that receives a CommentExtraView, such as when its close listener is replaced.
 */
package com.zenvivel.venus.widget;

public abstract interface CloseListener {
	public void onClose(CommentExtraView view);
}
