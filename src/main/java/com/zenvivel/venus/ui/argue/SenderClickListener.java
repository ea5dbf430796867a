/*
 * Click handler for a row's nickname label. It opens the user center for the account that sent the
 * topic, through CommonUtils.openUserCenter.
 */
package com.zenvivel.venus.ui.argue;

import android.view.View;

import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$Tps;
import com.zenvivel.venus.utli.CommonUtils;

class SenderClickListener implements View.OnClickListener {

	final TopicListController owner;
	final Common$Tps topic;
	
	SenderClickListener(TopicListController fragment, Common$Tps question) {
		owner = fragment;
		topic = question;
	}

	@Override
	public void onClick(View view) {
		CommonUtils.openUserCenter(owner.getActivity(), topic.sentby.accountid);
	}
}
