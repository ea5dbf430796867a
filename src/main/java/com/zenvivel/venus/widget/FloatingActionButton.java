/*
 * An image button that slides down out of view and back, tracking whether it is shown and telling
 * an optional listener on each change. The movement itself is handed to a translation handler
 * created with this button. Attaching a list installs a scroll listener built with this button,
 * and getListViewScrollY gives an estimate of how far that list has scrolled.
 */
package com.zenvivel.venus.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.ImageButton;

import com.zenvivel.venus.utli.CommonUtils;

public class FloatingActionButton extends ImageButton {

	private AbsListView listView;

	/**
	 * Starts true through initVisibility in the two- and three-argument constructors; the
	 * one-argument constructor chains to the two-argument one.
	 */
	private boolean visible;

	private FabVisibilityListener callbacks;

	final Interpolator interpolator = new AccelerateDecelerateInterpolator();
	private final FabTranslateHandler translationAnimator = new FabTranslateHandler(this);
	int translationY;
	int scrollThreshold = 0;

	public FloatingActionButton(Context context) {
		this(context, null);
	}

	public FloatingActionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initVisibility();
	}

	public FloatingActionButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initVisibility();
		// Set only in this constructor; the other constructors leave it at 0.
		scrollThreshold = getResources().getDisplayMetrics().widthPixels - getMeasuredWidth()
				- CommonUtils.dpToPx(10.0F, context);
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		FloatingActionButton$SavedState savedState = new FloatingActionButton$SavedState(
				superState);
		savedState.translationY = translationY;

		return savedState;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof FloatingActionButton$SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		FloatingActionButton$SavedState savedState = (FloatingActionButton$SavedState) state;
		translationY = savedState.translationY;
		super.onRestoreInstanceState(savedState.getSuperState());
	}

	private void initVisibility() {
		visible = true;
	}

	final int getListViewScrollY() {
		View topChild = listView.getChildAt(0);
		// Treats every row as the height of the top child. For example, first visible position 3,
		// row height 100 and top -40 give 300 + 40 = 340; an empty list gives 0.
		return topChild == null ? 0 : listView.getFirstVisiblePosition() * topChild.getHeight()
				- topChild.getTop();
	}

	/**
	 * @return The bottom margin of the fab, or 0 if its layout params carry
	 *         no margins.
	 */
	private int getMarginBottom() {
		int marginBottom = 0;
		final ViewGroup.LayoutParams layoutParams = getLayoutParams();
		if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
			marginBottom = ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
		}
		return marginBottom;
	}

	public void show() {
		// Repeated calls while the button is already shown do nothing and notify no one.
		if (!visible) {
			visible = true;
			translationAnimator.scheduleTranslation(0);
			if (callbacks != null)
				callbacks.show();
		}
	}

	public void hide() {
		if (visible) {
			visible = false;
			// The offset is the button's height plus its bottom margin, so a 56px button with a
			// 16px margin is asked to move by 72.
			translationAnimator.scheduleTranslation(getHeight() + getMarginBottom());
			if (callbacks != null)
				callbacks.hide();
		}
	}

	public void attachToListView(AbsListView listview) {
		if (listview == null) {
			throw new NullPointerException("AbsListView cannot be null.");
		}

		listView = listview;
		// Replaces any scroll listener the list already had.
		listView.setOnScrollListener(new ScrollFabListener(this));
	}

	public void setCallbacks(FabVisibilityListener callbacks) {
		this.callbacks = callbacks;
	}
}
