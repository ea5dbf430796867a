package com.zenvivel.venus.ui.gankv2;

/**
 * Told by SquareSlidingView how its child is dragged: whether a drag may start, each new top, a
 * refused drag, and reaching the top or the bottom.
 */
public interface DropChangeListener {
	boolean canStartDrag();

	void onDragReset();

	void onOffsetChanged(int top);

	void onReachBottom();

	void onReachTop();
}
