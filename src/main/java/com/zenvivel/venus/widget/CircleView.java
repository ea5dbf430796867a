/*
 * Draws a filled circle whose color is set as hex digits without a leading '#'. It is white until
 * a color is given.
 */
package com.zenvivel.venus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View {

	private Paint paint;

	private String color;

	public CircleView(Context context) {
		this(context, null);
	}

	public CircleView(Context context, AttributeSet attrs) {
		super(context, attrs);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStyle(Paint.Style.FILL);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int radius;
		// The radius is half the width, and the center sits at (radius, radius). A width of 80
		// gives center (40, 40) and radius 40; the height is not used.
		radius = getWidth() / 2;
		// The '#' is prepended here, so "ff0000" becomes "#ff0000". Color.parseColor throws
		// IllegalArgumentException for text it cannot parse.
		int paintColor = Color.parseColor("#" + (color != null ? color : "ffffff"));
		paint.setColor(paintColor);
		paint.setStrokeWidth(2);
		canvas.drawCircle(radius, radius, radius, paint);
		super.onDraw(canvas);
	}

	public void setColor(String color) {
		this.color = color;
		// An empty string is stored without requesting a redraw.
		if (color.length() > 0) {
			invalidate();
		}
	}
}
