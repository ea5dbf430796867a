package com.zenvivel.venus.ui.usercenter;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;

/**
 * Plays a frame animation once, then calls removeOverlay() when its last frame has shown.
 */
abstract class FrameAnimationTask extends AnimationDrawable {

    FrameAnimationTask(AnimationDrawable frames) {
        for (int i = 0; i < frames.getNumberOfFrames(); i++) {
            addFrame(frames.getFrame(i), frames.getDuration(i));
        }
        setOneShot(true);
    }

    @Override
    public void start() {
        super.start();
        int total = 0;
        for (int i = 0; i < getNumberOfFrames(); i++) {
            total += getDuration(i);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                removeOverlay();
            }
        }, total);
    }

    abstract void removeOverlay();
}
