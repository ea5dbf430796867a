package com.zenvivel.venus.ui.gankv3;

import android.view.animation.Animation;

/** End of the header bar's fade-in: the bar keeps its final state. */
class HeaderBarFadeInListener implements Animation.AnimationListener {

    final FadeChainAnimationListener parent;

    HeaderBarFadeInListener(FadeChainAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parent.fragment.headerBarLayout.clearAnimation();
    }
}
