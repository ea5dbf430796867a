/*
 * Turns gestures on the tree-hole area into actions, and both handlers ignore input while
 * recording. A touch down adds a KnockFragment at the touch point. A double tap starts a search,
 * or shows tip 1 when no finds remain.
 */
package com.zenvivel.venus.ui.treehole;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.zenvivel.venus.utli.CommonUtils;

import java.util.Random;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
	final TreeHoleActivity activity;
	GestureListener(TreeHoleActivity act) {
		activity = act;
	}
	
	@Override
	public boolean onDown(MotionEvent e) {
		if (activity.voiceSession.isRecording()) {
			return true;
		}
		Bundle args = new Bundle();
		args.putInt("extra_x", (int)e.getX());
		// The 40 dp offset is added here, and KnockFragment then centres its 40 dp image on the
		// point; if 40 dp is 120 px, a touch at y=300 gives extra_y 420 and a top margin of 360.
		args.putInt("extra_y", (int)e.getY() + CommonUtils.dpToPx(40, activity));
		Random random = new Random();
		// Builds a tag from knock0000 to knock9999, one per touch down.
		String tag = "knock" + random.nextInt(10) + random.nextInt(10) 
				+ random.nextInt(10) + random.nextInt(10);
		activity.addFragment(activity, KnockFragment.class.getName(), args, tag, android.R.id.content);
		return true;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		if (activity.voiceSession.isRecording()) {
			return true;
		}
		// While myInfo is still unloaded a search is allowed; finding blocks a second request
		// until FindCallback clears it.
		if (activity.myInfo != null && activity.myInfo.remainnum <= 0) {
			activity.showTipDialog(1);
		} else if (!activity.finding) {
			activity.findTreehole();
		}
		return true;
	}

}
