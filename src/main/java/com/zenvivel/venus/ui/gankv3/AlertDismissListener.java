/*
 * Persists the "usercenteralert" setting as 0 when the floating alert is tapped, then removes the
 * tapped view and asks the owner's listener to reload.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

class AlertDismissListener implements View.OnClickListener {

    final FloatAlertView owner;

    AlertDismissListener(FloatAlertView owner){
        this.owner = owner;
    }

	@Override
	public void onClick(View vv) {
		try {
			owner.settingsEditor.putInt("usercenteralert", 0);
			owner.settingsEditor.commit();
			// The shown flag stops a second tap from removing a view that is already detached.
			if (owner.shown) {
				owner.shown = false;
				owner.windowManager.removeView(vv);
				if (owner.listener != null) {
					owner.listener.reload();
				}
			}
		} catch (Exception e) {
		}
	}
}
