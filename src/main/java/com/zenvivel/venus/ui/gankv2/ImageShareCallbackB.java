package com.zenvivel.venus.ui.gankv2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenvivel.venus.utli.CommonUtils;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;

/**
 * Receives thumbnail bytes and then sends an image message through wxApi.
 */
class ImageShareCallbackB implements com.android.volley.Response.Listener<byte[]> {
    final ShareFragment2 owner;
    final WXMediaMessage mediaMessage;
    final WXImageObject imageObject;
    final boolean scene;

    ImageShareCallbackB(ShareFragment2 paramCapturedFrame, WXMediaMessage paramWXMediaMessage,
            WXImageObject paramWXImageObject, boolean paramBoolean) {
        owner = paramCapturedFrame;
        this.mediaMessage = paramWXMediaMessage;
        this.imageObject = paramWXImageObject;
        this.scene = paramBoolean;
    }

    public void onResponse(byte[] data) {
        Bitmap localBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        // Forced to exactly 100x100, so aspect is lost, e.g. 640x480 becomes 100x100.
        localBitmap = Bitmap.createScaledBitmap(localBitmap, 100, 100, true);
        mediaMessage.thumbData = CommonUtils.toPngBytes(localBitmap, true);
        mediaMessage.mediaObject = imageObject;
        // Image shares carry the question title, while music shares use a getShareText
        // description.
        mediaMessage.title = owner.question.title;
        com.tencent.mm.sdk.openapi.d localObject = new com.tencent.mm.sdk.openapi.d();
        localObject.a = owner.appendTimestamp("img");
        localObject.b = mediaMessage;
        // scene true sends c=1 and false sends c=0, as in the music callback.
        if (scene)
            localObject.c = 1;
        else
            localObject.c = 0;
        owner.wxApi.a(localObject);
    }
}
