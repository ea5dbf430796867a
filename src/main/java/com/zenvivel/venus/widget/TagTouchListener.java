/*
 * Callback that receives the tag view the user touched.
 */
package com.zenvivel.venus.widget;

import android.view.View;

public interface TagTouchListener {
	public void TagTouch(View tag);
}
