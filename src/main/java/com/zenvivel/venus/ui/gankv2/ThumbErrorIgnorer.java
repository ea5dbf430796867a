package com.zenvivel.venus.ui.gankv2;

class ThumbErrorIgnorer implements com.android.volley.Response.ErrorListener {
    final ShareFragment owner;

    ThumbErrorIgnorer(ShareFragment paramCapturedFrame) {
        owner = paramCapturedFrame;
    }

    public void onErrorResponse(com.android.volley.VolleyError paramaa) {
    }

}
