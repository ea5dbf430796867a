/*
 * Handles the reply to an fm/hostapply request sent by VoiceSubmitCallback, reaching the activity
 * and row position through that outer object. Both paths stop early if the activity is finishing,
 * then show a toast and hide the comment bar. Success also sets applicanted to 1 on the item at
 * that position and refreshes the adapter, which hides the row's join button.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmHostapply;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ApplySubmitCallback extends ApiAsyncTask<FmHostapply> {
	final VoiceSubmitCallback outer;

	ApplySubmitCallback(VoiceSubmitCallback outer, Context context) {
		super(context);
		this.outer = outer;
	}

	@Override
	protected void onError(int errorCode, String errorMessage) {
		super.onError(errorCode, errorMessage);
		if (outer.activity.isFinishing()) {
			return;
		}
		CommonUtils.showToast(outer.activity,
				errorMessage);
		outer.activity.hideCommentBar();
	}

	@Override
	protected void onSuccess(FmHostapply value) {
		super.onSuccess(value);
		if (outer.activity.isFinishing()) {
			return;
		}
		CommonUtils.showToast(outer.activity,
				value.message);
		outer.activity.listAdapter.getItem(outer.position)
				.setApplicanted(1);
		outer.activity.listAdapter.refresh();
		outer.activity.hideCommentBar();
	}
}
