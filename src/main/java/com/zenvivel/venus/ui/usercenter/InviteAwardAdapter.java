/*
 * Builds the rows of InviteFriendActivity's invite reward list, reusing row views through
 * InviteAwardViewHolder. Each row loads the reward photo and shows its name and requirement. Only
 * a reward with status 1 turns its button into a claim action, whose click goes to the activity
 * itself.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.PromoteGetawardlist.PromoteGetawardlistDataAwards;
import com.zenvivel.venus.utli.CommonUtils;

class InviteAwardAdapter
		extends
		BaseListAdapter<PromoteGetawardlistDataAwards> {

	final InviteFriendActivity activity;
	InviteAwardAdapter(InviteFriendActivity activity,Context context){
		super(context);
		this.activity=activity;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InviteAwardViewHolder h = null;
		if (convertView == null) {
			h = new InviteAwardViewHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.invite_code_item, null);
			h.defineButton = (TextView) convertView
					.findViewById(R.id.invitate_code_define);
			h.nameText = (TextView) convertView
					.findViewById(R.id.invite_code_item_name);
			h.demandText = (TextView) convertView
					.findViewById(R.id.invite_code_item_demand);
			h.photoView = (ImageView) convertView
					.findViewById(R.id.invite_code_item_image);
			convertView.setTag(h);
		} else {
			h = (InviteAwardViewHolder) convertView.getTag();
		}
		PromoteGetawardlistDataAwards item = getItem(position);
		// Each bind creates a new ImageLoader, sized to 86 × 36 dp in pixels, with a translucent
		// placeholder.
		ImageLoader l = new ImageLoader(activity.getHostState());
		l.url(item.photo)
				.size(CommonUtils.dip2px(86, activity.getApplicationContext()),
						CommonUtils.dip2px(36, activity.getApplicationContext()))
				.placeholder(activity.getResources().getDrawable(R.drawable.translucent_background))
				.into(h.photoView);
		h.nameText.setText(item.awardget);
		h.demandText.setText(item.awardon);
		// The position tag lets the activity's shared click handler tell which reward was tapped.
		h.defineButton.setTag(position);
		// The listener is cleared first so that a recycled row which once held a claimable reward
		// is not clickable for status 0 or 2.
		h.defineButton.setOnClickListener(null);
		// A status outside 0, 1 and 2 keeps the button text from the row's previous use.
		switch (item.status) {
		case 0:
			h.defineButton.setText("未达成");
			break;
		case 1:
			h.defineButton.setText("领取");
			h.defineButton.setOnClickListener(activity);
			break;
		case 2:
			h.defineButton.setText("已领取");
			break;
		}
		return convertView;
	}
}
