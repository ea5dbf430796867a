package com.zenvivel.venus.ui.chat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.Response;

import java.io.ByteArrayInputStream;

/**
 * Shows a downloaded face in its row: a GIF plays as a GifDrawable, other images as a bitmap.
 */
class ImageBytesCallback implements Response.Listener<byte[]> {
    final MessageListAdapter adapter;
    final ChatViewHolder holder;

    ImageBytesCallback(MessageListAdapter adapter, ChatViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onResponse(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return;
        }
        Bitmap first = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bytes.length > 3 && bytes[0] == 'G' && bytes[1] == 'I' && bytes[2] == 'F' && first != null) {
            holder.photoView.setImageDrawable(new GifDrawable(holder.photoView.getResources(),
                    new ByteArrayInputStream(bytes), first, 0));
        } else if (first != null) {
            holder.photoView.setImageBitmap(first);
        }
    }
}
