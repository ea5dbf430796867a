/*
 * Volley listener that turns downloaded thumbnail bytes into a music share request for the owner's
 * wxApi. It decodes non-empty bytes, scales them to 100x100 and encodes them through
 * CommonUtils.toPngBytes as thumbData. The passed-in WXMediaMessage gets the music object as its
 * media object, and its title is left as given. The request carries an appendTimestamp("music")
 * value, the message and a scene value of 1 or 0.
 */
package com.zenvivel.venus.ui.gankv2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenvivel.venus.utli.CommonUtils;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXMusicObject;

class MusicShareCallback implements com.android.volley.Response.Listener<byte[]> {
    final ShareFragment owner;
    final WXMediaMessage mediaMessage;
    final WXMusicObject musicObject;
    final boolean scene;

    MusicShareCallback(ShareFragment owner, WXMediaMessage mediaMessage,
            WXMusicObject musicObject, boolean scene) {
        this.owner = owner;
        this.mediaMessage = mediaMessage;
        this.musicObject = musicObject;
        this.scene = scene;
    }

    public void onResponse(byte[] data) {
        // An empty body skips everything: no thumbnail is decoded and no request reaches wxApi.
        if (data.length > 0) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            bitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
            mediaMessage.thumbData = CommonUtils.toPngBytes(bitmap, true);
            mediaMessage.mediaObject = musicObject;
            // The description comes from getSummary with contentType, not from the question.
            mediaMessage.description = owner.getSummary(owner.contentType);
            com.tencent.mm.sdk.openapi.d request = new com.tencent.mm.sdk.openapi.d();
            request.a = owner.appendTimestamp("music");
            request.b = this.mediaMessage;
            if (scene)
                request.c = 1;
            else
                request.c = 0;
            owner.wxApi.a(request);
        }
    }
}
