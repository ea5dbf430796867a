/*
 * A ViewGroup with exactly one child that it slides up and down, between offset 0 at the top and a
 * dropped offset of viewHeight - topShowHeight, by finger drag or by a Scroller animation.
 * onInterceptTouchEvent decides when a vertical drag is taken from the child. onTouchEvent then
 * moves the child, and on release it calls scrollToTop or scrollToBottom according to the Y
 * velocity. computeScroll steps the animation each frame and snaps to either end. offsetY is the
 * child top shared by onLayout, moveBy, setHideHeight and the touch path, and DropChangeListener
 * is told each new top.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.zenvivel.venus.R;

public class SquareSlidingView extends ViewGroup {
	private Scroller scroller;
	private View childView;
	/**
	 * When true, set from attribute index 0, the child is re-measured on every onMeasure;
	 * otherwise it is measured only once.
	 */
	private boolean measureOnce = false;
	/**
	 * Height in pixels of the child's strip that stays visible at the bottom when fully dropped.
	 */
	private int topShowHeight = 48;
	private boolean canTouchMove = false;
	/**
	 * Set once a MOVE has shifted the child and cleared on UP/CANCEL; it lets later events above
	 * the child's top still be handled.
	 */
	private boolean moved = false;
	/**
	 * True while computeScroll is running the Scroller; touches are ignored then.
	 */
	private boolean animating = false;
	boolean dragStarted = false;
	private float offsetY;
	private DropChangeListener dropListener;
	/**
	 * Set when the downward animation reaches bottom and cleared when the upward one reaches top;
	 * it chooses between the two drag modes.
	 */
	private boolean dropped = false;
	/**
	 * Y of the first MOVE of a non-dropped drag; 0 means no anchor yet.
	 */
	private float downY;
	private float lastRawY;

	/**
	 * Direction of the current animation, which decides which snap check computeScroll applies.
	 */
	private boolean scrollingDown = true;
	/**
	 * Gap between the finger's raw Y and the child top, so a drag from the dropped state keeps the
	 * child under the same grip point.
	 */
	private float touchOffset;
	private int hideHeight;
	private int viewHeight;

	public SquareSlidingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Booleans are read by index: 0 is measureOnce and 1 is canTouchMove.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SquareSlidingView, defStyle, 0);
		measureOnce = a.getBoolean(0, false);
		canTouchMove = a.getBoolean(1, false);
		a.recycle();
		scroller = new Scroller(getContext());
	}

	public SquareSlidingView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SquareSlidingView(Context context) {
		super(context);
	}

	/**
	 * The child must already be set by onFinishInflate; the child is moved to hideHeight at once.
	 */
	public void setHideHeight(int hideHeight) {
		this.hideHeight = hideHeight;
		offsetY = this.hideHeight;
		childView.layout(0, (int) offsetY, getWidth(), (int) offsetY + childView.getMeasuredHeight());
	}

	public int getMaxDrop() {
		// Example: viewHeight 800 and topShowHeight 48 give 800 - 96 = 704.
		return viewHeight - topShowHeight * 2;
	}

	public float getAbsHideHeight() {
		return Math.abs(hideHeight);
	}

	/**
	 * Clamps hideHeight + x into [hideHeight, 0]; with hideHeight -200, x 50 gives -150 and x 300
	 * gives 0.
	 */
	public void moveBy(int x) {
		offsetY = hideHeight + x;
		if (offsetY > 0) {
			offsetY = 0;
		} else if (offsetY < hideHeight) {
			offsetY = hideHeight;
		}
		childView.layout(0, (int) offsetY, getWidth(), (int) offsetY + childView.getMeasuredHeight());
	}

	protected void onFinishInflate() {
		super.onFinishInflate();
		// 看是否有且仅有一个子视图
		if (getChildCount() != 1)
			throw new RuntimeException("SquareSlidingView must have one childView");
		childView = getChildAt(0);
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Ignores l/t/r/b and lays the child at offsetY, so a relayout keeps the current slide
		// position.
		childView.layout(0, (int) offsetY, getWidth(), (int) offsetY + childView.getMeasuredHeight());
		if (dropListener != null) {
			dropListener.onOffsetChanged(childView.getTop());
		}
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// get proposed width data
		int mwidth = MeasureSpec.getMode(widthMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// and height
		int mheight = MeasureSpec.getMode(heightMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		if (mwidth == MeasureSpec.UNSPECIFIED || mheight == MeasureSpec.UNSPECIFIED)
			throw new RuntimeException("SquareSlidingView cannot have UNSPECIFIED dimensions");

		setMeasuredDimension(width, height);
		// The child gets exact width and height only on the first pass (viewHeight still 0) or
		// when measureOnce is set; later passes just update viewHeight.
		if (viewHeight == 0 || measureOnce) {
			viewHeight = height;
			childView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec
					.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		} else {
			viewHeight = height;
		}
	}

	public int getmTopShow() {
		return topShowHeight;
	}

	public void setmTopShow(int topShowHeight) {
		this.topShowHeight = topShowHeight;
	}

	public void setCanTouchMove(boolean canTouchMove) {
		this.canTouchMove = canTouchMove;
	}

	public void setOnDropChangeListener(DropChangeListener dropListener) {
		this.dropListener = dropListener;
	}

	private VelocityTracker velocityTracker;

	public boolean onTouchEvent(MotionEvent event) {
		boolean b = true;
		if (canTouchMove) {
			// Returning false drops touches while an animation runs.
			if (animating)
				return false;
			// Touches above the child's top are refused unless a drag has already moved it.
			if (event.getY() < childView.getTop() && !moved) {
				return false;
			}

			int stemp;
			if (velocityTracker == null) {
				velocityTracker = VelocityTracker.obtain();
			}
			velocityTracker.addMovement(event);
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Consuming DOWN is what makes the later MOVE and UP events arrive here.
				return b;
			case MotionEvent.ACTION_MOVE:
				if (dropListener == null) {
					return false;
				}
				// In the dropped state the top follows the raw Y minus touchOffset, clamped to [0,
				// viewHeight - topShowHeight]; e.g. touchOffset 8 and raw Y 500 give top 492.
				if (dropped) {
					offsetY = event.getRawY() - touchOffset;
					if (offsetY < 0) {
						offsetY = 0;
					}
					if (offsetY > viewHeight - topShowHeight) {
						offsetY = viewHeight - topShowHeight;
					}
					childView.layout(0, (int) offsetY, getWidth(), (int) offsetY + childView.getMeasuredHeight());
					dropListener.onOffsetChanged(childView.getTop());
					moved = true;
					postInvalidate();
				} else {
					// The first allowed MOVE only records downY; later ones set the top to y -
					// downY, clamped the same way.
					if (dropListener.canStartDrag()) {
						if (downY == 0) {
							downY = event.getY();
						} else {
							offsetY = event.getY() - downY;
							if (offsetY < 0) {
								offsetY = 0;
							}
							if (offsetY > viewHeight - topShowHeight) {
								offsetY = viewHeight - topShowHeight;
							}
							moved = true;
							childView.layout(0, (int) offsetY, getWidth(), (int) offsetY + childView.getMeasuredHeight());
							if (dropListener != null) {
								dropListener.onOffsetChanged(childView.getTop());
							}
						}
					} else {
						// If the listener refuses the drag, the anchor and offset are cleared and
						// ResetTouchRunnable is posted after 100 ms.
						downY = 0;
						offsetY = 0;
						dropListener.onDragReset();
						dragStarted = false;
						postDelayed(new ResetTouchRunnable(this), 100);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				moved = false;
				// Units of 300 give velocity in pixels per 300 ms.
				velocityTracker.computeCurrentVelocity(300);// 初始化速度的单位
				stemp = (int) velocityTracker.getYVelocity();
				// Upward velocity goes to top and downward to bottom; at zero, top -
				// 2*topShowHeight > viewHeight/2 picks bottom. With 800/48, top 500 gives 404 >
				// 400, so bottom; top 400 gives 304, so top.
				if (stemp < 0) {
					scrollToTop();
				} else if (stemp == 0) {
					if (childView.getTop() - topShowHeight * 2 > viewHeight / 2) {
						scrollToBottom();
					} else {
						scrollToTop();
					}
				} else {
					scrollToBottom();
				}
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				return b;
			}
			b = super.onTouchEvent(event);
		} else {
			b = super.onTouchEvent(event);
		}
		return b;
	}

	public boolean isDropped() {
		return dropped;
	}

	public void scrollToTop() {
		// Clearing downY makes the next drag take a fresh anchor; dropListener is dereferenced
		// here, so it must be set.
		downY = 0;
		if (childView.getTop() == 0) {
			if (dropListener.canStartDrag()) {
				dropListener.onDragReset();
			}
			dropListener.onReachTop();
		} else {
			// The duration in ms equals the distance in pixels, e.g. top 300 gives 300 ms to reach
			// 0.
			scroller.startScroll(0, childView.getTop(), 0, -childView.getTop(), childView.getTop());
			postInvalidate();
			scrollingDown = false;
		}
	}

	public void scrollToBottom() {
		downY = 0;
		// Animates only if the listener allows a drag; e.g. viewHeight 800, top 200 and
		// topShowHeight 48 give dy 552 over 600 ms.
		if (dropListener.canStartDrag()) {
			scrollingDown = true;
			scroller.startScroll(0, childView.getTop(), 0, viewHeight - childView.getTop() - topShowHeight, viewHeight
					- childView.getTop());
			postInvalidate();
		}
	}

	public void computeScroll() {
		// Each frame lays the child at the Scroller's Y and mirrors it into offsetY.
		if (scroller.computeScrollOffset()) {
			childView.layout(0, scroller.getCurrY(), getWidth(), scroller.getCurrY() + childView.getMeasuredHeight());
			offsetY = childView.getTop();
			animating = true;
			// Within 3 px of the dropped position while moving down, the animation stops early,
			// snaps exactly, marks dropped and reports onReachBottom.
			if (offsetY >= viewHeight - topShowHeight - 3 && scrollingDown) {
				dropped = true;
				if (animating) {
					animating = false;
				}
				scroller.forceFinished(true);
				offsetY = viewHeight - topShowHeight;
				childView.layout(0, (int) offsetY, getWidth(), (int) offsetY + childView.getMeasuredHeight());
				dropListener.onOffsetChanged(childView.getTop());
				dropListener.onReachBottom();
			}
			if (dropListener != null) {
				// At or within 1 px of the top while moving up, it snaps to 0, clears dropped,
				// reports onReachTop and returns without requesting another frame.
				if (childView.getTop() <= 1 && !scrollingDown) {
					scroller.forceFinished(true);
					offsetY = 0;
					dropped = false;
					childView.layout(0, (int) offsetY, getWidth(), (int) offsetY + childView.getMeasuredHeight());

					if (animating) {
						animating = false;
					}
					dropListener.onReachTop();
					dropListener.onOffsetChanged(childView.getTop());
					return;
				}
				dropListener.onOffsetChanged(childView.getTop());
			}
			// Requests another frame, which calls computeScroll again until the Scroller finishes.
			postInvalidate();
		} else if (animating) {
			animating = false;
			if (dropListener != null) {
			}
		}
	}

	public boolean isTouchActive() {
		return animating || moved;
	}

	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Never intercepts above the child, during animation or while touch moving is off.
		if (event.getY() < childView.getTop() || animating || !canTouchMove) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// DOWN records the raw Y; in the dropped state it also records the grip offset used by
			// onTouchEvent.
			lastRawY = event.getRawY();
			if (dropped){
				touchOffset = lastRawY - childView.getTop();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// When dropped, an upward move of more than 5 px takes the gesture and refreshes
			// touchOffset.
			if (dropped && lastRawY - event.getRawY() > 5) {
				lastRawY = event.getRawY();
				touchOffset = lastRawY - childView.getTop();
				return true;
			}
			// A downward move of more than 13 px since the last recorded Y takes the gesture in
			// either state.
			if (event.getRawY() - lastRawY > 13) {
				lastRawY = event.getRawY();
				return true;
			}
			break;
		}
		return super.onInterceptTouchEvent(event);
	}

}
