/*
 * Binds HostRecruitActivity's recruit posts into rows of the anchorrecruit_item layout. Each row
 * shows the poster's portrait and nickname, the post title, a voice bubble, the required count,
 * time left and creation time. Its join button opens the apply comment bar through
 * ApplyClickListener. Rows are recycled through a HostRecruitViewHolder kept in the view's tag.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.FmHostrecruitlist.FmHostrecruitlistDataItems;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDBubbleView;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.UserTagType;

class RecruitListAdapter extends
		BaseListAdapter<FmHostrecruitlistDataItems> {
	final HostRecruitActivity activity;

	RecruitListAdapter(HostRecruitActivity activity,
                       Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final FmHostrecruitlistDataItems anchor = getItem(position);

		HostRecruitViewHolder holder;
		if (view == null) {
			holder = new HostRecruitViewHolder(activity);
			view = activity.inflater.inflate(
					R.layout.anchorrecruit_item,null,false);
			holder.portrait = (HDPortrait) view
					.findViewById(R.id.anchorrecruit_avatar);
			// The names cross over: content holds the anchorrecruit_nickname view and shows the
			// poster's nickname, while nickname holds anchorrecruit_name and shows the post title.
			holder.content = (TextView) view
					.findViewById(R.id.anchorrecruit_nickname);
			holder.nickname = (TextView) view
					.findViewById(R.id.anchorrecruit_name);
			holder.time = (TextView) view
					.findViewById(R.id.anchorrecruit_time);
			holder.duration = (TextView) view
					.findViewById(R.id.anchorrecruit_date);
			holder.count = (TextView) view
					.findViewById(R.id.anchorrecruit_num);
			holder.joinText = (TextView) view
					.findViewById(R.id.anchorrecruit_btn);
			holder.voiceBubble = (HDBubbleView) view
					.findViewById(R.id.anchorrecruit_voice);
			view.setTag(holder);
		} else {
			holder = (HostRecruitViewHolder) view.getTag();
		}

		holder.portrait.setRankBadge(anchor.user.faceid,
				anchor.user.viptypeid);
		holder.portrait.loadImage(anchor.user.avatar,
				activity.getImageLoader());
		holder.nickname.setText(anchor.title);
		holder.voiceBubble
				.applyStyle(UserTagType.Gray, BubbleSide.LEFT,
						anchor.voicetime, 0,anchor.user.vcolor);
		holder.voiceBubble.setVoice(anchor.voice, true,
				position);
		holder.voiceBubble.setFid(anchor.fid);
		holder.count.setText("需要" + anchor.hostnum + "位副抬长");
		holder.content.setText(anchor.user.nickname);
		holder.duration.setText("剩余" + anchor.timeremains);
		holder.time.setText(CommonUtils
				.formatShortDateTimeString(anchor.created));
		// Any nonzero applicanted hides the join button. ApplySubmitCallback sets it to 1 after a
		// successful application, so the button disappears when the adapter refreshes.
		holder.joinText.setVisibility(anchor.applicanted != 0 ? View.GONE
				: View.VISIBLE);
		// A new listener is attached on every bind, so a recycled row never keeps the previous
		// item's position.
		holder.joinText.setOnClickListener(new ApplyClickListener(this,
				anchor, position));
		return view;
	}
}
