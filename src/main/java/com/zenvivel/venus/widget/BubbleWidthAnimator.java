/*
 * Grows an HDStrangerBubbleView's width by 10 dp per pass, posting itself again until getWidth()
 * reaches targetWidth, and then calls onExpanded. Each pass rebuilds RelativeLayout params with
 * bubbleHeight and a 5 dp top margin. The params align the bubble to the parent's left or right
 * edge according to side, with a 5 dp margin on the opposite side.
 */
package com.zenvivel.venus.widget;

import android.widget.RelativeLayout;

import com.zenvivel.venus.utli.CommonUtils;

class BubbleWidthAnimator implements Runnable {
	final HDStrangerBubbleView view;

	BubbleWidthAnimator(HDStrangerBubbleView view) {
		this.view = view;
	}

	@Override
	public void run() {
		int w = this.view.getWidth();
		if (w >= this.view.targetWidth) {
			this.view.removeCallbacks(this.view.widthAnimator);
			this.view.onExpanded();
		} else {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w
					+ CommonUtils.dpToPx(10, this.view.getContext()),
					this.view.bubbleHeight);
			if (this.view.side == BubbleSide.LEFT) {
				lp.setMargins(0, CommonUtils.dpToPx(5, this.view.getContext()),
						CommonUtils.dpToPx(5, this.view.getContext()), 0);
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			} else {
				lp.setMargins(CommonUtils.dpToPx(5, this.view.getContext()),
						CommonUtils.dpToPx(5, this.view.getContext()), 0, 0);
				lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			}

			this.view.setLayoutParams(lp);
			// getWidth() reports the last laid-out width, because setLayoutParams only requests a
			// layout, so this check sees the width from before the new params.
			if (this.view.getWidth() < this.view.targetWidth) {
				this.view.post(this);
			} else {
				this.view.removeCallbacks(this.view.widthAnimator);
				this.view.onExpanded();
			}
		}

	}

}
