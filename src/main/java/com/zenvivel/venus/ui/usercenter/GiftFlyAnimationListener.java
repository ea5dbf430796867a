/*
 * Chains two gift animations. When the first animation on the image ends, this listener hides the
 * image and its two labels. It then starts the activity's float animation from a spot beside the
 * image, passing along the same views and slot, so the float runs only after the first animation
 * has finished.
 */
package com.zenvivel.venus.ui.usercenter;

import android.graphics.Point;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDImageView;

class GiftFlyAnimationListener implements android.view.animation.Animation.AnimationListener {
    final UsercenterGiftActivity activity;
    final HDImageView view;
    final TextView label1;
    final TextView label2;
    final GiftSlot slot;

    GiftFlyAnimationListener(UsercenterGiftActivity activity,
            HDImageView view, TextView label1, TextView label2,
            GiftSlot slot) {
        super();
        this.activity = activity;
        this.view = view;
        this.label1 = label1;
        this.label2 = label2;
        this.slot = slot;
    }

    /**
     * Hides the image and both labels, then hands the offset spot to
     * showFloatAnimation.
     */
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
        label1.setVisibility(View.GONE);
        label2.setVisibility(View.GONE);
        // Offsets 12 px left and 14 px up from the image's top-left corner, matching
        // GiftClickListener; left 100 and top 200 give (88, 186).
        int posLeft = view.getLeft() - 12;
        int posTop = view.getTop() - 14;
        Point point = new Point(posLeft, posTop);
        activity.showFloatAnimation(point, view, label1, label2, slot);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
