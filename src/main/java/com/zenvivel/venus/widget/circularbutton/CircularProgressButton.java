package com.zenvivel.venus.widget.circularbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** The round record button of the photo upload screen. */
public class CircularProgressButton extends Button {

	public CircularProgressButton(Context context) {
		super(context);
	}

	public CircularProgressButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
