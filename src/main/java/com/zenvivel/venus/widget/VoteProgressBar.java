/*
 * View that fills a bar from the left in a given color, with progress as a percentage of the
 * view's width. startProgress stores the total and color, resets progress and starts
 * ProgressStartRunnable on a new thread. handler and progressTicker serve that animation, and
 * detaching removes pending ticker callbacks. Measurement falls back to the screen size when no
 * exact size is given.
 */
package com.zenvivel.venus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * 投票进度条
 */
public class VoteProgressBar extends View {

	private int measuredWidth, measuredHeight;
	int total;
	/**
	 * Percent of the width to fill, from 0 to 100; e.g. progress 40 on a 500 px view fills 200 px.
	 */
	int progress = 0;
	private String colorHex;
	
	/**
	 * Bound to the looper of the thread that constructs the view, so posted callbacks run there.
	 */
	Handler handler = new Handler();
	
	Runnable progressTicker = new ProgressTickRunnable(this);

	public VoteProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VoteProgressBar(Context context) {
		super(context);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measuredWidth = measureWidth(widthMeasureSpec);
		measuredHeight = measureHeight(heightMeasureSpec);
	}

	private int measureWidth(int pWidthMeasureSpec) {
		int result = 0;
		int widthMode = MeasureSpec.getMode(pWidthMeasureSpec);
		switch (widthMode) {
		case MeasureSpec.EXACTLY:
			result = MeasureSpec.getSize(pWidthMeasureSpec);
			break;
		case MeasureSpec.AT_MOST:
		case MeasureSpec.UNSPECIFIED:
			// AT_MOST and UNSPECIFIED both report the full screen width rather than a content
			// size; heights follow the same rule.
			result = getResources().getDisplayMetrics().widthPixels;
			break;
		}

		return result;
	}

	private int measureHeight(int pHeightMeasureSpec) {
		int result = 0;
		int heightMode = MeasureSpec.getMode(pHeightMeasureSpec);
		switch (heightMode) {
		case MeasureSpec.EXACTLY:
			result = MeasureSpec.getSize(pHeightMeasureSpec);
			break;
		case MeasureSpec.AT_MOST:
		case MeasureSpec.UNSPECIFIED:
			result = getResources().getDisplayMetrics().heightPixels;
			break;
		}

		return result;
	}
	
	/**
	 * 重置进度并在后台线程中开始进度动画
	 * 
	 * @param total 
	 * @param colorHex 不带#的颜色值
	 */
	public void startProgress(int total, String colorHex) {
		this.total = total;
		this.colorHex = colorHex;
		progress = 0;
		new Thread(new ProgressStartRunnable(VoteProgressBar.this)).start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Paint paint = new Paint();
		if (colorHex != null) {
			// colorHex comes without '#'; Color.parseColor throws IllegalArgumentException for a
			// malformed value.
			paint.setColor(Color.parseColor("#" + colorHex));
		}
		paint.setAntiAlias(true);
		paint.setStrokeWidth(0.5f);
		paint.setStyle(Paint.Style.FILL); // 设置填充样式
		
		// Nothing is drawn until startProgress supplies a color and a positive total.
		if (colorHex != null && total > 0) {
			// Falls back to the measured size when layout has not yet given the view a size.
			int h = getHeight()==0? measuredHeight : getHeight();
			int w = getWidth()==0? measuredWidth : getWidth();
			
			RectF oval = new RectF(0, 0, w * progress / 100f, h);
			canvas.drawRect(oval, paint);
		}

	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(progressTicker);
		super.onDetachedFromWindow();
	}
}
