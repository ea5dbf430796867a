/*
 * Volley error listener tied to a ShareFragment2; onErrorResponse is empty, so a failed request
 * shows the user nothing.
 */
package com.zenvivel.venus.ui.gankv2;

class ThumbErrorIgnorerB implements com.android.volley.Response.ErrorListener {
    final ShareFragment2 owner;

    ThumbErrorIgnorerB(ShareFragment2 owner) {
        this.owner = owner;
    }

    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
