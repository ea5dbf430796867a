/*
 * Handles the reply to sending a face reaction, selected by faceIndex. On success it sets the
 * given counter view to "1" and adds a LikeAnimationFragment tagged like_fragment that shows the
 * drawable for that face. On error it toasts the server message.
 */
package com.zenvivel.venus.ui.treehole;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.TreeholeSendface;
import com.zenvivel.venus.ui.argue.LikeAnimationFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class SendFaceCallback extends ApiAsyncTask<TreeholeSendface> {
	
	final TreeHoleActivity activity;
	final TextView textView;
	final int faceIndex;
	
	SendFaceCallback(TreeHoleActivity activity, Context context,
			TextView textView, int faceIndex) {
		super(context);
		this.activity = activity;
		this.textView = textView;
		this.faceIndex = faceIndex;
	}
	
	@Override
	protected void onSuccess(TreeholeSendface t) {
		textView.setText("1");
		
		// 播放动画
		int faceResId = 0;
		switch (faceIndex) {
		case 1:
			faceResId = R.drawable.angel_demon06;
			break;
		case 2:
			faceResId = R.drawable.angel_demon08;
			break;
		case 3:
			faceResId = R.drawable.angel_demon07;
			break;
		case 4:
			faceResId = R.drawable.angel_demon16;
			break;
		case 5:
			faceResId = R.drawable.angel_demon12;
			break;
		default:
			break;
		}
		Bundle args = new Bundle();
		args.putInt("photoresid", faceResId);
		activity.addFragment(activity,
				LikeAnimationFragment.class.getName(), args, "like_fragment",
				android.R.id.content);
	}
	
	@Override
	protected void onError(int errcode, String message) {
		super.onError(errcode, message);
		CommonUtils.showToast(activity, message);
	}
	
}
