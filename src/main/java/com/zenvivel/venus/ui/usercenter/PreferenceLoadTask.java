package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.model.UsercenterGetpreference;
import com.zenvivel.venus.utli.ApiAsyncTask;

/**
 * Copies the server's preference switches into the settings screen's flags.
 */
class PreferenceLoadTask extends ApiAsyncTask<UsercenterGetpreference> {
    final SettingsActivity activity;
 
    PreferenceLoadTask(SettingsActivity context, Context paramContext) {
		super(paramContext);
		this.activity = context;
	}

	@Override
	protected void onSuccess(UsercenterGetpreference d) {
        super.onSuccess(d);
        // The fields use two polarities. io_pcomment, io_pm and io_foot mean enabled when nonzero.
        // io_lbs and every iop_ field mean enabled unless exactly 1, so iop_pm 0 gives
        // pushMsgEnabled true and iop_pm 1 gives false.
        boolean z;
        if (d.data.io_pcomment != 0) {
            z = true;
        } else {
            z = false;
        }
        this.activity.albumEnabled = z;
        if (d.data.io_pm != 0) {
            z = true;
        } else {
            z = false;
        }
        this.activity.msgEnabled = z;
        if (d.data.io_lbs != 1) {
            z = true;
        } else {
            z = false;
        }
        this.activity.lbsEnabled = z;
        if (d.data.io_foot != 0) {
            z = true;
        } else {
            z = false;
        }
        this.activity.markEnabled = z;
        if (d.data.iop_pm != 1) {
            z = true;
        } else {
            z = false;
        }
        this.activity.pushMsgEnabled = z;
        if (d.data.iop_p2p != 1) {
            z = true;
        } else {
            z = false;
        }
        this.activity.appointmentEnabled = z;
        if (d.data.iop_medal != 1) {
            z = true;
        } else {
            z = false;
        }
        this.activity.medalEnabled = z;
        if (d.data.iop_at != 1) {
            z = true;
        } else {
            z = false;
        }
        this.activity.atEnabled = z;
        if (d.data.iop_all != 1) {
            z = true;
        } else {
            z = false;
        }
        this.activity.allEnabled = z;
        if (d.data.iop_argue != 1) {
            z = true;
        } else {
            z = false;
        }
        this.activity.officialEnabled = z;
        // Both layouts become clickable on success, and also on error if the activity is not
        // finishing, so a failed load still leaves them usable.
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
