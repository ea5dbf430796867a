/*
 * Grows ListenPowerFragment's smallImage on a background thread toward upgradeProgress times
 * bigImage's measured width. Each step adds a tenth of the progress every 30 ms and posts the new
 * layout params to handler2, which applies them.
 */
package com.zenvivel.venus.ui.argue;

import android.os.Message;
import android.view.ViewGroup;

class ImageAnimThread extends Thread {
    final ListenPowerCallback parent;

    ImageAnimThread(ListenPowerCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void run() {
        double currentProgress = 0;
        // For progress 0.5 the step is 0.05, giving about eleven frames, roughly 330 ms.
        for (; currentProgress <= parent.fragment.upgradeProgress; currentProgress += parent.fragment.upgradeProgress / 10) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            double width = currentProgress * parent.fragment.bigImage.getMeasuredWidth();

            ViewGroup.LayoutParams params = parent.fragment.smallImage.getLayoutParams();
            params.width = (int) width;

            Message m = parent.fragment.handler2.obtainMessage(1, params);
            parent.fragment.handler2.sendMessage(m);

            // a zero progress gives a zero step, which would never end the loop
            if (parent.fragment.upgradeProgress <= 0) {
                break;
            }
        }
    }
}
