/*
 * When posted by the third light's start, restarts the first light's pulse, but only while the
 * controller is still animating.
 */
package com.zenvivel.venus.ui.gankv3;

class StartLightOneAnimation implements Runnable {
	final RecordButtonController owner;

	StartLightOneAnimation(RecordButtonController recordButtonController) {
		owner = recordButtonController;
	}

	@Override
	public void run() {
		if (owner.animating)
			owner.lightOne.startAnimation(owner.lightOneAnimation);
	}
}
