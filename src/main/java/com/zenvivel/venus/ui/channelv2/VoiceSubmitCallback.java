/*
 * Receives a finished voice recording and turns it into one of two requests chosen by isApply. One
 * is an application to a recruit post, handled by ApplySubmitCallback; the other is a new recruit
 * post, handled by CreateRecruitCallback. Both reply handlers reach the activity and the row
 * position through this object. For roleId 1 or 3, the activity's create menu item is enabled
 * after a send and disabled on discard or when a recording is sent.
 */
package com.zenvivel.venus.ui.channelv2;

import com.zenvivel.media.RecordSession;
import com.zenvivel.venus.model.FmHostapply;
import com.zenvivel.venus.model.FmHostrecruitcreate;
import com.zenvivel.venus.ui.gankv3.SendCallbackAdapter;
import com.zenvivel.venus.utli.ApiAsyncTask;

class VoiceSubmitCallback extends SendCallbackAdapter {
	final HostRecruitActivity activity;
	final boolean isApply;
	final int position;
	/**
	 * recruitId is sent as fmid in either request.
	 */
	final int recruitId;

	VoiceSubmitCallback(HostRecruitActivity activity, boolean isApply,
			int position, int recruitId) {
		this.activity = activity;
		this.isApply = isApply;
		this.position = position;
		this.recruitId = recruitId;
	}

	@Override
	public void onSend(int voiceDuration, String atFriendIds, String atFriendNicks,
			String photo, String voice) {
		if (isApply) {
			ApiAsyncTask<FmHostapply> callback = new ApplySubmitCallback(this,
					activity);
			FmHostapply.Input applyInput = new FmHostapply.Input();
			applyInput.setFmid(recruitId);
			// A photo is attached only when it is non-null and non-empty, and only the apply
			// request can carry one.
			if (null != photo && !"".equals(photo)) {
				applyInput.setPhoto(photo);
			}
			applyInput.setVoice(voice);
			applyInput.setVoicetime(voiceDuration);
			callback.sendWithActivity("fm/hostapply", applyInput, activity,
					"申请中...");

		} else {
			ApiAsyncTask<FmHostrecruitcreate> callback = new CreateRecruitCallback(
					this, activity);
			FmHostrecruitcreate.Input createInput = new FmHostrecruitcreate.Input();
			createInput.setFmid(recruitId);
			createInput.setVoice(voice);
			createInput.setVoicetime(voiceDuration);
			callback.sendWithActivity("fm/hostrecruitcreate", createInput,
					activity, "副抬长招募发布中...");

		}
		// The same check runs in each hook and does nothing while the menu item has not been
		// created yet.
		if((activity.roleId==1||activity.roleId==3)&&null!=activity.createMenuItem){
		activity.createMenuItem.setEnabled(true);
		}
	}

	@Override
	public void onDiscard() {
		super.onDiscard();
		if((activity.roleId==1||activity.roleId==3)&&null!=activity.createMenuItem){
		activity.createMenuItem.setEnabled(false);
		}
	}

	@Override
	public void onSendRecord(RecordSession recorder, int voiceDuration,
			String path) {
		super.onSendRecord(recorder, voiceDuration, path);
		if((activity.roleId==1||activity.roleId==3)&&null!=activity.createMenuItem){
		activity.createMenuItem.setEnabled(false);
		}
	}
}
