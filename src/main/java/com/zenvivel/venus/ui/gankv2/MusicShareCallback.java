package com.zenvivel.venus.ui.gankv2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zenvivel.venus.utli.CommonUtils;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXMusicObject;

/**
 * Receives thumbnail bytes and then sends a music message through wxApi.
 */
class MusicShareCallback implements com.android.volley.Response.Listener<byte[]> {
    final ShareFragment owner;
    final WXMediaMessage mediaMessage;
    final WXMusicObject musicObject;
    final boolean scene;

    MusicShareCallback(ShareFragment paramCapturedFrame, WXMediaMessage paramWXMediaMessage,
            WXMusicObject paramWXMusicObject, boolean paramBoolean) {
        owner = paramCapturedFrame;
        this.mediaMessage = paramWXMediaMessage;
        this.musicObject = paramWXMusicObject;
        this.scene = paramBoolean;
    }

    public void onResponse(byte[] data) {
        // Empty data sends nothing, so the share does not happen and no message is shown.
        if (data.length > 0) {
            Bitmap localBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            // Forced to exactly 100x100, so aspect is lost, e.g. 300x300 becomes 100x100.
            localBitmap = Bitmap.createScaledBitmap(localBitmap, 100, 100, true);
            mediaMessage.thumbData = CommonUtils.toPngBytes(localBitmap, true);
            mediaMessage.mediaObject = musicObject;
            // The description comes from getSummary with contentType, not from the question.
            mediaMessage.description = owner.getSummary(owner.contentType);
            com.tencent.mm.sdk.openapi.d localObject = new com.tencent.mm.sdk.openapi.d();
            localObject.a = owner.appendTimestamp("music");
            localObject.b = this.mediaMessage;
            if (scene)
                localObject.c = 1;
            else
                localObject.c = 0;
            owner.wxApi.a(localObject);
        }
    }
}
