package com.zenvivel.venus.ui.login;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One entry of LoginSelectV2Activity's third-party panel: an icon over its label.
 */
class ThirdLoginItemView extends LinearLayout {

	private final ImageView iconView;
	private final TextView labelView;

	ThirdLoginItemView(Context context, View.OnClickListener listener) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		iconView = new ImageView(context);
		labelView = new TextView(context);
		labelView.setTextColor(Color.WHITE);
		labelView.setGravity(Gravity.CENTER);
		addView(iconView);
		addView(labelView);
		setOnClickListener(listener);
	}

	void setIcon(int resId) {
		iconView.setImageResource(resId);
	}

	void setLabel(String label) {
		labelView.setText(label);
	}
}
