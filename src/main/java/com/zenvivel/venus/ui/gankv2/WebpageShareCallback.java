/*
 * Volley listener that turns downloaded thumbnail bytes into a web page share request for the
 * owner's wxApi. It decodes non-empty bytes, scales them to 100x100 and encodes them via
 * CommonUtils.toPngBytes as thumbData. The web page object and the question's description then
 * fill the passed-in message. The request gets appendTimestamp(null), the message and a scene
 * value of 1 or 0, and then goes to wxApi.a.
 */
package com.zenvivel.venus.ui.gankv2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenvivel.venus.utli.CommonUtils;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

class WebpageShareCallback implements com.android.volley.Response.Listener<byte[]> {
    final ShareFragment owner;
    final WXMediaMessage mediaMessage;
    final WXWebpageObject webpageObject;
    final boolean scene;

    WebpageShareCallback(ShareFragment owner, WXMediaMessage mediaMessage,
            WXWebpageObject webpageObject, boolean scene) {
        this.owner = owner;
        this.mediaMessage = mediaMessage;
        this.webpageObject = webpageObject;
        this.scene = scene;
    }

    public void onResponse(byte[] data) {
        // An empty body builds no request, and nothing is handed to wxApi.
        if (data.length > 0) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            bitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
            mediaMessage.thumbData = CommonUtils.toPngBytes(bitmap, true);
            mediaMessage.mediaObject = webpageObject;
            mediaMessage.description = owner.question.description;
            com.tencent.mm.sdk.openapi.d request = new com.tencent.mm.sdk.openapi.d();
            // null is passed here, where the image and music listeners pass "img" and "music".
            request.a = owner.appendTimestamp(null);
            request.b = this.mediaMessage;
            if (scene)
                request.c = 1;
            else
                request.c = 0;
            owner.wxApi.a(request);

        }
    }
}
