/*
 * Receives a text view through either of two events, attach or detach.
 */
package com.zenvivel.venus.widget;

import android.widget.TextView;

public interface TextViewListener {
	public void onAttached(TextView textView);

	public void onDetached(TextView textView);
}
