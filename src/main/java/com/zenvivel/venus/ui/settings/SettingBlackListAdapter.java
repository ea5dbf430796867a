/*
 * Binds blacklist entries to list rows using the view-holder pattern. A new row is inflated and
 * its views are cached in a BlackListViewHolder2 stored on the row's tag, while recycled rows
 * reuse that holder. Each bind hides the checkbox, fills in nickname, avatar and gender icon, and
 * attaches a fresh BlackListRemoveListener carrying the item and its position.
 */
package com.zenvivel.venus.ui.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.UsercenterBlacklist.UsercenterBlacklistDataLists;
import com.zenvivel.venus.widget.HDPortrait;

class SettingBlackListAdapter extends BaseListAdapter<UsercenterBlacklistDataLists> {

	final SettingBlackListActivity activity;

	SettingBlackListAdapter(SettingBlackListActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		UsercenterBlacklistDataLists item = getItem(position);
		
		BlackListViewHolder2 holder = null;
		if (convertView == null) {
			convertView = activity.layoutInflater.inflate(R.layout.settingblacklist_item, null, false);
			holder = new BlackListViewHolder2(activity);
			holder.avatar = (HDPortrait)convertView.findViewById(R.id.black_list_avatar);
			holder.nickname = (TextView)convertView.findViewById(R.id.black_list_nickname);
			holder.gender = (ImageView)convertView.findViewById(R.id.black_list_gender);
			holder.removeButton = (TextView)convertView.findViewById(R.id.black_list_remove);
			holder.checkBox=(CheckBox)convertView.findViewById(R.id.black_list_checkbox);
			convertView.setTag(holder);
		} else {
			holder = (BlackListViewHolder2)convertView.getTag();
		}
		
		holder.checkBox.setVisibility(View.GONE);
		holder.nickname.setText(item.nickname);
		holder.avatar.loadImage(item.accountid, item.avatar, activity.getHostState());
		// A gender of 1 shows the man icon; any other value, such as 0 or 2, shows the woman icon.
		holder.gender.setBackgroundResource(item.gender == 1 ? R.drawable.com_icon_man : R.drawable.com_icon_woman);
		// A new listener is set on every bind; otherwise recycled rows would keep the item and
		// position of the row they showed before.
		holder.removeButton.setOnClickListener(new BlackListRemoveListener(this, item, position));
		
		return convertView;
	}

}
