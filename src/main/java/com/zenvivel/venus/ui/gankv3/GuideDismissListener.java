/*
 * Dismisses the floating guide on a tap. It saves the guidetalkbak setting as 0 and commits it.
 * Only if the guide is still marked as shown does it clear that flag, remove the tapped view from
 * the window and ask the listener to reload. Any exception is swallowed.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

class GuideDismissListener implements View.OnClickListener {

	final FloatAlertView guide;

	GuideDismissListener(FloatAlertView guide) {
		this.guide = guide;
	}

	@Override
	public void onClick(View v) {
		try {
			guide.settingsEditor.putInt("guidetalkbak", 0);
			guide.settingsEditor.commit();
			// The flag is cleared before removeView, so a repeated tap skips the removal.
			if (guide.shown) {
				guide.shown = false;
				guide.windowManager.removeView(v);
				if (guide.listener != null) {
					guide.listener.reload();
				}
			}
		} catch (Exception exception) {
			// ignore
		}
	}

}
