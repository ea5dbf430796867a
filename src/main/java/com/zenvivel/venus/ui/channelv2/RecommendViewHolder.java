/*
 * Caches the child views of one recommend list row, so a reused row can be rebound without looking
 * its views up again. The constructor finds each view by id once. The given row must hold every
 * listed id with the matching widget type: a view of another type makes its cast throw, and a
 * missing id leaves the field null. The host fragment is kept alongside the views.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;

//缓存
class RecommendViewHolder {
	final ChannelRecommendFragment3 host;
	ImageView image;
	TextView idText;
	TextView nameText;
	TextView descText;
	TextView personText;
	RelativeLayout topLayout;
	TextView titleText;
	TextView allText;
	ImageView joinButton;
	LinearLayout bottomLayout;
	TextView middleTitleText;
	TextView categoryText;

	public RecommendViewHolder(ChannelRecommendFragment3 host, View view) {
		this.host = host;
		image = (ImageView) view
				.findViewById(R.id.recommend_item_image);
		idText = (TextView) view
				.findViewById(R.id.recommend_item_id);
		nameText = (TextView) view
				.findViewById(R.id.recommend_item_name);
		descText = (TextView) view
				.findViewById(R.id.recommend_item_desc);
		personText = (TextView) view
				.findViewById(R.id.recommend_item_person);
		topLayout = (RelativeLayout) view
				.findViewById(R.id.recommend_item_top);
		titleText = (TextView) view
				.findViewById(R.id.recommend_item_title);
		allText = (TextView) view
				.findViewById(R.id.recommend_item_all);
		joinButton = (ImageView) view
				.findViewById(R.id.recommend_item_join);
		bottomLayout = (LinearLayout) view
				.findViewById(R.id.recommend_item_bottom);
		middleTitleText = (TextView) view
				.findViewById(R.id.recommend_item_middle_title);
		categoryText = (TextView) view
				.findViewById(R.id.recommend_item_category);
	}
}
