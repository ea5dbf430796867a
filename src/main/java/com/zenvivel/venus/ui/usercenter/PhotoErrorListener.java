package com.zenvivel.venus.ui.usercenter;

/**
 * Image load errors are ignored: no message, no retry.
 */
class PhotoErrorListener implements com.android.a.u {

	final PhotoDetailActivity activity;
	
	PhotoErrorListener(PhotoDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(com.android.a.aa error) {
		
	}
}
