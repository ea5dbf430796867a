/*
 * Handles the result of the request that finds a tree-hole recording. On success it spends one
 * remaining find, stops any preview and takes a fresh player from PlayerManager. It then shows tip
 * 1 when selfnum is negative, plays the found voice clip for type 0, or runs the leaf animation
 * for type 1. The finding flag, which GestureListener checks before searching again, is cleared on
 * the negative-selfnum, type 0 and error paths but stays set for type 1 or an unknown type.
 */
package com.zenvivel.venus.ui.treehole;

import android.content.Context;
import android.media.AudioManager;

import com.zenvivel.media.PlayerManager;
import com.zenvivel.venus.model.TreeholeFind;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class FindCallback extends ApiAsyncTask<TreeholeFind> {
	final TreeHoleActivity activity;
	FindCallback(TreeHoleActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	protected void onSuccess(TreeholeFind t) {
		TreeholeFind.TreeholeFindData data = t.data;
		if (activity.myInfo != null) {
			activity.myInfo.remainnum --;
			activity.refreshKnockInfo();
		}
		if (activity.player != null && activity.player.isPlaying()) {
			activity.resumeDelay = 0;
			activity.player.stop();
		}
		activity.player = PlayerManager.getInstance().obtainPlayer(activity);
		if (data.selfnum < 0) {
			activity.finding = false;
			activity.showTipDialog(1);
		} else {
			switch (data.type) {
			case 0://found a record
				activity.player.setListener(activity);
				activity.finding = false;
				activity.commentId = data.treehole.id_;
				// When start() returns true, FindRetryRunnable shows the record panel in mode 1
				// after 500 ms; when it returns false, no panel appears.
				boolean done = activity.player.start(data.treehole.voice, AudioManager.STREAM_SYSTEM);
				if (done) {
					activity.hollowView.postDelayed(new FindRetryRunnable(this), 500);
				}
				break;
			case 1:
				// commentId is reset to 0 only when nothing is playing, so a clip already playing
				// keeps its id.
				if (!activity.playing) {
					activity.commentId = 0;
				}
				activity.playLeafAnimation();
				break;
			default:
				break;
			}
		}
	}
	
	@Override
	protected void onError(int errcode, String message) {
		super.onError(errcode, message);
		activity.finding = false;
		CommonUtils.showToast(activity.getApplicationContext(), message);
	}
}
