/*
 * Fragment that draws one knock image where the user touched and animates it away. onCreateView
 * reads extra_x and extra_y from its arguments, defaulting both to 0 when there are none. It
 * places a 40 dp image around that point in a new RelativeLayout, which becomes rootView.
 * initContent then runs a 500 ms grow-and-fade on the image, with a ScrollRunnable as the
 * animation listener.
 */
package com.zenvivel.venus.ui.treehole;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.utli.CommonUtils;

public class KnockFragment extends BaseFragment {
	/**
	 * Assigned in onCreateView and used by initContent, so initContent needs the view to have been
	 * created first.
	 */
	ImageView image;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle arg = getArguments();
		int x = 0, y = 0;
		if (arg != null) {
			x = arg.getInt("extra_x");
			y = arg.getInt("extra_y");
		}
		RelativeLayout content = new RelativeLayout(getActivity());
		image = new ImageView(getActivity());
		image.setImageResource(R.drawable.su_qiao);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		int width = CommonUtils.dpToPx(40, getActivity());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
		// centre the knock image on the touch point
		params.leftMargin = x - width / 2;
		// For example, x=300 with a 120 px width gives a leftMargin of 240; a touch within half a
		// width of an edge gives a negative margin.
		params.topMargin = y - width / 2;
		content.addView(image, params);
		rootView = content;
		return rootView;
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		AnimationSet as = new AnimationSet(true);
		// Scales from half size to 2.5 times size around the image centre.
		ScaleAnimation sa = new ScaleAnimation(0.5f, 2.5f, 0.5f, 2.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		sa.setInterpolator(new AccelerateInterpolator());
		sa.setDuration(500);
		sa.setRepeatMode(Animation.REVERSE);
		// The listener is on the whole set, so it sees the scale and fade as one animation.
		as.setAnimationListener(new ScrollRunnable(this));
		
		// The fade runs alongside the scale for the same 500 ms, so the image becomes fully
		// transparent just as it reaches 2.5 times size.
		AlphaAnimation aa = new AlphaAnimation(1, 0);
		aa.setDuration(500);
		
		as.addAnimation(sa);
		as.addAnimation(aa);
		image.startAnimation(as);
	}

	@Override
	public void onHide() {
		super.onHide();
	}
}
