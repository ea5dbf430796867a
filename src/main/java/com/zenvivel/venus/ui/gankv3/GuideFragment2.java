/*
 * Guide overlay fragment that inflates its layout, wires three buttons to a GuideListener host,
 * and blocks touches from passing through. The host activity must implement GuideListener;
 * onAttach casts it, and each button forwards the fragment's layouts to one step: know dismisses,
 * start advances, ok finishes.
 */
package com.zenvivel.venus.ui.gankv3;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;

public class GuideFragment2 extends BaseFragment implements View.OnClickListener{

	// 用来通知到Activity
	private GuideListener listener;
	private LinearLayout addLayout;
	private LinearLayout fmLayout;
	private LinearLayout gankLayout;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host that does not implement GuideListener fails here with ClassCastException.
		listener = (GuideListener) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Requires arguments; only guide_new == 1 inflates, otherwise rootView is returned as it
		// stands.
		if (getArguments().getInt("guide_new", 0) == 1) {
			rootView = inflater.inflate(R.layout.channelsingel_guide,null);
		}
		return rootView;
	}
	
	@Override
	protected void initContent(Bundle savedInstanceState){
		super.initContent(savedInstanceState);
		
		addLayout = (LinearLayout) rootView.findViewById(R.id.layout_add);
		fmLayout = (LinearLayout) rootView.findViewById(R.id.layout_fm);
		gankLayout = (LinearLayout) rootView.findViewById(R.id.layout_gank);
		
		rootView.findViewById(R.id.know).setOnClickListener(this);
		rootView.findViewById(R.id.start).setOnClickListener(this);
		rootView.findViewById(R.id.ok).setOnClickListener(this);
		
		// The listener consumes every touch, so taps on the guide's background do not reach views
		// underneath.
		rootView.setOnTouchListener(new GuideTouchListener2(this));
		
		if(listener!=null){
			listener.showGuide(addLayout, fmLayout, gankLayout);
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.know:	
			if(listener!=null){
				listener.dismissGuide(addLayout, fmLayout, gankLayout);
			}
		 	break;
		case R.id.start:
			if(listener!=null){
				listener.advanceGuide(fmLayout, gankLayout);
			}
			break;
		case R.id.ok:
			if(listener!=null){
				listener.finishGuide();
			}
			break;
		default:
			break;
		}
	}
	
}
