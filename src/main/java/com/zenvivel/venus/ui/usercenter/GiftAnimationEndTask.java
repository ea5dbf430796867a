/*
 * A frame animation for a clicked gift bubble whose removeOverlay hook takes that bubble's button
 * out of the activity's bubbleLayer.
 */
package com.zenvivel.venus.ui.usercenter;

import android.graphics.drawable.AnimationDrawable;

class GiftAnimationEndTask extends FrameAnimationTask {
    final GiftClickListener clickHandler;

    GiftAnimationEndTask(GiftClickListener clickHandler,
            AnimationDrawable frames) {
        super(frames);
        this.clickHandler = clickHandler;
    }

    @Override
    void removeOverlay() {
        // The button is reached through the listener that built this task, which holds both the
        // activity and the button.
        clickHandler.activity.bubbleLayer.removeView(clickHandler.button);
    }
}
