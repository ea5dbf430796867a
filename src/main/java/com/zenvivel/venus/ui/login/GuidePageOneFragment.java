/*
 * Shows the first guide page by inflating fragment_page_one without a parent, so the layout root's
 * layout_ attributes are not applied.
 */
package com.zenvivel.venus.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;

public class GuidePageOneFragment extends BaseFragment {

	public GuidePageOneFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_page_one, null);
		getResources().getDrawable(R.drawable.loading_bg3);

		return view;
	}

}
