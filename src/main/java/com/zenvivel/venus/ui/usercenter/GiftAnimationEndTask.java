package com.zenvivel.venus.ui.usercenter;

import android.graphics.drawable.AnimationDrawable;

class GiftAnimationEndTask extends FrameAnimationTask {
    final GiftClickListener clickHandler;

    GiftAnimationEndTask(GiftClickListener onclicklistener,
            AnimationDrawable animationdrawable2) {
        super(animationdrawable2);
        clickHandler = onclicklistener;
    }

    @Override
    void removeOverlay() {
        clickHandler.activity.bubbleLayer.removeView(clickHandler.button);
    }
}
