/*
 * Slides a view in or out by moving a negative top or bottom margin between minus the view's
 * height and zero. The constructor fixes the height, keeps whichever RelativeLayout or
 * LinearLayout params the view has, and sets the starting margin. Each frame, applyTransformation
 * moves that margin and requests layout. On the last frame of a collapse it also hides the view.
 */
package com.zenvivel.venus.ui.gank;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class ExpandAnimation extends Animation {
    /**
     * Distance the margin travels, in pixels. It comes from the layout params, or from the
     * measured height when the params hold a negative value such as MATCH_PARENT or WRAP_CONTENT.
     */
    private int targetHeight;
    private View target;
    private boolean topAligned = false;
    private RelativeLayout.LayoutParams relativeParams;
    private LinearLayout.LayoutParams linearParams;
    /**
     * Zero expands, moving the margin from -targetHeight to 0; any other value collapses, moving
     * it from 0 to -targetHeight.
     */
    private int direction;

    /**
     * 初始化
     * 
     * @param target
     *            要做动画的view
     * @param duration
     *            动画时长（毫秒）
     * @param topAligned
     *            动画位置是否在上边框
     */
    public ExpandAnimation(View target, int duration, int type, boolean topAligned) {
        this.topAligned = topAligned;
        setDuration(duration);
        this.target = target;
        targetHeight = target.getLayoutParams().height;
        if (targetHeight < 0)
            targetHeight = target.getMeasuredHeight();
        // At most one of the two params fields is set. With any other params type both stay null,
        // so setMargin changes nothing and the animation has no visible effect.
        if (target.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            this.relativeParams = (RelativeLayout.LayoutParams) target.getLayoutParams();
        } else if (target.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            linearParams = (LinearLayout.LayoutParams) target.getLayoutParams();
        }
        direction = type;

        // Sets the margin the first frame starts from, so the view does not jump before the
        // animation runs.
        if (direction == 0) {
            setMargin(-targetHeight);
        } else {
            setMargin(0);
        }

        // Made visible for both directions: a collapsing view must be seen sliding out, and an
        // expanding one starts hidden behind its negative margin.
        target.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化
     * 
     * @param target
     *            要做动画的view
     * @param duration
     *            动画时长（毫秒）
     */
    public ExpandAnimation(View target, int duration, int type) {
        this(target, duration, type, false);
    }

    @Override
    protected void applyTransformation (float interpolatedTime, Transformation transformation) {
        super.applyTransformation(interpolatedTime, transformation);
        if (interpolatedTime < 1.0f) {
            // Example with targetHeight 200 at interpolatedTime 0.25: expanding gives -200 + 50 =
            // -150, and collapsing gives -50.
            setMargin(direction == 0 ? (-targetHeight + ((int) (targetHeight * interpolatedTime))) : -((int) (targetHeight * interpolatedTime)));
        } else {
            // The final frame sets the exact end value, so no int truncation is left over. A
            // collapse then turns GONE so the view takes no space.
            setMargin(direction == 0 ? 0 : -targetHeight);
            if (direction != 0)
                target.setVisibility(View.GONE);
        }
        // New margin values only show after a layout pass, so each frame asks for one.
        target.requestLayout();
    }

    /**
     * 设置margin
     * 
     * @param margin
     *            要设置的值
     */
    private void setMargin (int margin) {
        // topAligned chooses which edge the view slides from: top margin when true, bottom margin
        // otherwise.
        if (topAligned) {
            if (relativeParams != null) {
                relativeParams.topMargin = margin;
            } else if (linearParams != null) {
                linearParams.topMargin = margin;
            }
        } else {
            if (relativeParams != null) {
                relativeParams.bottomMargin = margin;
            } else if (linearParams != null) {
                linearParams.bottomMargin = margin;
            }
        }
    }
}
