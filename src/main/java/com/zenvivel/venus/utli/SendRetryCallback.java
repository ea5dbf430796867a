package com.zenvivel.venus.utli;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Gets ImageLoadTask's outcome on the main thread: what 1 carries the bitmap, anything else is a
 * failure.
 */
class SendRetryCallback extends Handler {

    final ImageLoader owner;

    SendRetryCallback(ImageLoader owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            owner.onBitmapLoaded((Bitmap) msg.obj);
        } else {
            owner.onLoadFailed();
        }
    }
}
