/*
 * Feeds the host grid: one cell per member in the activity's membersData, then an add cell that
 * opens the invite screen. Member cells show the avatar, the nickname and a role label, and
 * tapping the label opens the role menu. The constructor stores the data on the activity itself,
 * so the activity, the click listeners and the API callbacks all read and change the same member
 * list.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.FmMembers;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDImageView;

class AnchorAdapter extends BaseAdapter {
	final ChannelAnchorSetActivity activity;
	public AnchorAdapter(ChannelAnchorSetActivity activity, FmMembers.FmMembersData data) {
		super();
		this.activity = activity;
		this.activity.membersData = data;
	}

	@Override
	public int getCount() {
		// One extra position is reserved for the trailing add cell. With 3 members the grid has 4
		// cells, and position 3 is the add cell.
		return activity.membersData.items.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Valid only for member positions. The add cell's position equals the list size, which
		// lies outside the list.
		return activity.membersData.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Type 0 is the add cell, at the position equal to the member count, and type 1 is a
		// member cell. getView branches on this, and recycling keeps the two types apart.
		return position == activity.membersData.items.size() ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		// add button and member item
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each square is a third of the screen width less 20 px. For example, a screen 1080 px
		// wide gives 340 px squares.
		int imageSize = (activity.getResources().getDisplayMetrics().widthPixels / 3) - 20;
		if (getItemViewType(position) == 0) {
			int widthAndHeight = (activity.getResources().getDisplayMetrics().widthPixels / 3) - 20;
			// The add cell is built new on every call and never taken from convertView.
			convertView = new LinearLayout(activity);
			ImageView iv = new com.zenvivel.venus.widget.WordImageView(activity, null);
			iv.setContentDescription(activity.getString(R.string.channel_anchor_invite));
			iv.setBackgroundResource(R.drawable.anchorset_add_btn);
			iv.setOnClickListener(new AddMemberClickListener(this));
			LinearLayout.LayoutParams ivl = new LinearLayout.LayoutParams(widthAndHeight, widthAndHeight);
			ivl.topMargin = activity.getResources().getDimensionPixelSize(R.dimen.uc_margin_left);
			iv.setLayoutParams(ivl);
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					widthAndHeight, widthAndHeight
							+ CommonUtils.dpToPx(80, activity)));
			((LinearLayout) convertView).addView(iv);
			// With seven members the add cell lands at position 7. It is hidden there but still
			// takes its grid slot, which matches the seven-slot count used when inviting.
			if (position == 7) {
				convertView.setVisibility(View.INVISIBLE);
			}
		} else {
			AnchorViewHolder h = null;
			// Member rows are inflated once. After that they are reused through the holder kept in
			// the view tag.
			if (convertView == null) {
				convertView = activity.inflater.inflate(R.layout.fm_anchorset_item,
						null, false);
				h = new AnchorViewHolder(activity);
				h.avatar = (HDImageView) convertView
						.findViewById(R.id.fm_anchorset_avatar);
				imageSize = (activity.getResources()
						.getDisplayMetrics().widthPixels / 3) - 20;
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						imageSize, imageSize);
				params.topMargin = activity.getResources()
						.getDimensionPixelSize(R.dimen.uc_margin_left);
				h.avatar.setLayoutParams(params);
				h.nameView = (TextView) convertView
						.findViewById(R.id.fm_anchorset_nickname);
				h.infoView = (TextView) convertView
						.findViewById(R.id.fm_anchorset_text);
				convertView.setTag(h);
			} else {
				h = (AnchorViewHolder) convertView.getTag();
			}
			// The avatar is loaded again on every bind, so a reused cell shows the current
			// member's picture. The head drawable shows until the picture arrives.
			new ImageLoader(activity.getHostState()).load(activity.membersData.items.get(position).avatar).size(imageSize)
					.placeholder(activity.getResources().getDrawable(R.drawable.head)).into(h.avatar);
			h.nameView.setText(activity.membersData.items.get(position).nickname);
			// Only role 1 sets a background here. Roles 2 and 3 change only the text, and any
			// other role leaves the label as it was.
			if (activity.membersData.items.get(position).role == 1) {
				h.infoView.setText("抬长");
				h.infoView.setBackgroundResource(R.drawable.manage_btn_purview1);
			} else if (activity.membersData.items.get(position).role == 2) {
				h.infoView.setText("副抬长");
			} else if (activity.membersData.items.get(position).role == 3) {
				h.infoView.setText("代理抬长");
			}
			// When the user's own role is 3, their own cell's label also gets the purview
			// background.
			if (activity.pendingIndex == 3 && activity.membersData.items.get(position).accountid == activity.loginInfo.accountId) {
				h.infoView.setBackgroundResource(R.drawable.manage_btn_purview1);
			}
			// A fresh listener is created on each bind, so the menu acts on the position shown
			// now.
			h.infoView.setOnClickListener(new AnchorMenuClickListener(this, position));
		}
		return convertView;
	}

}
