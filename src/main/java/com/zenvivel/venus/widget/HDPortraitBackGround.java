/*
 * Draws a filled rounded rectangle in the colorHex color, defaulting to white, across the whole
 * view. It then strokes a faint white arc inside a box of arcWidth by arcHeight from the top-left
 * corner. updateSize stores the arc size and color and posts redrawTask on refreshHandler to
 * redraw. Detaching removes any pending redrawTask. setRing and setSizeAndColor forward to
 * updateSize.
 */
package com.zenvivel.venus.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆角矩形背景，带一段弧线
 */
public class HDPortraitBackGround extends View {
	
	private String colorHex;
	// 存储大小
	private int arcWidth;
	private int arcHeight;
	
	private Context context;
	private Paint paint;
	
	// 用于触发重绘
	Handler refreshHandler = new BackgroundHandler(this);
	Runnable redrawTask = new BackgroundInvalidateRunnable(this);
	
	public HDPortraitBackGround(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
	}
	
	/**
	 * This constructor, the one used for XML inflation, creates the paint that onDraw uses.
	 */
	public HDPortraitBackGround(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
	}
	
	public HDPortraitBackGround(Context context) {
		super(context);
		paint = new Paint();
	}
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		paint.setStyle(Paint.Style.FILL);
		// colorHex is expected without the leading '#'. Color.parseColor throws
		// IllegalArgumentException for text it cannot read.
		int color = Color.parseColor("#"+((this.colorHex == null)?"ffffff":this.colorHex));
		paint.setColor(color);
		paint.setAntiAlias(true);
		canvas.drawText("画圆角矩形:", 10, 260, paint);
		// The corner radii are 20 px on x and 15 px on y.
		canvas.drawRoundRect(new RectF(0, 0, this.getWidth(), this.getHeight()), 20, 15, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
		RectF oval = new RectF(0, 0, this.arcWidth, this.arcHeight); 
		paint.setARGB(25, 255, 255, 255);
		// The arc starts at 120 degrees and sweeps 300 degrees without joining the center. It is
		// drawn with alpha 25 of 255.
		canvas.drawArc(oval, 120, 300, false, paint);
		super.onDraw(canvas);
	}
	
	public void updateSize(int width, int height, String colorHex) {
		this.refreshHandler.post(this.redrawTask);
		this.arcWidth = width;
		this.arcHeight = height;
		this.colorHex = colorHex;
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// Drops a redraw that was posted but has not run yet, so it does not fire after the view
		// leaves the window.
		this.refreshHandler.removeCallbacks(redrawTask);
		super.onDetachedFromWindow();
	}

	public void setRing(int width, int height, String colorHex) {
		updateSize(width, height, colorHex);
	}

	public void setSizeAndColor(int width, int height, String colorHex) {
		updateSize(width, height, colorHex);
	}
}
