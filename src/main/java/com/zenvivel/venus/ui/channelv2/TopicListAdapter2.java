/*
 * Renders each channel topic into a recycled row, caching the row's child views in a
 * TopicViewHolder2 stored on its tag. For each item it sets the recommended badge, the title (with
 * a tag span when present), a photo or text-only layout, the author and plugin marker, the comment
 * count, a relative date and the voice player. Taps on the picture and the author name go to
 * PhotoClickListener and AccountClickListener, which reach back through this adapter's activity
 * field.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.FmtopicsUtopiclist.FmtopicsUtopiclistDataList;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.LinkTouchListener;
import com.zenvivel.venus.widget.HDBubbleCircleView;
import com.zenvivel.venus.widget.UserTagType;

class TopicListAdapter2 extends
		BaseListAdapter<FmtopicsUtopiclistDataList> {

	final ChannelSingleActivity activity;

	TopicListAdapter2(ChannelSingleActivity activity, Context ctx) {
		super(ctx);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopicViewHolder2 viewHolder;
		// Views are looked up only when a row is inflated; recycled rows reuse the holder from the
		// tag. Every branch below must therefore reset each view it changes.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.common_list_item, null);
			viewHolder = new TopicViewHolder2(activity);
			viewHolder.recommendIcon = (ImageView) convertView
					.findViewById(R.id.item_recommend);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.item_title);
			viewHolder.picView = (ImageView) convertView
					.findViewById(R.id.item_pic);
			viewHolder.playView = (HDBubbleCircleView) convertView
					.findViewById(R.id.item_play);
			viewHolder.fmView = (TextView) convertView
					.findViewById(R.id.item_fm);
			viewHolder.nameView = (TextView) convertView
					.findViewById(R.id.item_name);
			viewHolder.commentsView = (TextView) convertView
					.findViewById(R.id.item_comments);
			viewHolder.dateView = (TextView) convertView
					.findViewById(R.id.item_date);
			viewHolder.lineView = convertView.findViewById(R.id.line);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TopicViewHolder2) convertView.getTag();
		}

		FmtopicsUtopiclistDataList item = getItem(position);
		// A mark of 0 hides the badge. A mark of 2 shows one image, and any other nonzero mark
		// shows the alternative image.
		viewHolder.recommendIcon.setVisibility(item.mark == 0 ? View.GONE
				: View.VISIBLE);
		viewHolder.recommendIcon
				.setImageResource(item.mark == 2 ? R.drawable.common_recommended
						: R.drawable.common_recommended2);
		// A non-empty tag turns the title into a span from buildTopicSpan, built from the id,
		// title and tag, and puts a LinkTouchListener on the title view.
		if (!TextUtils.isEmpty(item.tag)) {
			viewHolder.titleView.setText(CommonUtils.buildTopicSpan(activity,
					-1, item.id_, item.title, item.tag));
			viewHolder.titleView.setOnTouchListener(new LinkTouchListener());
		} else {
			viewHolder.titleView.setText(item.title);
		}
		// With a photo, the picture is shown and the fm view is made invisible, so it keeps its
		// space. The title also loses its right padding, and the divider is placed 12dp below the
		// picture.
		if (!TextUtils.isEmpty(item.photo)) {
			viewHolder.fmView.setVisibility(ImageView.INVISIBLE);
			viewHolder.titleView.setPadding(0, 0, 0, 0);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, 1);
			params.topMargin = CommonUtils.dpToPx(12, activity);
			params.addRule(RelativeLayout.BELOW, R.id.item_pic);
			viewHolder.lineView.setLayoutParams(params);
			// The photo is center-cropped at 60dp, with a placeholder while loading and no corner
			// rounding.
			new ImageLoader(activity.getImageCache()).load(item.photo)
					.scaleType(ImageView.ScaleType.CENTER_CROP)
					.size(CommonUtils.dpToPx(60, activity))
					.placeholder(activity.getResources().getDrawable(R.drawable.channel_coll2))
					.cornerRadius(0).into(viewHolder.picView);
			viewHolder.picView.setVisibility(View.VISIBLE);
		} else {
			// Without a photo, the fm view and picture leave the layout, the title gets 12dp of
			// right padding, and the divider sits 12dp below the title.
			viewHolder.fmView.setVisibility(ImageView.GONE);
			viewHolder.picView.setVisibility(View.GONE);
			viewHolder.titleView.setPadding(0, 0,
					CommonUtils.dpToPx(12, activity), 0);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, 1);
			params.topMargin = CommonUtils.dpToPx(12, activity);
			params.addRule(RelativeLayout.BELOW, R.id.item_title);
			viewHolder.lineView.setLayoutParams(params);
		}
		// New listeners are made on every bind, so each one captures the current item rather than
		// the one this recycled row showed before.
		viewHolder.picView.setOnClickListener(new PhotoClickListener(this, item));
		viewHolder.nameView.setText("by " + item.nickname);
		viewHolder.nameView.setOnClickListener(new AccountClickListener(this, item));
		// A plugins value of 0 clears the name's right drawable; any other value shows the com_pk
		// icon.
		if (item.plugins == 0) {
			CommonUtils.setRightDrawable(activity, 0, viewHolder.nameView);
		} else {
			CommonUtils.setRightDrawable(activity, R.drawable.com_pk,
					viewHolder.nameView);
		}
		viewHolder.commentsView.setText(String.valueOf(item.cmtcount));
		viewHolder.dateView.setText(CommonUtils
				.formatRelativeDateString(item.created));
		// The voice player gets the file id, a gray style with the voice duration, and then the
		// voice keyed by the topic id.
		viewHolder.playView.setFid(item.fid1);
		viewHolder.playView.applyStyle(UserTagType.Gray, item.voicetime, -1, 3);
		viewHolder.playView.setVoice(item.voice, true, item.id_);
		return convertView;
	}
}
