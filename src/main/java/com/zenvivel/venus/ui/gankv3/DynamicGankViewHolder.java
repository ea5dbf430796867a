/*
 * Holds the views of one dynamic gank item, found once in the given view so GankFeedBinder can
 * refill them without repeated lookups. The fields are public and filled only here.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;

public class DynamicGankViewHolder {
	final GankFeedBinder owner;
	public ImageView moodBgImage;
	public RelativeLayout introShare;
	public TextView share;
	public TextView channelId;
	public TextView channelName;
	public TextView channelIntro;
	public TextView channelNumber;

	/**
	 * Every id must exist in the passed view, or the matching field stays null and later use of it
	 * fails.
	 */
	public DynamicGankViewHolder(GankFeedBinder gankFeedBinder, View view) {
		owner = gankFeedBinder;

		moodBgImage = (ImageView) view.findViewById(R.id.dynamic_gank_mood_bg_image);
		introShare = (RelativeLayout) view.findViewById(R.id.dynamic_intro_share);
		share = (TextView) view.findViewById(R.id.dynamic_share);
		channelId = (TextView) view.findViewById(R.id.dynamic_channel_id);
		channelName = (TextView) view.findViewById(R.id.dynamic_channel_name);
		channelIntro = (TextView) view.findViewById(R.id.dynamic_channel_intro);
		channelNumber = (TextView) view.findViewById(R.id.dynamic_channel_number);
	}

}
