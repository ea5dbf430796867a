/*
 * Binds followed users into invite rows and reuses inflated rows through the holder stored as the
 * view tag. Each bind sets the row colour, attaches a new click listener for that position and
 * sets the icon from friendIds. It also loads the portrait and badge and fills the VIP icon and
 * level labels.
 */
package com.zenvivel.venus.ui.gank;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.FeedsGetfollowlist.FeedsGetfollowlistDataLists;
import com.zenvivel.venus.widget.HDPortrait;

/**
 * Rows of followed users with an invite toggle. Selection state lives in activity.friendIds, not
 * in the rows.
 */
class InviteFriendsListAdapter extends BaseListAdapter<FeedsGetfollowlistDataLists> {

	final InviteFriendsActivity activity;

	InviteFriendsListAdapter(InviteFriendsActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final FeedsGetfollowlistDataLists item = getItem(position);
		final InviteFriendViewHolder holder;
		// Views are looked up, and the VIP and add-friend icons hidden, only when a row is first
		// inflated; recycled rows take the holder from the tag.
		if (convertView == null) {
			convertView = activity.inflater.inflate(R.layout.invite_friend_item, null, false);
			holder = new InviteFriendViewHolder(activity);
			holder.nickNameView = (TextView) convertView.findViewById(R.id.person_nike_name);
			holder.portrait = (HDPortrait) convertView.findViewById(R.id.person_photo);
			holder.powerLevelView = (TextView) convertView.findViewById(R.id.person_lpowerlevel);
			holder.listenLevelView = (TextView) convertView.findViewById(R.id.person_listenlevel);
			holder.genderIcon = (ImageView) convertView.findViewById(R.id.person_gm_img);
			holder.vipIcon = (ImageView) convertView.findViewById(R.id.person_vip_img);
			holder.vipIcon.setVisibility(View.GONE);
			convertView.findViewById(R.id.add_friend_icon).setVisibility(View.GONE);
			holder.inviteButton = (ImageView) convertView.findViewById(R.id.invite_friend_btn);
			convertView.setTag(holder);
		} else {
			holder = (InviteFriendViewHolder) convertView.getTag();
		}

		// Even positions get gank_yg_item_bg and odd ones white. This is set on every bind because
		// a recycled row keeps its old colour.
		if (position % 2 == 0) {
			convertView.setBackgroundColor(activity.getResources().getColor(R.color.gank_yg_item_bg));
		} else {
			convertView.setBackgroundColor(activity.getResources().getColor(R.color.color_white));
		}

		holder.inviteButton.setVisibility(View.VISIBLE);
		final ImageView icon = holder.inviteButton;
		// A recycled row now shows another position and item, so the listener is replaced on each
		// bind.
		icon.setOnClickListener(new InviteFriendClickListener(this, position, item, holder, icon));
		activity.log("position:" + position + ", holder.isInvited:" + holder.invited);
		// The invited flag and icon are recomputed from friendIds on every bind, so a reused row
		// does not keep the previous user's state.
		if (activity.friendIds.contains(String.valueOf(item.targetid))) {
			holder.invited = true;
			icon.setSelected(true);
		} else {
			holder.invited = false;
			icon.setSelected(false);
		}

		holder.portrait.loadImage(item.targetid, item.getAvatar(),
				activity.getImageOptions());
		holder.portrait.setRankBadge(item.getFaceid(), item.getViptypeid());

		holder.nickNameView.setText(item.getNickname());
		// viptypeid 5 and 1 show different icons in genderIcon; any other value hides it.
		if (item.getViptypeid() == 5) {
			holder.genderIcon.setImageResource(R.drawable.icon_zsvip);
			holder.genderIcon.setVisibility(View.VISIBLE);
		} else if (item.getViptypeid() == 1) {
			holder.genderIcon.setImageResource(R.drawable.diamond_vip);
			holder.genderIcon.setVisibility(View.VISIBLE);
		} else {
			holder.genderIcon.setVisibility(View.GONE);
		}
		// ipowerlevel fills the power label and lpowerlevel the listen label, both prefixed with
		// "LV.".
		holder.powerLevelView.setText("LV." + item.ipowerlevel);
		holder.listenLevelView.setText("LV." + item.lpowerlevel);
		return convertView;
	}

}
