/*
 * Success callback for Bubble.loadBitmapIntoView. It saves the bytes under the name the loader
 * checks, then decodes them and sets them as the target view's background. A bitmap with a
 * nine-patch chunk becomes a NinePatchDrawable with that chunk's padding, and one without becomes
 * a plain BitmapDrawable. Undecodable bytes change nothing on the view.
 */
package com.zenvivel.venus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

import com.android.lib.io.FileUtils;
import com.zenvivel.venus.utli.NinePatchChunk;

import java.io.File;

class ViewBackgroundImageListener implements com.android.volley.Response.Listener<byte[]> {
    private final String fileSuffix;
    private final Bubble bubble;
    private final View targetView;

    ViewBackgroundImageListener(Bubble bubble, String name, View view) {
        this.bubble = bubble;
        fileSuffix = name;
        this.targetView = view;
    }


    @Override
    public void onResponse(byte[] bytes) {
        FileUtils.writeBytes(bytes, AppConfig.getHdBubbleListDir(bubble.manager.context) + File.separator, bubble.baseName + fileSuffix + bubble.extension);
        // The decoded bitmap is not stored on the Bubble, so its getter returns null until a later
        // call reads the saved file.
        Bitmap bm = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if(bm != null) {
            if (bm.getNinePatchChunk() != null) {
                NinePatchChunk chunk = NinePatchChunk.decode(bm.getNinePatchChunk());
                targetView.setBackgroundDrawable(new NinePatchDrawable(bubble.manager.context.getResources(), bm,bm.getNinePatchChunk(), chunk.getPadding(), null));
            } else {
                // This constructor takes no Resources, so the bitmap is not scaled for the
                // screen's density.
                targetView.setBackgroundDrawable(new BitmapDrawable(bm));
            }
        }
    }
}
