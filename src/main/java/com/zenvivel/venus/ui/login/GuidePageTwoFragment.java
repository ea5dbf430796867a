/*
 * Shows the second guide page by inflating fragment_page_two without a parent view.
 */
package com.zenvivel.venus.ui.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;

public class GuidePageTwoFragment extends BaseFragment {

	public GuidePageTwoFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_page_two, null);
	}

}
