/*
 * Grows a rectangle step by step on a background thread, clamps each step to the DragImageView's
 * min and max bounds, and posts each step to the UI thread, which sets the view's frame. setBounds
 * supplies the starting rectangle and must be called before the task runs. position advances with
 * each step until it passes limit.
 */
package com.zenvivel.venus.widget;

import android.os.AsyncTask;

class FrameAnimTask extends AsyncTask<Void, Integer, Void> {
	final DragImageView view;
	private int limit;
	private int left;
	private int top;
	private int bottom;
	private int right;
	private int position;
	private int total;
	private float baseSpeed;
	private float ratio;
	private float stepX;
	private float stepY;

	FrameAnimTask(DragImageView view, int limit, int position, int total) {
		this.baseSpeed = 8.0F;
		this.view = view;
		this.limit = limit;
		this.position = position;
		this.total = total;
		// The vertical step is scaled by total/position, so height grows in proportion. For
		// example, total 600 and position 300 give ratio 2, stepX 8 and stepY 16. position must be
		// nonzero for the ratio to be finite.
		this.ratio = ((float) total / position);
		this.stepX = this.baseSpeed;
		this.stepY = (this.ratio * this.baseSpeed);
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Each pass widens each side by stepX and heightens each side by stepY, and adds the full
		// width gain, 2 * stepX, to position. For example, position 300, limit 400 and stepX 8 run
		// 7 passes, ending at 412.
		while (this.position <= this.limit) {
			this.left = ((int) (this.left - this.stepX));
			this.top = ((int) (this.top - this.stepY));
			this.right = ((int) (this.right + this.stepX));
			this.bottom = ((int) (this.bottom + this.stepY));
			this.position = ((int) (this.position + this.stepX * 2.0F));

			// Clamping runs after the step, so an edge that reaches its bound stays there while
			// the others keep growing.
			this.left = Math.max(this.left, this.view.minLeft);
			this.top = Math.max(this.top, this.view.minTop);
			this.right = Math.min(this.right, this.view.maxRight);
			this.bottom = Math.min(this.bottom, this.view.maxBottom);

			// A new array is built on each pass, so each posted runnable keeps its own bounds.
			Integer[] bounds = new Integer[] {
					Integer.valueOf(this.left), Integer.valueOf(this.top),
					Integer.valueOf(this.right), Integer.valueOf(this.bottom) };
			// publishFrame is called directly, not through publishProgress, so each frame is
			// handed to runOnUiThread from this background thread.
			publishFrame(bounds);
			try {
				// Waits 10 ms between frames. An interrupt is only logged and the loop goes on.
				Thread.sleep(10L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// AsyncTask calls this only after publishProgress, and it sends the values down the same
		// publishFrame path.
		publishFrame(values);
	}

	public void setBounds(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	protected void publishFrame(Integer... values) {
		super.onProgressUpdate(values);
		this.view.activity.runOnUiThread(new FrameSetRunnable(this, values));
	}
}
