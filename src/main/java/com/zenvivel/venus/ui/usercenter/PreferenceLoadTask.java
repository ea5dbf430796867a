/*
 * Copies the user's privacy and push preferences from the server reply into SettingsActivity's
 * boolean fields, then makes the push and conceal layouts clickable again. Those layouts also
 * become clickable on error, unless the activity is finishing.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.model.UsercenterGetpreference;
import com.zenvivel.venus.utli.ApiAsyncTask;

class PreferenceLoadTask extends ApiAsyncTask<UsercenterGetpreference> {
    final SettingsActivity activity;
 
    PreferenceLoadTask(SettingsActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(UsercenterGetpreference result) {
        super.onSuccess(result);
        boolean enabled;
        // io_pcomment, io_pm and io_foot treat any nonzero value as on. For example, io_pm 2 gives
        // msgEnabled true and io_pm 0 gives false.
        if (result.data.io_pcomment != 0) {
            enabled = true;
        } else {
            enabled = false;
        }
        this.activity.albumEnabled = enabled;
        if (result.data.io_pm != 0) {
            enabled = true;
        } else {
            enabled = false;
        }
        this.activity.msgEnabled = enabled;
        // From here the test flips: io_lbs and each iop_ field count as on for any value except 1.
        // So iop_pm 0 gives pushMsgEnabled true, and iop_pm 1 gives false.
        if (result.data.io_lbs != 1) {
            enabled = true;
        } else {
            enabled = false;
        }
        this.activity.lbsEnabled = enabled;
        if (result.data.io_foot != 0) {
            enabled = true;
        } else {
            enabled = false;
        }
        this.activity.markEnabled = enabled;
        if (result.data.iop_pm != 1) {
            enabled = true;
        } else {
            enabled = false;
        }
        this.activity.pushMsgEnabled = enabled;
        if (result.data.iop_p2p != 1) {
            enabled = true;
        } else {
            enabled = false;
        }
        this.activity.appointmentEnabled = enabled;
        if (result.data.iop_medal != 1) {
            enabled = true;
        } else {
            enabled = false;
        }
        this.activity.medalEnabled = enabled;
        if (result.data.iop_at != 1) {
            enabled = true;
        } else {
            enabled = false;
        }
        this.activity.atEnabled = enabled;
        if (result.data.iop_all != 1) {
            enabled = true;
        } else {
            enabled = false;
        }
        this.activity.allEnabled = enabled;
        if (result.data.iop_argue != 1) {
            enabled = true;
        } else {
            enabled = false;
        }
        // iop_argue feeds officialEnabled.
        this.activity.officialEnabled = enabled;
        // Clickability is restored only after all ten flags are written, so a tap after this point
        // sees the complete set.
        this.activity.pushLayout.setClickable(true);
        this.activity.concealLayout.setClickable(true);
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        if (!this.activity.isFinishing()) {
            this.activity.pushLayout.setClickable(true);
            this.activity.concealLayout.setClickable(true);
        }
    }
}
