package com.zenvivel.venus.ui.gank;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.zenvivel.venus.base.BaseDialog;

/**
 * Confirm button of the decibel dialog: the chosen decibels go back to the caller as
 * "decibelNum" and the picker closes.
 */
class PostConfirmListener implements BaseDialog.ActionListener {
	final PostDecibelActivity activity;

	PostConfirmListener(PostDecibelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent data = new Intent();
		data.putExtra("decibelNum", Integer.valueOf(activity.dbNumView.getText().toString()));
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
