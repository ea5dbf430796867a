/*
 * Guide overlay that GankTopicsFragment adds under the tag "newtopics_guide". Tapping its button
 * or anywhere on its root removes it by that same tag.
 */
package com.zenvivel.venus.ui.gankv3;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.utli.CommonUtils;

public class NewTopicsGuideFragment extends BaseFragment implements
		View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.newtopics_guide, container, false);
		rootView.findViewById(R.id.news_know).setOnClickListener(this);
		// arrow_margin_right holds the full screen width. The text box takes a third of it and the
		// arrow's right margin a sixth, so at 1080 px the box is 360 px wide and 42 dp high, and
		// the arrow sits 180 px from the right edge.
		int arrow_margin_right = getResources().getDisplayMetrics().widthPixels;
        TextView textView = (TextView) rootView.findViewById(R.id.news);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(arrow_margin_right / 3,
                CommonUtils.dpToPx(42, getActivity()));
        params1.gravity = Gravity.RIGHT;
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.red));
        textView.setTextSize(16);
        textView.setLayoutParams(params1);
        ImageView arrow = (ImageView) rootView.findViewById(R.id.tips);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.RIGHT;
        params2.rightMargin = arrow_margin_right / 6;
        arrow.setLayoutParams(params2);
		// GuideTouchListener3 consumes every touch on the root, so touches do not pass to views
		// beneath it.
		rootView.setOnTouchListener(new GuideTouchListener3(this));
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.news_know:
			removeFragment("newtopics_guide");
			break;
		}
	}
}
