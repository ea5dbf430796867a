package com.zenvivel.venus.widget.circularbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to max. The recorders drive it
 * from their progress threads, so setProgress may be called off the main thread.
 */
public class RoundProgressBar extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int circleColor = Color.LTGRAY;
	private int circleProgressColor = Color.RED;
	private float roundWidth;
	private int max = 100;
	private int progress;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setinitInfo(context);
	}

	/** Sets the ring width to 3 dp for this context's screen. */
	public void setinitInfo(Context context) {
		roundWidth = 3 * context.getResources().getDisplayMetrics().density;
		paint.setStyle(Paint.Style.STROKE);
	}

	public void setCircleColor(int color) {
		circleColor = color;
		postInvalidate();
	}

	public void setCircleProgressColor(int color) {
		circleProgressColor = color;
		postInvalidate();
	}

	public void setRoundWidth(float width) {
		roundWidth = width;
		postInvalidate();
	}

	public synchronized int getMax() {
		return max;
	}

	public synchronized void setMax(int max) {
		this.max = Math.max(max, 0);
		postInvalidate();
	}

	public synchronized int getProgress() {
		return progress;
	}

	public synchronized void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(progress, max));
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float half = roundWidth / 2;
		oval.set(half, half, getWidth() - half, getHeight() - half);
		paint.setStrokeWidth(roundWidth);
		paint.setColor(circleColor);
		canvas.drawOval(oval, paint);
		int m = getMax();
		if (m > 0) {
			paint.setColor(circleProgressColor);
			canvas.drawArc(oval, -90, 360f * getProgress() / m, false, paint);
		}
	}
}
