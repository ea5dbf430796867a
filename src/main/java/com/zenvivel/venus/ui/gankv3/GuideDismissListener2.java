/*
 * Dismiss handler for a FloatAlertView guide. It saves 0 under "guidequestion" in the settings,
 * and if the guide is still shown it removes the clicked view from the window and asks the guide's
 * listener to reload.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

class GuideDismissListener2 implements View.OnClickListener {
	final FloatAlertView guide;

	GuideDismissListener2(FloatAlertView guide) {
		this.guide = guide;
	}
	
	@Override
	public void onClick(View view) {
		// Any exception from the editor or the window manager is caught and ignored.
		try {
			guide.settingsEditor.putInt("guidequestion", 0);
			guide.settingsEditor.commit();
			// The shown flag is cleared before removal, so a second click does not remove the view
			// again.
			if (guide.shown) {
				guide.shown = false;
				guide.windowManager.removeView(view);
				if (guide.listener != null) {
					guide.listener.reload();
				}
			}
		} catch (Exception e) {
		}
	}
}
