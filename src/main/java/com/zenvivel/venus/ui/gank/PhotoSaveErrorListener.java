package com.zenvivel.venus.ui.gank;

/**
 * Tells the user that the photo could not be saved.
 */
class PhotoSaveErrorListener implements com.android.volley.Response.ErrorListener {

	final PhotoActivity activity;

	PhotoSaveErrorListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		com.zenvivel.venus.utli.CommonUtils.showToast(activity, "保存失败");
	}

}
