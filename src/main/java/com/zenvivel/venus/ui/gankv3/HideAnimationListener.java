/*
 * Waits for the hint's slide-in to end, then clears the hint's animation. If the list has items,
 * it posts DelayedHideRunnable to slide the hint out 5 s later.
 */
package com.zenvivel.venus.ui.gankv3;

import android.os.Handler;
import android.view.animation.Animation;
import android.widget.TextView;

class HideAnimationListener implements Animation.AnimationListener {

    final GankTopicsFragment owner;
    final TextView view;

    HideAnimationListener(GankTopicsFragment owner, TextView view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (view != null) {
            view.clearAnimation();
        }
        if(!owner.itemsAdapter.getItems().isEmpty()){
            // The Handler binds to the calling thread's looper, which is the main thread, since
            // animation callbacks run there.
            new Handler()
                    .postDelayed(new DelayedHideRunnable(this), 5000);
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
