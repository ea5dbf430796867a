/*
 * Grows the fragment's progress bar in about ten steps, 30 ms apart. Each new width is posted
 * through animHandler, so the view change happens on that handler's thread.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.ViewGroup;

class AvatarAnimThread extends Thread{
	
	final ImpactPowerCallback callback;
	final double progress;
	
	AvatarAnimThread(ImpactPowerCallback callback,double progress){
		this.callback=callback;
		this.progress=progress;
	}
	
	@Override
	public void run() {
		// With progress 0.5 the step is 0.05, and the width factor runs 0, 0.05, … up to about
		// 0.5.
		for (double i = 0; i <= progress; i += progress / 10) {
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Width is the full image's measured width times the factor, e.g. 400 px × 0.25 = 100
			// px.
			double width = callback.fragment.bigImage.getMeasuredWidth() * i;
			ViewGroup.LayoutParams params = callback.fragment.smallImage
					.getLayoutParams();
			params.width = (int) (width);
			callback.fragment.animHandler.sendMessage(callback.fragment.animHandler
					.obtainMessage(1, params));
			// a zero progress gives a zero step, so the loop would never end
			if (progress <= 0) {
				break;
			}
		}
	   }
}
