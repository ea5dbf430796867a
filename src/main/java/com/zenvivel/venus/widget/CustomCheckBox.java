/*
 * A checkbox whose toggle() does nothing, so taps no longer flip its checked state; setChecked
 * still changes it.
 */
package com.zenvivel.venus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class CustomCheckBox extends CheckBox {

	public CustomCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public CustomCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomCheckBox(Context context) {
		super(context);
	}

	/**
	 * Left empty so that the call to toggle() inside performClick changes nothing.
	 */
	@Override
	public void toggle() {
	}

}
