/*
 * Success callback for Bubble.loadBitmap downloads. It writes the bytes under the same name the
 * loader checks, so later loads read the file, and decodes them into downloadedBitmap.
 */
package com.zenvivel.venus;

import android.graphics.BitmapFactory;

import com.android.lib.io.FileUtils;

import java.io.File;

class BubbleImageListener implements com.android.volley.Response.Listener<byte[]> {
    private final String fileSuffix;
    private final Bubble bubble;

    BubbleImageListener(Bubble bubble, String name) {
        this.bubble = bubble;
        fileSuffix = name;
    }


    @Override
    public void onResponse(byte[] bytes) {
        FileUtils.writeBytes(bytes, AppConfig.getHdBubbleListDir(bubble.manager.context) + File.separator, bubble.baseName + fileSuffix + bubble.extension);
        // decodeByteArray returns null for bytes that are not an image; the file is written
        // anyway.
        bubble.downloadedBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
