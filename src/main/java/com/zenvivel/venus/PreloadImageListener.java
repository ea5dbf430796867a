/*
 * Success callback for re-downloads started by Bubble.decodeBitmap. It only overwrites the
 * bubble's image file, so the next load of that image reads the new bytes; no bitmap field or view
 * changes.
 */
package com.zenvivel.venus;

import com.android.lib.io.FileUtils;

import java.io.File;

class PreloadImageListener implements com.android.volley.Response.Listener<byte[]> {
    private final String fileSuffix;
    private final Bubble bubble;

    PreloadImageListener(Bubble bubble, String name) {
        this.bubble = bubble;
        fileSuffix = name;
    }


    @Override
    public void onResponse(byte[] bytes) {
        FileUtils.writeBytes(bytes, AppConfig.getHdBubbleListDir(bubble.manager.context) + File.separator, bubble.baseName + fileSuffix + bubble.extension);
    }
}
