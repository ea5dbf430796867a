package com.zenvivel.venus.widget.circularbutton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A tag label drawn inside a circle. */
public class CircleTextView extends TextView {

	public CircleTextView(Context context) {
		this(context, null);
	}

	public CircleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		if (getBackground() == null) {
			GradientDrawable circle = new GradientDrawable();
			circle.setShape(GradientDrawable.OVAL);
			circle.setColor(0x33000000);
			setBackgroundDrawable(circle);
		}
	}

	public void setTextValue(String text) {
		setText(text);
	}
}
