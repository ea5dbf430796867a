/*
 * Applies layout params from ImageAnimThread to ListenPowerFragment's smallImage. FIT_XY is used
 * when smallImage's measured width exceeds bigImage's measured height, and FIT_CENTER otherwise.
 */
package com.zenvivel.venus.ui.argue;

import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.ImageView;

class ImageResizeHandler extends Handler {
    final ListenPowerFragment fragment;

    ImageResizeHandler(ListenPowerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {

        if (fragment.smallImage.getMeasuredWidth() > fragment.bigImage
                .getMeasuredHeight()) {

            fragment.smallImage.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            fragment.smallImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        // msg.obj must be a ViewGroup.LayoutParams; msg.what is not checked.
        fragment.smallImage.setLayoutParams((ViewGroup.LayoutParams) msg.obj);

    }
}
