/*
 * Long-press handler on other users' replies that asks whether to report the sender, routing the
 * dialog's confirm button to ReportReplyClickListener.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.Common;

class ReplyLongClickListener2 implements View.OnLongClickListener {

	final Common.Hreply reply;
	final ReplyAdapter adapter;

	ReplyLongClickListener2(ReplyAdapter adapter, Common.Hreply item) {
		this.adapter = adapter;
		reply = item;
	}

	@Override
	public boolean onLongClick(View v) {
		PopupConfig pc = new PopupConfig();
		pc.setNegativeText("是否举报该用户？");
		pc.setPositiveListener(new ReportReplyClickListener(this));
		if (adapter.fragment.activity != null) {
			// The dialog is kept on the fragment so the report action can cancel it.
			adapter.fragment.dialog = adapter.fragment.activity.showCommonDialog(pc);
		}
		if (adapter.fragment.dialog != null && !adapter.fragment.dialog.isShowing()) {
			adapter.fragment.dialog.show();
		}
		// Returns false, so the long press is not marked as consumed.
		return false;
	}
}
