/*
 * Volley listener that turns downloaded image bytes into a share request for the owner's wxApi. It
 * decodes the bytes, scales them to a filtered 100x100 bitmap and encodes that through
 * CommonUtils.toPngBytes as the thumbnail. The WXMediaMessage passed in then gets the image object
 * and the question title. The request is given an appendTimestamp("img") value, the message and a
 * 0 or 1 scene value, and then goes to wxApi.a.
 */
package com.zenvivel.venus.ui.gankv2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenvivel.venus.utli.CommonUtils;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;

class ImageShareCallback implements com.android.volley.Response.Listener<byte[]> {
    final ShareFragment owner;
    final WXMediaMessage mediaMessage;
    final WXImageObject imageObject;
    final boolean scene;

    ImageShareCallback(ShareFragment owner, WXMediaMessage mediaMessage,
            WXImageObject imageObject, boolean scene) {
        this.owner = owner;
        this.mediaMessage = mediaMessage;
        this.imageObject = imageObject;
        this.scene = scene;
    }

    public void onResponse(byte[] data) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        bitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        mediaMessage.thumbData = CommonUtils.toPngBytes(bitmap, true);
        mediaMessage.mediaObject = imageObject;
        mediaMessage.title = owner.question.title;
        com.tencent.mm.sdk.openapi.d request = new com.tencent.mm.sdk.openapi.d();
        request.a = owner.appendTimestamp("img");
        request.b = mediaMessage;
        // A true scene flag writes 1 and a false one writes 0; no other value is ever written.
        if (scene)
            request.c = 1;
        else
            request.c = 0;
        owner.wxApi.a(request);
    }
}
