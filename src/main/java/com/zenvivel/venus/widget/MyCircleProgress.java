/*
 * Draws a ring gauge: a faint 300-degree track and, over it, a red arc whose length is sweepAngle
 * degrees, both stroked in one band inside the view's width. setRadian stores a value and posts
 * refreshTask to the handler; onDraw reads only sweepAngle.
 */
package com.zenvivel.venus.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class MyCircleProgress extends View {
	private Paint paint;
	private Context context;
	public float radian = 0.0f;
	float sweepAngle = 0.0f;
	Handler handler = new ProgressRefreshHandler(this);
    Runnable refreshTask = new ProgressAnimator(this);

	public MyCircleProgress(Context context) {
		this(context, null);
	}

	/**
	 * Creates the paint that onDraw depends on.
	 */
	public MyCircleProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
	}

	public MyCircleProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
	}

	/**
	 * Each call posts refreshTask again on the handler.
	 */
	public void setRadian(float radian) {
		this.radian = radian;
		handler.post(refreshTask);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		// Both centre coordinates come from the width, so the ring is laid out for a view at least
		// as tall as it is wide.
		int cx = getWidth() / 2;
		int cy = getWidth() / 2;
		// Worked example: width 100 gives cx 50, radius 50, stoke 10, roundRadius 40 and
		// strokeWidth 10. The oval spans cx ± 45, so the stroke fills the band from 40 to 50.
		int radius = cx;
    	int stoke = radius / 5;
    	int roundRadius = radius - stoke;
    	int strokeWidth = radius - roundRadius ;
    	paint.setARGB(0, 255, 255, 255);
        paint.setStrokeWidth(2);
        canvas.drawCircle(cx, cy, roundRadius-1, paint);
        paint.setStrokeWidth(strokeWidth);
		RectF oval = new RectF((float)(cx - (roundRadius + strokeWidth / 2)), (float)(cy - (roundRadius + strokeWidth / 2)),
		        (float)(cx + (roundRadius + strokeWidth / 2)),
		        (float)(cy + (roundRadius + strokeWidth / 2)));
		paint.setARGB(25, 255, 255, 255);
		// Canvas angles run clockwise from three o'clock, so starting at 120 and sweeping 300 ends
		// at 60, which leaves a 60-degree gap at the bottom.
		canvas.drawArc(oval, 120, 300, false, paint);

		paint.setARGB(255, 255, 0, 0);
		// The arc starts where the track starts; a sweepAngle of 150 fills half the track.
		canvas.drawArc(oval, 120, sweepAngle, false, paint);
		paint.setARGB(0, 255, 255, 255);
        paint.setStrokeWidth(2);
        canvas.drawCircle(cx, cy, roundRadius +strokeWidth, paint);
		super.onDraw(canvas);
		
	}
}
