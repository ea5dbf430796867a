/*
 * Opens a bottom dialog of role actions for one member of the host grid. It inflates the menu,
 * stores its four rows and two selection marks on the activity, and marks the member's current
 * role. Each row gets its own listener sharing the same dialog, so any action can dismiss it. The
 * dialog slides up and shows only for some pairs of user role and member role.
 */
package com.zenvivel.venus.ui.channelv2;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenvivel.venus.R;
import com.zenvivel.venus.utli.CommonUtils;

class AnchorMenuClickListener implements View.OnClickListener {
	final AnchorAdapter adapter;
	final int position;

	AnchorMenuClickListener(AnchorAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 抬长权限

		View view = LayoutInflater.from(adapter.activity).inflate(
				R.layout.anchor_authority_set, null);
		final Dialog dialog = new Dialog(adapter.activity, R.style.showdialog);
		dialog.setCanceledOnTouchOutside(true);

		int windowWidth = adapter.activity.getResources().getDisplayMetrics().widthPixels;

		dialog.setContentView(view, new ViewGroup.LayoutParams(windowWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// These activity fields are overwritten on each open, so the action listeners reach the
		// views of the most recent dialog.
		adapter.activity.topLayout = (RelativeLayout) view
				.findViewById(R.id.agent_set_layout);
		adapter.activity.bottomLayout = (RelativeLayout) view
				.findViewById(R.id.anchor_set_layout);
		adapter.activity.contentLayout = (LinearLayout) view
				.findViewById(R.id.attorn_set_layout);
		adapter.activity.footerLayout = (LinearLayout) view
				.findViewById(R.id.kick_set_layout);

		adapter.activity.firstAvatar = (ImageView) view
				.findViewById(R.id.anchor_selection_img);
		adapter.activity.secondAvatar = (ImageView) view
				.findViewById(R.id.anchor_selection_img1);

		// Role 3 marks the first (agent) row and role 2 the second. Other roles show no mark.
		if (adapter.activity.membersData.items.get(position).role == 3) {
			adapter.activity.firstAvatar.setVisibility(View.VISIBLE);
		} else if (adapter.activity.membersData.items.get(position).role == 2) {
			adapter.activity.secondAvatar.setVisibility(View.VISIBLE);
		}

		adapter.activity.topLayout.setOnClickListener(new AgentSetClickListener(this, dialog));
		adapter.activity.bottomLayout.setOnClickListener(new AnchorSetDismissListener(this, dialog));
		adapter.activity.contentLayout.setOnClickListener(new ChiefTransferClickListener(this, dialog));
		adapter.activity.footerLayout.setOnClickListener(new HostRemoveClickListener(this, dialog));

		dialog.getWindow().setGravity(Gravity.BOTTOM);

		// The menu shows only when the member's role differs from the user's own role and the
		// member is not role 1. For example, a role 2 user tapping a role 3 member sees it, but
		// tapping another role 2 member does not.
		if (adapter.activity.pendingIndex != adapter.activity.membersData.items.get(position).role) {
			if (adapter.activity.membersData.items.get(position).role != 1) {// 不是抬长
				// The dialog slides up from 295 dp below its resting place over 300 ms.
				TranslateAnimation animation = new TranslateAnimation(0, 0,
						CommonUtils.dpToPx(295, adapter.activity), 0);
				animation.setDuration(300);
				view.startAnimation(animation);
				dialog.show();
			}
		}
	}

}
