/*
 * Posted 500 ms after ring one starts; it starts ring two only if the fragment is still lighting.
 */
package com.zenvivel.venus.ui.gankv2;

class Light2Starter implements Runnable {
	final RecordAnimationFragment fragment;

	Light2Starter(RecordAnimationFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		if (this.fragment.lighting)
			this.fragment.light2.startAnimation(this.fragment.light2Animation);
	}
}
