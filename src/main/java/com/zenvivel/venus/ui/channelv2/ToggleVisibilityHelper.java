/*
 * Adapts an ActionBar to the FAB visibility callbacks. show and hide check isShowing first, so
 * repeated calls in the same direction do nothing.
 */
package com.zenvivel.venus.ui.channelv2;

import android.annotation.SuppressLint;
import android.support.v7.app.ActionBar;

import com.zenvivel.venus.widget.FabVisibilityListener;

@SuppressLint("NewApi")
public class ToggleVisibilityHelper implements FabVisibilityListener {
	
	ActionBar target;
	
	public ToggleVisibilityHelper(ActionBar target) {
		this.target = target;
	}

	@Override
	public void show() {
		if (!target.isShowing()) {
			target.show();
		}
	}

	@Override
	public void hide() {
		if (target.isShowing()) {
			target.hide();
		}
	}
}
