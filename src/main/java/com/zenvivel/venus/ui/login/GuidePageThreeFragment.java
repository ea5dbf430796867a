/*
 * Shows the third guide page and links its go_channel text to GoChannelClickListener, which leaves
 * the guide for the main screen.
 */
package com.zenvivel.venus.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;

public class GuidePageThreeFragment extends BaseFragment {

	public GuidePageThreeFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_page_three, null);

		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// onViewCreated runs after onCreateView, so rootView is already set here.
		TextView goChannel = (TextView) rootView.findViewById(R.id.go_channel);
		goChannel.setOnClickListener(new GoChannelClickListener(this));
	}


}
