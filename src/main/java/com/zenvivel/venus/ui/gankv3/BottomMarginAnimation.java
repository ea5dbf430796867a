/*
 * Slides the reply tool's content frame by animating its bottom margin between 0 and minus 210 dp.
 * The start margin picks the direction: 0 slides it down to the hidden value, anything else brings
 * it back up to 0.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.zenvivel.venus.utli.CommonUtils;

class BottomMarginAnimation extends Animation {
	final ReplyToolFragment fragment;
	final int bottomMargin;
	
	BottomMarginAnimation(ReplyToolFragment fragment, int bottomMargin) {
		super();
		this.fragment = fragment;
		this.bottomMargin = bottomMargin;
	}
	
	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		int dp = 210;
		int targetBottomMargin = CommonUtils.dpToPx(dp, fragment.getActivity());
		
		int topMargin = -targetBottomMargin;
		
		// from shown (margin 0) slide down to hidden, otherwise slide up from hidden to 0
		if (bottomMargin == 0) {
			// Example: if 210 dp converts to 420 px, at time 0.5 both directions give a margin of
			// -210.
			topMargin = (int) (topMargin * interpolatedTime);
		} else {
			topMargin += (int) (targetBottomMargin * interpolatedTime);
		}
		
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) fragment.contentFrame.getLayoutParams();
		lp.bottomMargin = topMargin;
		
		fragment.contentFrame.requestLayout();
	}
	
}
