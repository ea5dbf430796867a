package com.zenvivel.venus.ui.login;

import android.view.View;

/**
 * The five entries of LoginSelectV2Activity's third-party panel have ids 0-4 (Weibo, Tencent
 * Weibo, QQ, Renren, 360); each does what the matching small icon does.
 */
class ThirdItemClickListener implements View.OnClickListener {

	private static final int[] TARGETS = { com.zenvivel.venus.R.id.login_qthird_sina_view,
			com.zenvivel.venus.R.id.login_qthird_qqweibo_view, com.zenvivel.venus.R.id.login_qthird_qq_view,
			com.zenvivel.venus.R.id.login_qthird_renren_view, com.zenvivel.venus.R.id.login_qthird_360_view };

	final LoginSelectV2Activity activity;

	ThirdItemClickListener(LoginSelectV2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onClick(activity.findViewById(TARGETS[v.getId()]));
	}
}
