package com.zenvivel.venus.ui.gankv2;

import android.view.animation.Animation;

/**
 * End of a row's fold animation: the row's extra view is already out of the container, so the
 * container is laid out again at its folded height.
 */
class FoldAnimationListener implements Animation.AnimationListener {
    final GankItemHolder holder;

    FoldAnimationListener(GankItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (holder.container != null) {
            holder.container.requestLayout();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
