/*
 * Listens to a fade animation and, once it ends, sets the title and subtitle views to GONE; start
 * and repeat events are ignored.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

class GiftFadeOutListener
    implements android.view.animation.Animation.AnimationListener
{

    final UsercenterGiftActivity activity;

    final TextView titleView;

    final TextView subtitleView;

    GiftFadeOutListener(UsercenterGiftActivity activity, TextView titleView, TextView subtitleView)
    {
        super();
        this.activity = activity;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Hides both texts only after the fade ends, so the fade stays visible.
     */
    public void onAnimationEnd(Animation animation)
    {
        // GONE rather than INVISIBLE, so the two texts stop taking layout space after the fade.
        titleView.setVisibility(View.GONE);
        subtitleView.setVisibility(View.GONE);
    }

    public void onAnimationRepeat(Animation animation)
    {
    }

    public void onAnimationStart(Animation animation)
    {
    }
}
