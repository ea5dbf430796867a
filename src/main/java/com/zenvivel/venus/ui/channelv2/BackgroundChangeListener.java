package com.zenvivel.venus.ui.channelv2;

import android.view.View;
import android.view.animation.Animation;

/**
 * End of a background change: the new background, faded in on the bottom image, becomes the top
 * image, and the bottom image is hidden for the next change.
 */
class BackgroundChangeListener implements Animation.AnimationListener {

    final TopicContentActivity activity;

    BackgroundChangeListener(TopicContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.topicImage.clearAnimation();
        activity.topicImage.setImageDrawable(activity.topicImageBottom.getDrawable());
        activity.topicImageBottom.clearAnimation();
        activity.topicImageBottom.setVisibility(View.INVISIBLE);
    }
}
