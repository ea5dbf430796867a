package com.zenvivel.venus.ui.gankv3;

import android.view.animation.Animation;

/** End of the vote list's slide back in: the list keeps its final place. */
class ToggleToTagsAnimationListener implements Animation.AnimationListener {

    final ToggleToTagsClickListener parent;

    ToggleToTagsAnimationListener(ToggleToTagsClickListener parent) {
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
        parent.fragment.voteContainer.clearAnimation();
    }
}
