package com.zenvivel.venus.ui.channelv2;

import android.view.animation.Animation;

/** After the next fan's gift slid in, the names rotate again three seconds later. */
class FlowerSlideListener implements Animation.AnimationListener, Runnable {

    final TopicContentActivity activity;

    FlowerSlideListener(TopicContentActivity activity) {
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
        activity.flowerGroup2.postDelayed(this, 3000);
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.rotateFlowerNames();
        }
    }
}
