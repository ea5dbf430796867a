package com.zenvivel.venus.ui.gankv3;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvivel.venus.base.BaseFragment;

/**
 * First step of the recommendation guide, shown over the feed when its warning banner is tapped
 * (tag "recommendation_step1"). A tap closes it.
 */
public class RecommendationStepFragment extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getActivity());
        text.setText("关注更多频道，动态会更精彩");
        text.setGravity(Gravity.CENTER);
        text.setBackgroundColor(0xcc000000);
        text.setTextColor(0xffffffff);
        text.setOnClickListener(this);
        rootView = text;
        return rootView;
    }

    @Override
    public void onClick(View v) {
        removeFragment("recommendation_step1");
        View overlay = getActivity().findViewById(com.zenvivel.venus.R.id.remomendation_relative);
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }
    }
}
