/*
 * Sends a click to PostGankLabelView.selectLabel, passing the TextView bound at construction
 * rather than the clicked view.
 */
package com.zenvivel.venus.widget;

import android.view.View;
import android.widget.TextView;

class LabelClickListener implements View.OnClickListener {
	final PostGankLabelView labelView;
	final TextView textView;

	LabelClickListener(PostGankLabelView labelView, TextView textView) {
		this.labelView = labelView;
		this.textView = textView;
	}

	public void onClick(View v) {
		labelView.selectLabel(textView);
	}
}
