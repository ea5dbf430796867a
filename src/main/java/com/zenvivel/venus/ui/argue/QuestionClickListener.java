/*
 * Click handler for a row's source label. A topic with questiontype 1 opens ClassifySecondActivity
 * with R.id.classify_pk as the "id" extra. Any other type opens the channel named by the topic's
 * fminfo id.
 */
package com.zenvivel.venus.ui.argue;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$Tps;
import com.zenvivel.venus.ui.gankv2.ClassifySecondActivity;
import com.zenvivel.venus.utli.CommonUtils;

class QuestionClickListener implements View.OnClickListener {

	final TopicListController owner;
	final Common$Tps topic;

	QuestionClickListener(TopicListController controller, Common$Tps question) {
		owner = controller;
		topic = question;
	}

	@Override
	public void onClick(View v) {
		if (topic.questiontype == 1) {
			Intent intent = new Intent(owner.getActivity(), ClassifySecondActivity.class);
			intent.putExtra("id", R.id.classify_pk);

			owner.startActivity(intent);
		} else {
			CommonUtils.openChannel(owner.getActivity(), topic.fminfo.id_);
		}
	}
}
