/*
 * Error callback for downloads started by Bubble.loadBitmap; it does nothing, so a failed download
 * leaves neither a file nor a bitmap.
 */
package com.zenvivel.venus;

class BubbleImageErrorListener implements com.android.volley.Response.ErrorListener{
    private final Bubble bubble;

    BubbleImageErrorListener(Bubble bubble) {
        this.bubble = bubble;
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        
    }
}
