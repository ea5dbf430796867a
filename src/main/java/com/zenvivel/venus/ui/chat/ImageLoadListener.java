/*
 * Reports a finished bitmap load with its success flag, the bitmap, and the postion and index
 * values.
 */
package com.zenvivel.venus.ui.chat;

import android.graphics.Bitmap;

public interface ImageLoadListener {

    /**
     * 加载完成回调.
     */
    public void onBitmapLoaded(boolean isSuccess, Bitmap bitmap, int postion, int index);
}
