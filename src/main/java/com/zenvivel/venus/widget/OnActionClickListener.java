package com.zenvivel.venus.widget;

import android.view.View;

public interface OnActionClickListener {
	void onActionClick(View v);
}
