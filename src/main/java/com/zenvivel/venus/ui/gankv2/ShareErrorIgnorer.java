package com.zenvivel.venus.ui.gankv2;

class ShareErrorIgnorer implements com.android.volley.Response.ErrorListener {
    final ShareFragment owner;

    ShareErrorIgnorer(ShareFragment paramCapturedFrame) {
        owner = paramCapturedFrame;
    }

    /**
     * Request failures are dropped with no message and no retry.
     */
    public void onErrorResponse(com.android.volley.VolleyError paramaa) {
    }
}
