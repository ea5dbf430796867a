/*
 * Draws each fm row of ChannelCategoryFragment2: title, icon, a subtitle line and a join button
 * whose tag, image and label follow the fm's isjoin flag.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.Common;

class ChannelFmAdapter extends BaseListAdapter<Common.FmInfo> {
	final ChannelCategoryFragment2 fragment;
	ChannelFmAdapter(ChannelCategoryFragment2 fragment, Context ctx) {
		super(ctx);
		this.fragment = fragment;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FmItemViewHolder holder;
		if (convertView == null) {
			// A fresh row inflates channel_all_item, and its FmItemViewHolder is kept as the tag
			// for reuse.
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.channel_all_item, null);
			holder = new FmItemViewHolder(fragment, convertView);
			convertView.setTag(holder);
		} else {
			holder = (FmItemViewHolder) convertView.getTag();
		}
		Common.FmInfo fmInfo = fragment.fmAdapter.getItem(position);
		holder.title.setText(fmInfo.title);
		new ImageLoader(fragment.getHostState()).load(fmInfo.icon)
				.placeholder(0).into(holder.icon);
		// Fms in the category stored as secondCategoryId show their chief's nickname. Others show
		// the discussion count; for example, bcount 12 gives 12讨论.
		if (fmInfo.caid == fragment.secondCategoryId)
			holder.person.setText("抬长："+fmInfo.chief.nickname);
		else
			holder.person.setText(fmInfo.bcount + "讨论");
		// 标签格式：fmid,isjoin
		holder.joinButton.setTag(fmInfo.id_ + "," + fmInfo.isjoin);
		// JoinClickListener parses this tag. isjoin 0 shows the red add icon and 加入; any other
		// value shows the gray one and 已加入.
		holder.joinButton.setOnClickListener(fragment.joinClickListener);
		holder.joinButton
				.setImageResource(fmInfo.isjoin == 0 ? R.drawable.com_icon_addred : R.drawable.com_icon_addgray);
		((TextView) convertView.findViewById(R.id.recommend_item_join_word)).setText(fmInfo.isjoin == 0 ? "加入" : "已加入");
		return convertView;
	}
}
