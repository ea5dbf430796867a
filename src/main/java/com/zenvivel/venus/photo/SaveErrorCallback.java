/*
 * Error listener that ImagePreviewFragment's save button hands to ImageSaver; it keeps a reference
 * to that fragment.
 */
package com.zenvivel.venus.photo;

import com.android.volley.VolleyError;
import com.android.volley.Response;

class SaveErrorCallback implements Response.ErrorListener {

	final ImagePreviewFragment fragment;
	
	SaveErrorCallback(ImagePreviewFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		
	}

}
