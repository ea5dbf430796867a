/*
 * Draws a horizontal bar from two nine-patch images. The background is stretched over the whole
 * view, and the cover is drawn from the left edge with a width that grows with a progress value
 * kept within 0 to 100. The constructors that take attributes read both drawable ids, or their
 * defaults, and decode the images at once. onMeasure then pins the layout height to the cover
 * image's height, and setProgress schedules a redraw. Built with only a Context, no images are
 * loaded, so onDraw draws nothing.
 */
package com.zenvivel.venus.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.venus.R;


@SuppressLint("DrawAllocation")
public class HDProgressBar extends View {

	private NinePatch coverPatch, backgroundPatch;

	private Bitmap coverBitmap, backgroundBitmap;

	private int progress;

	private int coverResId, backgroundResId;

	public HDProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HDProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.HDProgressBar, defStyle, 0);

		// Index 0 of the HDProgressBar styleable gives the cover drawable and index 1 the
		// background; when an attribute is unset, the default drawable is used.
		coverResId = a.getResourceId(0, R.drawable.pub_slidecover);
		backgroundResId = a.getResourceId(1, R.drawable.pub_slidebg);

		a.recycle();

		loadPatches();
	}

	private void loadPatches() {
		coverBitmap = BitmapFactory.decodeResource(getResources(), coverResId);
		// The stretch regions come from the chunk carried inside the decoded nine-patch resource.
		coverPatch = new NinePatch(coverBitmap, coverBitmap.getNinePatchChunk(), null);

		backgroundBitmap = BitmapFactory.decodeResource(getResources(), backgroundResId);
		backgroundPatch = new NinePatch(backgroundBitmap, backgroundBitmap.getNinePatchChunk(), null);

		requestLayout();
	}

	public HDProgressBar(Context context) {
		super(context);
	}

	/**
	 * 设置进度
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		// Out-of-range values are clamped rather than rejected: setProgress(150) stores 100 and
		// setProgress(-5) stores 0.
		if (this.progress > 100) {
			this.progress = 100;
		}
		if (this.progress < 0) {
			this.progress = 0;
		}
		
		// postInvalidate only queues a redraw, so it can also be called from a thread other than
		// the UI thread.
		postInvalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		ViewGroup.LayoutParams params = getLayoutParams();
		if (params != null && coverBitmap != null) {
			// Whatever the parent asked for, the bar's layout height becomes the cover bitmap's
			// natural height.
			params.height = coverBitmap.getHeight();
			requestLayout();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// 绘制背景
		if (backgroundPatch != null) {
			backgroundPatch.draw(canvas, new RectF(0, 0, getWidth(),
					getHeight()));
		}

		// 绘制进度
		if (coverPatch != null && progress > 0) {
			// The cover never gets narrower than its bitmap, and it reaches the full view width at
			// 100. For a 20 px bitmap in a 220 px view at progress 50: 20 + 200 * 50 / 100 = 120.
			// The multiplication comes before the division, so integer rounding loses little.
			int coverWidth = coverBitmap.getWidth()
					+ (getWidth() - coverBitmap.getWidth()) * progress / 100;
			coverPatch.draw(canvas, new RectF(0, 0, coverWidth, getHeight()));
		}
	}
}
