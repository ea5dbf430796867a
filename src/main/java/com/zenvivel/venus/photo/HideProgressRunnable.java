/*
 * Hides the preview's progress bar when run; ImageLoadListener posts it with a short delay once a
 * bitmap is on screen.
 */
package com.zenvivel.venus.photo;

import android.view.View;

class HideProgressRunnable implements Runnable {
	
	final ImageLoadListener listener;
	
	HideProgressRunnable(ImageLoadListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.fragment.progressBar.setVisibility(View.GONE);
	}

}
