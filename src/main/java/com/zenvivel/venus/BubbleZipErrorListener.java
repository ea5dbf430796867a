package com.zenvivel.venus;

/**
 * Download failure is ignored, and loadingIds is left as it was.
 */
class BubbleZipErrorListener implements com.android.a.u{
    final BubbleDownloadTask owner;

    BubbleZipErrorListener(BubbleDownloadTask bubbleDownloadTask) {
        this.owner = bubbleDownloadTask;
    }
    @Override
    public void a(com.android.a.aa error) {
        
    }
}
