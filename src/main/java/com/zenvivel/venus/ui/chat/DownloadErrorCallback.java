package com.zenvivel.venus.ui.chat;

class DownloadErrorCallback implements com.android.a.u {
    DownloadErrorCallback(EmotionPackCallback emotionpackcallback) {

        parent = emotionpackcallback;
    }

    final EmotionPackCallback parent;


    /**
     * On failure the pack is not added to facelist; only removeDuplicates runs.
     */
    @Override
    public void a(com.android.a.aa error) {
        parent.downloader.removeDuplicates();
    }
}
