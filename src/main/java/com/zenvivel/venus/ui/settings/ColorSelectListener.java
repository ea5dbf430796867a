/*
 * Applies the tapped color in UsersSetvColorActivity only when its checkbox is not already
 * checked. The color id is read from the view's tag, which must hold an integer's text or valueOf
 * throws.
 */
package com.zenvivel.venus.ui.settings;

import android.view.View;
import android.widget.CheckBox;

class ColorSelectListener implements View.OnClickListener {
	final UsersSetvColorActivity activity;
	final CheckBox checkBox;
	final View view;
	ColorSelectListener(UsersSetvColorActivity activity,CheckBox checkBox,View view){
		this.activity = activity;
		this.checkBox = checkBox;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if(!checkBox.isChecked()){
			activity.setColor(Integer.valueOf(view.getTag().toString()));
		}
	}
}
