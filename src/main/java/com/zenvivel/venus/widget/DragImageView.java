package com.zenvivel.venus.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * A photo that can be dragged with one finger and zoomed with two, within the screen size it is
 * given. Zoomed below its start size it grows back (FrameAnimTask) on release.
 */
public class DragImageView extends ImageView {

	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;

	Activity activity;
	int minLeft;
	int minTop;
	int maxRight;
	int maxBottom;
	private int screenW;
	private int screenH;
	private int startWidth;
	private int mode = NONE;
	private float lastX;
	private float lastY;
	private float downX;
	private float downY;
	private float startDistance;

	public DragImageView(Context context) {
		super(context);
	}

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setmActivity(Activity activity) {
		this.activity = activity;
	}

	public void setScreen_W(int screenW) {
		this.screenW = screenW;
	}

	public void setScreen_H(int screenH) {
		this.screenH = screenH;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		if (bm != null && screenW > 0 && bm.getWidth() > 0) {
			int height = bm.getHeight() * screenW / bm.getWidth();
			int top = Math.max(0, (screenH - height) / 2);
			layout(0, top, screenW, top + height);
		}
	}

	/** Places the view at these bounds; the first frame fixes the bounds it may grow to. */
	@Override
	protected boolean setFrame(int left, int top, int right, int bottom) {
		if (startWidth == 0 && right > left) {
			startWidth = right - left;
			minLeft = left - startWidth;
			minTop = top - (bottom - top);
			maxRight = right + startWidth;
			maxBottom = bottom + (bottom - top);
		}
		return super.setFrame(left, top, right, bottom);
	}

	private static float distance(MotionEvent event) {
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mode = DRAG;
			lastX = downX = event.getRawX();
			lastY = downY = event.getRawY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			if (event.getPointerCount() >= 2) {
				mode = ZOOM;
				startDistance = distance(event);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG && getWidth() > screenW) {
				int dx = (int) (event.getRawX() - lastX);
				int dy = (int) (event.getRawY() - lastY);
				int left = Math.max(screenW - getWidth(), Math.min(0, getLeft() + dx));
				int top = getHeight() > screenH ? Math.max(screenH - getHeight(), Math.min(0, getTop() + dy)) : getTop();
				layout(left, top, left + getWidth(), top + getHeight());
			} else if (mode == ZOOM && event.getPointerCount() >= 2 && startDistance > 0) {
				float scale = distance(event) / startDistance;
				int dw = (int) (getWidth() * (scale - 1) / 2);
				int dh = (int) (getHeight() * (scale - 1) / 2);
				layout(Math.max(minLeft, getLeft() - dw), Math.max(minTop, getTop() - dh),
						Math.min(maxRight, getRight() + dw), Math.min(maxBottom, getBottom() + dh));
				startDistance = distance(event);
			}
			lastX = event.getRawX();
			lastY = event.getRawY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// a finger that went down and up in place taps the view (its click listener)
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (event.getActionMasked() == MotionEvent.ACTION_UP && mode == DRAG
					&& Math.abs(event.getRawX() - downX) < slop && Math.abs(event.getRawY() - downY) < slop) {
				performClick();
			}
			if (mode == ZOOM && startWidth > 0 && getWidth() < startWidth && getWidth() > 0) {
				FrameAnimTask task = new FrameAnimTask(this, startWidth, getWidth(), getHeight());
				task.setBounds(getLeft(), getTop(), getRight(), getBottom());
				task.execute();
			}
			mode = NONE;
			break;
		default:
			break;
		}
		return true;
	}
}
