/*
 * Error callback for the zip download started by BubbleDownloadTask; failures are ignored.
 */
package com.zenvivel.venus;

class BubbleZipErrorListener implements com.android.volley.Response.ErrorListener{
    final BubbleDownloadTask owner;

    BubbleZipErrorListener(BubbleDownloadTask bubbleDownloadTask) {
        this.owner = bubbleDownloadTask;
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        
    }
}
