/*
 * Error callback for downloads started by Bubble.loadBitmapIntoView; it does nothing, so the view
 * keeps its current background.
 */
package com.zenvivel.venus;

class ViewBackgroundErrorListener implements com.android.volley.Response.ErrorListener{
    private final Bubble bubble;

    ViewBackgroundErrorListener(Bubble bubble) {
        this.bubble = bubble;
    }
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
