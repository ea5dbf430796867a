/*
 * Handles clicks on one row's invite button. With no slots left and the row not invited, it shows
 * a limit dialog whose text depends on inviteType. Otherwise it toggles the friend in the
 * activity's avatar, nickname and id lists, moves remainingSlots by one and updates the icon's
 * selected state. After either toggle it calls showInvitee.
 */
package com.zenvivel.venus.ui.gank;

import android.view.View;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.FeedsGetfollowlist.FeedsGetfollowlistDataLists;

class InviteFriendClickListener implements View.OnClickListener {

	final InviteFriendsListAdapter adapter;
	final int position;
	final FeedsGetfollowlistDataLists item;
	final InviteFriendViewHolder holder;
	final ImageView icon;

	InviteFriendClickListener(InviteFriendsListAdapter adapter, int position, FeedsGetfollowlistDataLists item,
			InviteFriendViewHolder holder, ImageView icon) {
		this.adapter = adapter;
		this.position = position;
		this.item = item;
		this.holder = holder;
		this.icon = icon;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.log("click pos:" + position + ", name:" + item.nickname);
		// A row already marked invited skips the limit check, so it can still be removed when no
		// slots remain.
		if (adapter.activity.remainingSlots <= 0 && !holder.invited) {
			{
				PopupConfig config = new PopupConfig();
				// inviteType 1 and 2 use string resources, and 3 builds the text from friendsNum.
				// Any other value leaves the negative text unset.
				if (adapter.activity.inviteType == 1) {
					config.setNegativeText(adapter.activity.getString(R.string.invite_gank_limit));
				} else if (adapter.activity.inviteType == 2){
					config.setNegativeText(adapter.activity.getString(R.string.invite_friends_limit));
				} else if (adapter.activity.inviteType == 3){
					config.setNegativeText("最多只能邀请" + adapter.activity.friendsNum + "位粉丝");
				}
				config.setTitle("关闭");
				config.setMessage("");
				config.setPositiveListener(new InviteLimitDialogCancelListener(this));
				// The dialog is stored on the activity so InviteLimitDialogCancelListener can
				// cancel it. It is shown only if built and not already showing.
				adapter.activity.dialog = adapter.activity.buildDialog(config);
				if (adapter.activity.dialog != null && !adapter.activity.dialog.isShowing()) {
					adapter.activity.dialog.show();
				}
			}
		} else {
			// Ids are matched as strings of targetid. Adding decrements remainingInvites and
			// appends avatar, nickname and id; removing reverses each step, dropping the entries
			// at the id's position in each list.
			if (!adapter.activity.friendIds.contains(String.valueOf(item.targetid))) {
				holder.invited = true;
				adapter.activity.remainingSlots = adapter.activity.remainingSlots - 1;
				adapter.activity.avatars.add(item.avatar);
				adapter.activity.nicknames.add(item.nickname);
				adapter.activity.friendIds.add(String.valueOf(item.targetid));
				icon.setSelected(true);
			} else {
				holder.invited = false;
				adapter.activity.remainingSlots = adapter.activity.remainingSlots + 1;
				// indexOf gives one position used for all three lists, so they must keep the same
				// length and order for the removals to line up.
				int index = adapter.activity.friendIds.indexOf(String.valueOf(item.targetid));
				adapter.activity.avatars.remove(index);
				adapter.activity.nicknames.remove(index);
				adapter.activity.friendIds.remove(index);
				icon.setSelected(false);
			}
			// Called after both adding and removing, with the same arguments.
			adapter.activity.showInvitee(item.getAvatar(), String.valueOf(item.targetid), item.getNickname());
		}
	}

}
