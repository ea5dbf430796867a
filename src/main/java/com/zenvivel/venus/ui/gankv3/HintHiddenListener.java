package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

/** Ends the hint's slide-out: the hint is hidden once it has left. */
class HintHiddenListener implements Animation.AnimationListener {

    final GankTopicsFragment owner;
    final TextView view;

    HintHiddenListener(GankTopicsFragment owner, TextView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
