package com.zenvivel.venus.photo;

import com.android.a.aa;
import com.android.a.u;

/**
 * Receives save errors. The body is empty, so a failed save changes nothing on screen.
 */
class SaveErrorCallback implements u {

	final ImagePreviewFragment fragment;
	
	SaveErrorCallback(ImagePreviewFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void a(aa error) {
		
	}

}
