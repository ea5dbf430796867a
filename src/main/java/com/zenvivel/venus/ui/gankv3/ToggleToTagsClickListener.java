/*
 * Reverses the tag choice. It hides the chosen-vote summary, shows the tag container and slides it
 * on the y axis from -1 to 0 over 800 ms while the header slides from 0 to 1.
 * ToggleToTagsAnimationListener handles the end of the slide.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.view.animation.TranslateAnimation;

class ToggleToTagsClickListener implements View.OnClickListener {

    final GetGankStep2Fragment fragment;

    ToggleToTagsClickListener(GetGankStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.voteShowLayout.setVisibility(View.GONE);
        fragment.voteContainer.setVisibility(View.VISIBLE);
        TranslateAnimation animation = fragment.createTranslateAnimation(0f, 0f, -1f, 0f, 800, 0,
                true);
        fragment.voteContainer.startAnimation(animation);
        fragment.slideHeader(0f, 1f);
        animation.setAnimationListener(new ToggleToTagsAnimationListener(this));
    }
}
