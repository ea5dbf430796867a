/*
 * Takes a finished recording from the send callback and turns it into one of two requests for
 * fmId, chosen by isApply: an application to fm/hostapply or a recruitment post to
 * fm/hostrecruitcreate. HostApplyCallback or HostRecruitCreateCallback handles the reply and reads
 * activity and index back from this object. It also enables the activity's create menu item after
 * a send, and disables it after a discard or a send result.
 */
package com.zenvivel.venus.ui.channelv2;

import com.zenvivel.media.RecordSession;
import com.zenvivel.venus.model.FmHostapply;
import com.zenvivel.venus.model.FmHostrecruitcreate;
import com.zenvivel.venus.ui.gankv3.SendCallbackAdapter;
import com.zenvivel.venus.utli.ApiAsyncTask;

/** 提交副抬长申请，或发布副抬长招募 */
class AllHostRecruitPublisher extends SendCallbackAdapter {

	final int fmId;
	
	final boolean isApply;
	/**
	 * Position of the tapped entry in the activity's recruitLoader. HostApplyCallback marks that
	 * item as applied on success, so this must match the list that was shown.
	 */
	final int index;
	final AllHostRecruitActivity activity;
	AllHostRecruitPublisher(AllHostRecruitActivity activity, boolean isApply, int index, int fmId) {
		this.activity = activity;
		this.isApply = isApply;
		this.index = index;
		this.fmId = fmId;
	}
	
	@Override
	public void onSend(int voicetime, String atFriendIds, String atFriendNicks, String camera, String voice) {
		if (isApply) {
			ApiAsyncTask<FmHostapply> request = new HostApplyCallback(this, activity);
			FmHostapply.Input inputParams = new FmHostapply.Input();
			inputParams.setFmid(fmId);
			// A null or empty photo path is left unset instead of being sent.
			if (camera != null && !"".equals(camera))
				inputParams.setPhoto(camera);
			inputParams.setVoice(voice);
			inputParams.setVoicetime(voicetime);
			request.sendWithActivity("fm/hostapply", inputParams, activity, "申请中...");
		} else {
			ApiAsyncTask<FmHostrecruitcreate> request = new HostRecruitCreateCallback(this, activity);
			FmHostrecruitcreate.Input inputParams = new FmHostrecruitcreate.Input();
			inputParams.setFmid(fmId);
			inputParams.setVoice(voice);
			inputParams.setVoicetime(voicetime);
			request.sendWithActivity("fm/hostrecruitcreate", inputParams, activity, "副抬长招募发布中...");
		}
		if (activity.createMenuItem != null)
			activity.createMenuItem.setEnabled(true);
	}

	@Override
	public void onDiscard() {
		super.onDiscard();
		if (activity.createMenuItem != null)
			activity.createMenuItem.setEnabled(false);
	}
	
	@Override
	public void onSendRecord(RecordSession record, int result, String errormsg) {
		super.onSendRecord(record, result, errormsg);
		if (activity.createMenuItem != null)
			activity.createMenuItem.setEnabled(false);
	}
}
