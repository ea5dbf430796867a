/*
 * Follows the slide-out of the vote tags started by TagSelectClickListener. When the slide starts,
 * the chosen-vote view is hidden. When it ends, that view is shown, the tag container is hidden,
 * and the view fades in over 800 ms, with VoteShowFadeInListener taking the end of the fade.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class TagSelectAnimationListener implements Animation.AnimationListener {

    final TagSelectClickListener parent;

    TagSelectAnimationListener(TagSelectClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Hiding the view here keeps the chosen vote out of sight during the slide, before it
        // fades in.
        parent.parent.voteShowLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parent.parent.voteShowLayout.setVisibility(View.VISIBLE);
        parent.parent.voteContainer.setVisibility(View.GONE);
        AlphaAnimation animationNext = parent.parent.createAlphaAnimation(0f, 1f,
                800, false);
        parent.parent.voteShowLayout.startAnimation(animationNext);
        animationNext.setAnimationListener(new VoteShowFadeInListener(this));
    }
}
