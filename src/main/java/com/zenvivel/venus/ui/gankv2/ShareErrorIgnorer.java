/*
 * Volley error listener tied to a ShareFragment; onErrorResponse is empty, so a failed request
 * shows the user nothing.
 */
package com.zenvivel.venus.ui.gankv2;

class ShareErrorIgnorer implements com.android.volley.Response.ErrorListener {
    final ShareFragment owner;

    ShareErrorIgnorer(ShareFragment owner) {
        this.owner = owner;
    }

    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
