/*
 * Draws an overlay for walking and inspecting a view tree by swipes. It draws boxes for the
 * current container, its children and the selected child, and prints the selected view's class,
 * position, size and layout params. Horizontal swipes cycle the selection among siblings, a swipe
 * up enters the selected group and a swipe down returns to the parent. In edit mode, a drag moves
 * the selected view inside a FrameLayout. containerView, currentView, offset and level change
 * together through setContainerView, setCurrentView, enterView and exitView. rootView,
 * containerView, offset and gestureDetector must be non-null before drawing or touch handling.
 */
package com.zenvivel.venus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class HierarchyOverlayLayout extends RelativeLayout {

	/**
	 * Display labels for modes 0 (browse), 1 (edit) and 2 (help), indexed by mode.
	 */
	public static final String[] modeLabels = { "浏览模式", "编辑模式", "帮助模式" };

	GestureDetector gestureDetector;

	private TextPaint textPaint = new TextPaint();

	private Paint paint = new Paint();

	/**
	 * Offset of containerView from rootView. It is added to every box so the boxes line up with
	 * the container on screen.
	 */
	private Point offset;

	private int mode;

	private ViewGroup rootView;

	private ViewGroup containerView;

	private View currentView;

	/**
	 * Depth of containerView below rootView: 0 at the root, one more per enterView and one less
	 * per exitView.
	 */
	private int level;

	private float downX;

	private float downY;

	/**
	 * The displacement from the down point at the previous drag step. It is reset to 0 on each
	 * down, so a drag applies only the change since the last move.
	 */
	private float lastX;

	private float lastY;

	private int touchSlop;

	/**
	 * Set once a browse swipe has been handled, so a single gesture moves the selection only once
	 * until the finger lifts.
	 */
	private boolean moved;

	/**
	 * When set, touches go to the default RelativeLayout handling and navigation is skipped.
	 */
	private boolean byPass;

	protected HierarchyOverlayLayout(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// save and restore undo the translate applied by the text helpers before the superclass
		// draws.
		canvas.save();

		// Help mode (2) draws only the help text. The other modes draw the boxes first, then the
		// info text on top.
		if (getMode() == 2) {
			drawHelp(canvas);
		} else {
			drawHierarchy(canvas);
			drawInfo(canvas);
		}

		canvas.restore();
		super.onDraw(canvas);
	}

	private void drawHelp(Canvas canvas) {
		String detail = "Help:\n";

		StaticLayout layout = new StaticLayout(detail, this.textPaint,
				canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F,
				false);
		canvas.translate(10.0F, 50.0F);
		layout.draw(canvas);
	}

	private void drawInfo(Canvas canvas) {
		String detail = "";

		if (currentView != null) {
			detail = detail
					+ String.format("%s", currentView.getClass()
							.getSimpleName());
		}

		// The info line always names the container and its level, for example "TextView in
		// LinearLayout(level:1)".
		detail = detail
				+ " in "
				+ String.format("%s(level:%d)", containerView.getClass()
						.getSimpleName(), Integer.valueOf(level));

		detail = detail + "\n";

		if (currentView != null) {
			// A non-negative layout width shows as a number, exactly -1 as MATCH_PARENT, and any
			// other value as WRAP_CONTENT. The same applies to height.
			ViewGroup.LayoutParams lp = currentView.getLayoutParams();
			String widthInfo = lp.width >= 0 ? String
					.valueOf(lp.width) : lp.width == -1 ? "MATCH_PARENT"
					: "WRAP_CONTENT";

			String heightInfo = lp.height >= 0 ? String
					.valueOf(lp.height) : lp.height == -1 ? "MATCH_PARENT"
					: "WRAP_CONTENT";

			// Position is the view's left and top in its parent, and size is its measured size,
			// for example (0, 120, 480, 96)(MATCH_PARENT, WRAP_CONTENT).
			detail = detail
					+ String.format("(%d, %d, %s, %s)(%s, %s)\n",
							new Object[] {
									Integer.valueOf(currentView.getLeft()),
									Integer.valueOf(currentView.getTop()),
									Integer.valueOf(currentView
											.getMeasuredWidth()),
									Integer.valueOf(currentView
											.getMeasuredHeight()),
									widthInfo, heightInfo });
		}
		StaticLayout layout = new StaticLayout(detail, this.textPaint,
				canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F,
				false);
		canvas.translate(10.0F, 50.0F);
		layout.draw(canvas);
	}

	private void drawHierarchy(Canvas canvas) {
		// Siblings are filled green first, then the selection in red, then the container outlined
		// in blue, so a sibling never covers the selection. The overlay itself is skipped when it
		// is a child of the container.
		for (int i = 0; i < this.containerView.getChildCount(); i++) {
			View child = this.containerView.getChildAt(i);

			if ((child == this.currentView) || (child == this)) {
				continue;
			}
			drawBox(canvas, child, 1, true);
		}

		drawBox(canvas, this.currentView, 2, true);
		drawBox(canvas, this.containerView, 0, false);
	}

	private void drawBox(Canvas canvas, View view, int level, boolean fill) {
		if (view == null) {
			return;
		}
		this.paint.setStyle(fill ? Paint.Style.FILL : Paint.Style.STROKE);

		// Level picks the color: 0 is blue, 1 is green and 2 is red. Filled boxes get alpha 180 so
		// the views underneath stay visible, while outlines stay opaque.
		if (level == 0)
			this.paint.setColor(Color.rgb(0, 0, 255));
		else if (level == 1)
			this.paint.setColor(Color.rgb(0, 255, 0));
		else if (level == 2) {
			this.paint.setColor(Color.rgb(255, 0, 0));
		}
		if (fill) {
			this.paint.setAlpha(180);
		}
		RectF box;
		// The container's box starts at its own origin, because offset already holds its position,
		// while children use their left and top inside it. For example, a child at (20, 30) sized
		// 100x40 in a container offset (0, 200) gives (20, 230, 120, 270).
		if (level == 0) {
			box = new RectF(0.0F, 0.0F, view.getMeasuredWidth(),
					view.getMeasuredHeight());
		} else {
			box = new RectF(view.getLeft(), view.getTop(), view.getLeft()
					+ view.getMeasuredWidth(), view.getTop()
					+ view.getMeasuredHeight());
		}
		box.offset(this.offset.x, this.offset.y);

		canvas.drawRect(box, this.paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event is consumed unless the layout is bypassed or detached. The gesture detector
		// gets the first look, and a true return from it ends handling.
		if ((getParent() == null) || (getByPass())) {
			return super.onTouchEvent(event);
		}
		float dx;

		float dy;
		boolean result = true;
		if (this.gestureDetector.onTouchEvent(event)) {
			return result;
		}

		// The cases are MotionEvent's DOWN (0), UP (1), MOVE (2) and CANCEL (3).
		switch (event.getActionMasked()) {
		case 0:
			this.downX = event.getX();
			this.downY = event.getY();

			this.lastX = 0.0F;
			this.lastY = 0.0F;

			this.moved = false;
			break;
		case 1:
		case 3:
			this.moved = false;
			break;
		case 2:
			dx = event.getX() - this.downX;
			dy = event.getY() - this.downY;

			// In browse mode, a move beyond touchSlop on either axis triggers one navigation. For
			// example, with touchSlop 16, a move of (30, 5) selects the next sibling.
			if ((this.mode == 0) && (!this.moved)) {
				float adx = Math.abs(dx);
				float ady = Math.abs(dy);

				if ((adx > this.touchSlop) || (ady > this.touchSlop)) {
					navigate(dx, dy);

					this.moved = true;
				}

			}

			// In edit mode, each move passes the total displacement since down, and
			// dragCurrentView turns it into a step.
			if (this.mode == 1)
				dragCurrentView(dx, dy);
		}

		return result;
	}

	private void navigate(float dx, float dy) {
		// The larger axis wins, and ties go to the vertical branch. A downward move exits to the
		// parent, and an upward move enters the selection.
		if (Math.abs(dx) > Math.abs(dy))
			if (dx > 0.0F) {
				selectNext();
			} else {
				selectPrevious();
			}
		else if (dy > 0.0F) {
			exitView(this.containerView);
		} else {
			enterView(this.currentView);
		}
	}

	private void dragCurrentView(float x, float y) {
		// Only a view that is still a direct child of the container is moved. Only FrameLayout
		// containers change margins; other containers just update lastX and lastY and redraw.
		if (this.currentView.getParent() != this.containerView) {
			return;
		}

		// For example, with the finger 50 px and then 65 px from the down point, the margin shifts
		// by 50 and then by 15.
		float dx = x - this.lastX;
		float dy = y - this.lastY;

		if ((this.containerView instanceof FrameLayout)) {
			FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) this.currentView
					.getLayoutParams();
			param.leftMargin = ((int) (dx + param.leftMargin));
			param.topMargin = ((int) (dy + param.topMargin));
			// Top-left gravity, so the margins place the view from its top-left.
			// The margins are truncated to int on each move.
			param.gravity = Gravity.TOP | Gravity.LEFT;

			this.currentView.setLayoutParams(param);
		} else if ((this.containerView instanceof RelativeLayout)) {
			// left unchanged
		} else if ((this.containerView instanceof LinearLayout)) {
			// left unchanged
		}

		this.lastX = x;
		this.lastY = y;

		invalidate();
	}

	private void enterView(View view) {
		// Entering a plain view or an empty group leaves the selection unchanged and only redraws.
		// Entering rootView sets level to 0; any other group adds one.
		if ((view instanceof ViewGroup)) {
			ViewGroup group = (ViewGroup) view;

			if (group.getChildCount() > 0) {
				setContainerView(group);
				setCurrentView(group.getChildAt(0));

				int level = view == this.rootView ? 0 : this.level + 1;
				this.level = level;
			}
		}

		invalidate();
	}

	private void exitView(ViewGroup group) {
		// Exiting stops at rootView. Otherwise the parent, which must be a ViewGroup, becomes the
		// container and the exited group becomes the selection, so entering again returns to it.
		if (group == this.rootView) {
			return;
		}
		setContainerView((ViewGroup) group.getParent());
		setCurrentView(group);

		this.level -= 1;

		invalidate();
	}

	private void selectNext() {
		if ((this.currentView == null) || (this.containerView == this.currentView)) {
			return;
		}
		// Moving past the last child wraps to index 0. For example, with 3 children, index 2 goes
		// to 0.
		int index = this.containerView.indexOfChild(this.currentView) + 1;

		if (index >= this.containerView.getChildCount()) {
			index = 0;
		}

		setCurrentView(this.containerView.getChildAt(index));

		invalidate();
	}

	private void selectPrevious() {
		if ((this.currentView == null) || (this.containerView == this.currentView)) {
			return;
		}
		int index = this.containerView.indexOfChild(this.currentView) - 1;

		// Moving before the first child wraps to the last one. For example, with 3 children, index
		// 0 goes to 2.
		if (index < 0) {
			index = this.containerView.getChildCount() - 1;
		}

		setCurrentView(this.containerView.getChildAt(index));

		invalidate();
	}

	// offset of the view relative to the root view
	private Point computeOffset(View view) {
		// Sums left and top while walking up the parents. rootView must be the view itself or one
		// of its ancestors for the walk to stop. For example, a group at (0, 100) inside a root
		// child at (20, 0) gives (20, 100).
		if (view == this.rootView) {
			return new Point(0, 0);
		}

		Point parent = computeOffset((View) view.getParent());
		return new Point(parent.x + view.getLeft(), parent.y + view.getTop());
	}

	private void setContainerView(ViewGroup view) {
		this.containerView = view;
		// The offset is recomputed on every container change so the boxes stay aligned.
		this.offset = computeOffset(view);
	}

	private void setCurrentView(View view) {
		this.currentView = view;
	}

	public int getMode() {
		return this.mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
		// Redraws at once, because mode decides between the help text and the boxes.
		invalidate();
	}

	public void setByPass(boolean byPass) {
		this.byPass = byPass;
	}

	public boolean getByPass() {
		return this.byPass;
	}
}
