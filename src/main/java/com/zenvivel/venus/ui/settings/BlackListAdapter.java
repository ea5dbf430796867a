/*
 * Draws each search result row of BlackListChangeActivity as an avatar, nickname and checkbox. Row
 * views are reused through a BlackListViewHolder kept in the view's tag. The checkbox state is
 * worked out again from the activity's selectedNickname on every bind. A tap on it records that
 * row as the selection through BlackListItemClickListener, which then redraws the list.
 */
package com.zenvivel.venus.ui.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.FriendsSearch;
import com.zenvivel.venus.widget.HDPortrait;

class BlackListAdapter extends BaseListAdapter<FriendsSearch.FriendsSearchDataResult> {
	final BlackListChangeActivity activity;
	BlackListAdapter(BlackListChangeActivity activity,Context context) {
		super(context);
		this.activity = activity;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendsSearch.FriendsSearchDataResult item = getItem(position);

		BlackListViewHolder viewHolder;

		// A new row is inflated and its child views are looked up once. Recycled rows get them
		// back from the tag.
		if (convertView == null) {
			convertView = activity.inflater.inflate(R.layout.settingblacklist_item, null, false);

			viewHolder = new BlackListViewHolder(activity);
			viewHolder.avatar = (HDPortrait) convertView.findViewById(R.id.black_list_avatar);
			viewHolder.nickname = (TextView) convertView.findViewById(R.id.black_list_nickname);
			viewHolder.gender = (ImageView) convertView.findViewById(R.id.black_list_gender);
			viewHolder.remove = (TextView) convertView.findViewById(R.id.black_list_remove);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.black_list_checkbox);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (BlackListViewHolder) convertView.getTag();
		}

		// The remove button and gender icon are hidden on every bind, recycled rows included.
		viewHolder.remove.setVisibility(View.GONE);
		viewHolder.gender.setVisibility(View.GONE);
		viewHolder.nickname.setText(item.nickname);
		viewHolder.avatar.loadImage(item.accountid, item.avatar, activity.getImageLoader());
		// A row is checked when its nickname equals the selected one, so two results with the same
		// nickname both show as checked.
		viewHolder.checkBox.setChecked(activity.selectedNickname.equals(viewHolder.nickname.getText().toString()));
		// A fresh listener is set on each bind, so a recycled checkbox carries this row's item and
		// position.
		viewHolder.checkBox.setOnClickListener(new BlackListItemClickListener(this,item,position));

		return convertView;
	}
}
