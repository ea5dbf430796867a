/*
 * When an emotion-pack zip download fails, asks the pack's downloader to run removeDuplicates
 * without adding the pack to its face list.
 */
package com.zenvivel.venus.ui.chat;

class DownloadErrorCallback implements com.android.volley.Response.ErrorListener {
    DownloadErrorCallback(EmotionPackCallback parent) {

        this.parent = parent;
    }

    final EmotionPackCallback parent;


    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        parent.downloader.removeDuplicates();
    }
}
