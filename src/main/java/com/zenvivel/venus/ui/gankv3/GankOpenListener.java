/*
 * Opens GankActivity for the question behind a download row. It passes the question's id and type
 * and sets is_wait to false. DownloadListAdapter attaches one to each row's item layout, and a tap
 * does nothing while no network is available.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.VoiceMessageData;

class GankOpenListener implements View.OnClickListener {

	final VoiceMessageData item;
	final DownloadListAdapter adapter;

	GankOpenListener(DownloadListAdapter adapter, VoiceMessageData item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (CommonUtils.isNetworkAvailable(adapter.parent.getActivity())) {
			Intent intent = new Intent(adapter.parent.getActivity(), GankActivity.class);
			intent.putExtra("question_id", item.questionId);
			intent.putExtra("question_type", item.questionType);
			intent.putExtra("is_wait", false);
			adapter.parent.startActivity(intent);
		}
	}

}
