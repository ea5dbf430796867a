/*
 * When posted by the second light's start, starts the third light's pulse, but only while the
 * controller is still animating.
 */
package com.zenvivel.venus.ui.gankv3;

class StartLightThreeAnimation implements Runnable {
	final RecordButtonController owner;

	StartLightThreeAnimation(RecordButtonController recordButtonController) {
		owner = recordButtonController;
	}

	@Override
	public void run() {
		if (owner.animating)
			owner.lightThree.startAnimation(owner.lightThreeAnimation);
	}
}
