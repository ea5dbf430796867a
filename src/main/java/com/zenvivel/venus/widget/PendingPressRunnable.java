/*
 * Runnable that shows the pressed state of the touched child of an HDHorizontalScrollView. It acts
 * only while touchMode is 0, moving it to 1, and only for a child at motionPosition with no
 * focusable descendants. It then presses the view and child, lays out, positions the selector and
 * either posts the long-press check or sets touchMode to 2.
 */
package com.zenvivel.venus.widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewConfiguration;

final class PendingPressRunnable implements Runnable {

    final HDHorizontalScrollView scrollView;

    PendingPressRunnable(
            HDHorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void run() {
        if (scrollView.touchMode == 0) {
            scrollView.touchMode = 1;
            // The child index is motionPosition minus firstPosition; an off-screen position yields
            // null and touchMode stays 1.
            final View child = scrollView.getChildAt(scrollView.motionPosition - scrollView.firstPosition);
            if ((child != null) && !child.hasFocusable()) {
                scrollView.layoutMode = 0;
                if (!scrollView.dataChanged) {
                    scrollView.setPressed(true);
                    child.setPressed(true);

                    scrollView.layoutChildren();
                    scrollView.positionSelector(scrollView.motionPosition, child);
                    scrollView.refreshDrawableState();
                    scrollView.positionSelector(scrollView.motionPosition, child);
                    scrollView.refreshDrawableState();

                    final boolean longClickable = scrollView.isLongClickable();
                    // When the selector's current drawable is a TransitionDrawable, it runs over
                    // the long-press timeout for long-clickable views and is reset otherwise.
                    if (scrollView.selector != null) {
                        final Drawable d = scrollView.selector.getCurrent();
                        if (d != null && d instanceof TransitionDrawable) {
                            if (longClickable) {
                                final int longPressTimeout = ViewConfiguration
                                        .getLongPressTimeout();
                                ((TransitionDrawable) d)
                                        .startTransition(longPressTimeout);
                            } else {
                                ((TransitionDrawable) d).resetTransition();
                            }
                        }
                    }
                    // Long-clickable views keep touchMode 1 and hand over to the long-press check;
                    // others go straight to touchMode 2.
                    if (longClickable) {
                        scrollView.postCheckForLongPress();
                    } else {
                        scrollView.touchMode = 2;
                    }
                    return;
                } else {
                    // When data changed, no pressed state or selector is shown and touchMode is
                    // set to 2.
                    scrollView.touchMode = 2;
                }
            }
        }
    }
}
