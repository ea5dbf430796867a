/*
 * Chains a second header animation onto the end of the first one. Unless the listener was built
 * with alpha 0, it hides headerLayout and shows headerBarLayout. It then fades headerBarLayout in
 * from transparent to opaque over 800 ms and passes the end of that fade to
 * HeaderBarFadeInListener.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class FadeChainAnimationListener implements Animation.AnimationListener {

    final GetGankStep2Fragment fragment;
    final float alpha;

    FadeChainAnimationListener(GetGankStep2Fragment fragment, float alpha) {
        this.fragment = fragment;
        this.alpha = alpha;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // With alpha 0 nothing follows, so the header stays as the first animation left it.
        if (alpha != 0f) {
            fragment.headerLayout.setVisibility(View.GONE);
            fragment.headerBarLayout.setVisibility(View.VISIBLE);
            AlphaAnimation animationNext = fragment.createAlphaAnimation(0f, 1f, 800,
                    false);
            fragment.headerBarLayout.startAnimation(animationNext);
            animationNext.setAnimationListener(new HeaderBarFadeInListener(this));
        }
    }
}
