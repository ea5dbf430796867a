/*
 * Looks up the views of one list row once, when the holder is built from that row view: the head
 * layout with its type and count labels, the HDPortrait avatar, and the name, content, date and
 * more texts. A field is null if the row layout lacks that id.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.HDPortrait;

class GankItemViewHolder {
	final GiftAndPraiseFragment owner;
	LinearLayout headLayout;
	TextView typeText;
	TextView countText;
	HDPortrait avatar;
	TextView nameText;
	TextView contentText;
	TextView dateText;
	TextView moreText;
	
	public GankItemViewHolder(GiftAndPraiseFragment owner,View view) {
		this.owner = owner;
		headLayout = (LinearLayout) view.findViewById(R.id.item_head);
		typeText = (TextView) view.findViewById(R.id.list_type);
		countText = (TextView) view.findViewById(R.id.item_count);
		avatar = (HDPortrait) view.findViewById(R.id.item_avatar);
		nameText = (TextView) view.findViewById(R.id.item_name);
		contentText = (TextView) view.findViewById(R.id.item_text);
		dateText = (TextView) view.findViewById(R.id.item_date);
		moreText = (TextView) view.findViewById(R.id.item_more);
	}
	
}
