/*
 * Volley error listener for the photo viewer. Its handler has an empty body, so errors reported to
 * it are dropped.
 */
package com.zenvivel.venus.ui.usercenter;

class PhotoErrorListener implements com.android.volley.Response.ErrorListener {

	final PhotoDetailActivity activity;
	
	PhotoErrorListener(PhotoDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		
	}
}
