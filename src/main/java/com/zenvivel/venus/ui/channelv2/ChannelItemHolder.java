/*
 * Caches the views of one recommend_item_layout row, so ChannelRecommendAdapter looks them up once
 * per inflated row and reuses them through the row's tag. The constructor sets every field by id,
 * and a field is null if the layout lacks that id.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;

class ChannelItemHolder {

	final ChannelRecommendFragment fragment;
	public ImageView image;
	public TextView desc;
	public TextView person;
	public TextView name;
	public TextView idText;
	/**
	 * onSlideStateChanged in the fragment looks up the same id again to swap this icon's image.
	 */
	public ImageView slide;
	public RelativeLayout top;
	public TextView category;

	public ChannelItemHolder(ChannelRecommendFragment fragment, View v) {
		this.fragment = fragment;
		image = (ImageView) v.findViewById(R.id.recommend_item_image);
		desc = (TextView) v.findViewById(R.id.recommend_item_desc);
		person = (TextView) v.findViewById(R.id.recommend_item_person);
		name = (TextView) v.findViewById(R.id.recommend_item_name);
		idText = (TextView) v.findViewById(R.id.recommend_item_id);
		slide = (ImageView) v.findViewById(R.id.recommend_item_slide);
		top = (RelativeLayout) v.findViewById(R.id.recommend_item_top);
		category = (TextView) v.findViewById(R.id.recommend_item_category);
	}
}
