/*
 * Handles the reply to an fm/hostrecruitcreate request sent by VoiceSubmitCallback. If the
 * activity reached through that outer object is finishing, nothing more happens. Otherwise the
 * server or error message is shown as a toast and the comment bar is hidden.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmHostrecruitcreate;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class CreateRecruitCallback extends ApiAsyncTask<FmHostrecruitcreate> {
	final VoiceSubmitCallback outer;

	CreateRecruitCallback(VoiceSubmitCallback outer, Context context) {
		super(context);
		this.outer = outer;
	}

	@Override
	protected void onSuccess(FmHostrecruitcreate value) {
		if (outer.activity.isFinishing()) {
			return;
		}
		CommonUtils.showToast(outer.activity,
				value.message);
		outer.activity.hideCommentBar();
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
}
