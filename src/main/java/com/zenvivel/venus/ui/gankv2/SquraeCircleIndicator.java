package com.zenvivel.venus.ui.gankv2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

/**
 * Page dots under a ViewPager: one circle per page, the filled one follows the scroll position.
 * After hideDelay ms without scrolling the dots fade out (IndicatorFadeTask).
 */
public class SquraeCircleIndicator extends View {
	int hideDelay = 500;
	Animation fadeOutAnimation;
	Animation.AnimationListener animationListener = new Animation.AnimationListener() {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			setVisibility(View.GONE);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	};
	private ViewPager viewFlow;
	private int scrollPosition;
	private IndicatorFadeTask fadeTask;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SquraeCircleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewFlow(ViewPager viewFlow) {
		this.viewFlow = viewFlow;
		invalidate();
	}

	public void setScrollPosition(int position) {
		scrollPosition = position;
		setVisibility(View.VISIBLE);
		if (fadeTask != null && fadeTask.running) {
			fadeTask.resetCounter();
		} else {
			fadeTask = new IndicatorFadeTask(this);
			fadeTask.execute();
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = viewFlow != null && viewFlow.getAdapter() != null ? viewFlow.getAdapter().getCount() : 0;
		if (count == 0) {
			return;
		}
		float radius = getHeight() / 4f;
		float gap = radius * 4;
		float left = (getWidth() - gap * (count - 1)) / 2f;
		int width = viewFlow.getWidth() > 0 ? viewFlow.getWidth() : 1;
		paint.setColor(0x80FFFFFF);
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + gap * i, getHeight() / 2f, radius, paint);
		}
		paint.setColor(0xFFFFFFFF);
		canvas.drawCircle(left + gap * scrollPosition / (float) width, getHeight() / 2f, radius, paint);
	}
}
