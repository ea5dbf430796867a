/*
 * Runs a decoder callback that GifDrawable posts to the main thread: a non-null bitmap becomes a
 * new animation frame, and frameIndex -2, which GifDecoder reports after a successful decode,
 * restarts the animation so the new frames play.
 */
package com.zenvivel.venus.ui.chat;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class FrameUpdater implements Runnable {
    final Bitmap bitmap;
    final int delay;
    final int frameIndex;
    final GifDrawable drawable;

    FrameUpdater(GifDrawable drawable, Bitmap bitmap, int delay, int frameIndex) {
        this.drawable = drawable;
        this.bitmap = bitmap;
        this.delay = delay;
        this.frameIndex = frameIndex;
    }

    @Override
    public void run() {
        if (bitmap != null) {
            drawable.addFrame(new BitmapDrawable(drawable.resources, bitmap), delay == 0 ? 100 : delay);
        } else if (frameIndex == -2) { // decoding finished, restart animation
            drawable.stop();
            drawable.start();
        }
    }
};
