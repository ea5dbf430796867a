package com.zenvivel.venus.ui.gankv3;

import android.view.animation.Animation;

/** End of the vote summary's fade-in: the summary keeps its final state. */
class VoteShowFadeInListener implements Animation.AnimationListener {

    final TagSelectAnimationListener parent;

    VoteShowFadeInListener(TagSelectAnimationListener parent) {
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
        parent.parent.parent.voteShowLayout.clearAnimation();
    }
}
