/*
 * Lets rows of a ListView slide horizontally under the finger. ACTION_DOWN hit-tests the touched
 * row, closes a different row left open and starts tracking only a SlideItemView; ACTION_MOVE
 * scrolls it once the drag is clearly horizontal; ACTION_UP snaps it open or closed and tells the
 * SlideListener. currentView, downX/downY and velocityTracker carry state between events, and a
 * null velocityTracker means MOVE and UP do nothing.
 */
package com.zenvivel.venus.ui.chat;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

public class SlideTouchListener implements View.OnTouchListener {

    private ListView listView;
    private View currentView;
    private float downX;
    private float downY;
    private SlideListener listener;
    private VelocityTracker velocityTracker;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private int touchSlop;

    private static final float VELOCITY_UNIT = 16f;

    public SlideTouchListener(Context context, ListView listView) {
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop(); // 系统定义的轻微滑动
        minFlingVelocity = (int) (vc.getScaledMinimumFlingVelocity() * VELOCITY_UNIT); // 触发滑动的最小速度
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        this.listView = listView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent evt) {
        View findView = null;
        switch (evt.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int count = listView.getChildCount();
                Rect frame = new Rect();
                int[] viewCoords = new int[2];
                listView.getLocationOnScreen(viewCoords);
                // Raw screen coordinates minus the list's screen position give list-local
                // coordinates, matching the parent-relative rects from getHitRect.
                int x = (int) evt.getRawX() - viewCoords[0];
                int y = (int) evt.getRawY() - viewCoords[1];
                View now = currentView;
                for (int i = 0; i < count; i++) {
                    View child = listView.getChildAt(i);
                    child.getHitRect(frame);
                    if (frame.contains(x, y)) {
                        findView = child;
                        break;
                    }
                }
                // A touch on any other row, or outside all rows, slides the previously tracked row
                // back to scroll 0 and reports it closed.
                if (now != findView && now != null && now instanceof SlideItemView) {
                    int sx = now.getScrollX();
                    ((SlideItemView) now).startSlide(sx, 0, -sx, 0);
                    if (listener != null) {
                        listener.onSlideStateChanged(now, false);
                    }
                }

                currentView = findView;
                // findView stays null when no child contains the point; then, as for rows that are
                // not SlideItemView, no tracker is obtained here.
                if (currentView == null || currentView instanceof SlideItemView == false) {
                    break;
                }

                downX = evt.getRawX();
                downY = evt.getRawY();
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(evt);
                break;

            case MotionEvent.ACTION_MOVE: // 请求listview不intercept move消息
                if (velocityTracker == null) {
                    break;
                }
                velocityTracker.addMovement(evt);
                float downDeltaX = evt.getRawX() - downX;
                float downDeltaY = evt.getRawY() - downY;
                float downdx = Math.abs(downDeltaX);
                float downdy = Math.abs(downDeltaY);
                float down_xyratio = downdx / downdy;
                // Needs dx beyond touchSlop and at least 1.7 times dy: dx 30 and dy 10 give 3 and
                // pass; dy 0 gives infinity and passes; both 0 give NaN, but dx is then within
                // touchSlop.
                if (downdx <= touchSlop || down_xyratio < 1.7f) { // 设置水平移动偏移量后才滑动item
                    break;
                }
                // Once the drag is horizontal, the list may not intercept and gets a copy of this
                // event as ACTION_CANCEL, so it drops any press or scroll it began for this
                // gesture.
                listView.requestDisallowInterceptTouchEvent(true);
                MotionEvent cancelEvt = MotionEvent.obtain(evt);
                cancelEvt.setAction(MotionEvent.ACTION_CANCEL | (evt.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                listView.onTouchEvent(cancelEvt);
                cancelEvt.recycle();

                SlideItemView sliItem = (SlideItemView) currentView;
                int sx1 = sliItem.getScrollX();
                if (downDeltaX < 0) { // 向左划动
                    int maxRightSlide = sliItem.getMaxRightSlide();
                    // Left drags scroll to a positive x that follows the drag but is clamped, e.g.
                    // maxRightSlide 200 and a 250 px drag scroll to 200.
                    int delta = downdx > maxRightSlide ? maxRightSlide : Math.abs((int) downDeltaX);
                    if (sx1 < maxRightSlide) {
                        sliItem.scrollTo(delta, 0);
                    }
                } else {
                    // Right drags scroll to a negative x, clamped by maxLeftSlide the same way.
                    int maxLeftSlide = sliItem.getMaxLeftSlide();
                    int delta = downdx > maxLeftSlide ? maxLeftSlide : Math.abs((int) downDeltaX);
                    if (Math.abs(sx1) < maxLeftSlide) {
                        sliItem.scrollTo(-delta, 0);
                    }
                }
                // Returning true keeps this move from the list's own touch handling.
                return true;

            case MotionEvent.ACTION_UP:
                if (velocityTracker == null) {
                    break;
                }
                float deltaX = evt.getRawX() - downX;
                velocityTracker.addMovement(evt);
                velocityTracker.computeCurrentVelocity(1000);// 计算一秒中滑动的像素为多少
                // 滑动速度
                float _xVelocity = velocityTracker.getXVelocity();
                float xVelocity = Math.abs(_xVelocity); // x方向滑动速度
                float _yVelocity = velocityTracker.getYVelocity();
                float yVelocity = Math.abs(_yVelocity); // y方向滑动速度
                int sx = currentView.getScrollX();
                SlideItemView siv = (SlideItemView) currentView;
                int maxRightSlide = siv.getMaxRightSlide();
                // Release rules with maxRightSlide 200: scroll 230 springs back by 30 and reports
                // open; exactly 200 with a zero or rightward net drag closes; 120 is past half and
                // opens by 80; anything else closes.
                if (sx > maxRightSlide) { // 回弹到最大展示结果
                    siv.startSlide(sx, 0, -(sx - maxRightSlide), 0);
                    if (listener != null) {
                        listener.onSlideStateChanged(currentView, true);
                    }
                } else if (sx == maxRightSlide && deltaX >= 0) { // 向右滑动回弹到初始位置
                    siv.startSlide(sx, 0, -sx, 0);
                    if (listener != null) {
                        listener.onSlideStateChanged(currentView, false);
                    }
                } else if (sx > maxRightSlide / 2) { // 回弹到最大展示结果
                    siv.startSlide(sx, 0, -(sx - maxRightSlide), 0);
                    if (listener != null) {
                        listener.onSlideStateChanged(currentView, true);
                    }
                } else { // 回弹，并通知item被右划
                    siv.startSlide(sx, 0, -sx, 0);
                    int maxLeftSlide = siv.getMaxLeftSlide();
                    // A right swipe is reported only when the row closes, the net drag was
                    // rightward and the row had scrolled left past half of maxLeftSlide.
                    if (deltaX > 0 && Math.abs(sx) > maxLeftSlide / 2 && listener != null) {
                        int viewPos = listView.getPositionForView(currentView);
                        listener.onItemSwiped(viewPos);
                    }
                }
                // Nulling the tracker ends the gesture until a SlideItemView row is pressed again.
                velocityTracker.recycle();
                velocityTracker = null;
                downX = 0;
                break;

            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker == null) {
                    break;
                }
                velocityTracker.recycle();
                velocityTracker = null;
                downX = 0;
                break;
        }

        // Returning false lets the list handle every event except horizontal slide moves.
        return false;
    }

    public void resetCurrentItem() {
        // instanceof is false for null too, so this also returns when no row has been tracked.
        if (!(currentView instanceof SlideItemView)) {
            return;
        }
        int sx = currentView.getScrollX();// 回到初始位置
        ((SlideItemView) currentView).startSlide(sx, 0, -sx, 0);
    }

    /** Slides the open row back (channel lists call it before a follow change). */
    public void reset() {
        resetCurrentItem();
    }

    public void setSlideListener(SlideListener l) {
        listener = l;
    }
}
