/*
 * Callbacks a guide fragment uses to ask its host activity to show, dismiss, advance or finish the
 * guide, passing the guide's layouts.
 */
package com.zenvivel.venus.ui.gankv3;

import android.widget.LinearLayout;

/**
 * 引导页面的接口
 */
public interface GuideListener {

	void showGuide(LinearLayout addLayout, LinearLayout fmLayout , LinearLayout gankLayout );
	
	void dismissGuide(LinearLayout addLayout, LinearLayout fmLayout , LinearLayout gankLayout );

	void advanceGuide(LinearLayout fmLayout , LinearLayout gankLayout);

	void finishGuide();
	
}
