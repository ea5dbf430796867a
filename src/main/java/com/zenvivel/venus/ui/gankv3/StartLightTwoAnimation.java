/*
 * When posted by the first light's start, starts the second light's pulse, but only while the
 * controller is still animating.
 */
package com.zenvivel.venus.ui.gankv3;

class StartLightTwoAnimation implements Runnable {
	final RecordButtonController owner;

	StartLightTwoAnimation(RecordButtonController recordButtonController) {
		owner = recordButtonController;
	}

	@Override
	public void run() {
		if (owner.animating)
			owner.lightTwo.startAnimation(owner.lightTwoAnimation);
	}
}
