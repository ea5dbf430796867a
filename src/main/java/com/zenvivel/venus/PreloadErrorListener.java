/*
 * Error callback for re-downloads started by Bubble.decodeBitmap; failures are ignored, leaving
 * whatever file is on disk.
 */
package com.zenvivel.venus;

class PreloadErrorListener implements com.android.volley.Response.ErrorListener{
    private final Bubble bubble;

    PreloadErrorListener (Bubble bubble) {
        this.bubble = bubble;
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        
    }
}
