/*
 * Runnable that ends a press on an HDHorizontalScrollView. It clears pressed state on the view and
 * the child, runs the click task directly when data is unchanged, and clears the view's
 * touchModeReset reference.
 */
package com.zenvivel.venus.widget;

import android.view.View;
import android.widget.AdapterView;

class ResetPressRunnable implements Runnable {

    final HDHorizontalScrollView scrollView;

    final View pressedChild;

    final PerformClickRunnable clickTask;

    ResetPressRunnable(HDHorizontalScrollView scrollView, View pressedChild, PerformClickRunnable clickTask) {
        this.scrollView = scrollView;
        this.pressedChild = pressedChild;
        this.clickTask = clickTask;
    }

    @Override
    public void run() {
        scrollView.touchMode = AdapterView.INVALID_POSITION;
        scrollView.setPressed(false);
        pressedChild.setPressed(false);
        if (!scrollView.dataChanged) {
            clickTask.run();
        }
        // Cleared last, after the click, so the view stops holding this finished runnable.
        scrollView.touchModeReset = null;
    }
}
