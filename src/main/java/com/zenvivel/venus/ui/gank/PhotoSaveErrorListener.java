package com.zenvivel.venus.ui.gank;

/**
 * Ignores the error it receives, and nothing is shown to the user.
 */
class PhotoSaveErrorListener implements com.android.volley.Response.ErrorListener {

	final PhotoActivity activity;

	PhotoSaveErrorListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
	}

}
