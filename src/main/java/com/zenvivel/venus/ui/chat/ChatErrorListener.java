package com.zenvivel.venus.ui.chat;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * A face image that failed to download leaves the row's image as it is.
 */
class ChatErrorListener implements Response.ErrorListener {
    final MessageListAdapter adapter;

    ChatErrorListener(MessageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        CommonUtils.log("face download failed: " + error);
    }
}
