/*
 * A background thread that raises the controller's shared progressValue by one every 100 ms and
 * copies it to the round progress bar until it reaches the bar's max, then sets both back to zero.
 * Other code ends the thread early by setting progressValue to the max.
 */
package com.zenvivel.venus.ui.gankv3;

// 按固定间隔推进圆形进度条，直到达到最大值
class ProgressThread2 extends Thread {
	final RecordButtonController owner;
	private int sleepInterval = 100;

	public ProgressThread2(RecordButtonController recordButtonController) {
		super();
		owner = recordButtonController;
		owner.progressBar.setProgress(0);
	}

	/**
	 * This constructor also sets the bar's max. Playback passes seconds × 10, so a 12 s clip gives
	 * 120 ticks of 100 ms each.
	 */
	public ProgressThread2(RecordButtonController recordButtonController, int max) {
		super();
		owner = recordButtonController;
		owner.progressBar.setProgress(0);
		owner.progressBar.setMax(max);
	}

	public void run() {
		super.run();
		while (owner.progressValue < owner.progressBar.getMax()) {
			owner.progressValue++;
			owner.progressBar.setProgress(owner.progressValue);

			try {
				sleep(sleepInterval);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		owner.progressBar.setProgress(0);
		owner.progressValue = 0;
	}
}
