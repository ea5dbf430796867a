/*
 * Renders each received gift as a list row. A new row's layout is inflated and its child views are
 * cached in a GiftItemViewHolder stored as the view's tag; recycled rows reuse that holder. Every
 * row then shows the sender's portrait and nickname, a gift line and the created date.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.UsercenterGetgiftlist;
import com.zenvivel.venus.widget.HDPortrait;

class GiftListAdapter
    extends BaseListAdapter<UsercenterGetgiftlist.UsercenterGetgiftlistDataGifts>
{
	final UsercenterGiftActivity activity;

	GiftListAdapter(UsercenterGiftActivity activity, Context context)
	{
		super(context);
		this.activity = activity;
	}

	public View getView(int position, View view, ViewGroup parent)
	{
		UsercenterGetgiftlist.UsercenterGetgiftlistDataGifts gift = getItem(position);
		GiftItemViewHolder holder;
		if(view == null)
		{
			// Inflated without attaching to a parent; the views are found once here and reused
			// when the list recycles this row.
			view = activity.layoutInflater.inflate(R.layout.usercentergift_list_item, null, false);
			holder = new GiftItemViewHolder(activity);
			holder.portrait = (HDPortrait)view.findViewById(R.id.head_image);
			holder.fromName = (TextView)view.findViewById(R.id.gift_from);
			holder.giftName = (TextView)view.findViewById(R.id.gift_name);
			holder.dateView = (TextView)view.findViewById(R.id.gift_date);
			view.setTag(holder);
		} else
		{
			holder = (GiftItemViewHolder)view.getTag();
		}
		// The portrait is loaded by the sender's account id and avatar through the activity's
		// image callback.
		holder.portrait.loadImage(gift.getFrom().accountid, gift.getFrom().getAvatar(), activity.getImageCallback());
		holder.fromName.setText(gift.getFrom().getNickname());
		// Question type 10 shows a fixed text. Any other type shows a fixed prefix followed by the
		// item name, so those gifts need getItem to return a non-null item.
		if(gift.questiontype == 10)
			holder.giftName.setText("\u611F\u8C22\u60A8\u7684\u793C\u7269");
		else
			holder.giftName.setText((new StringBuilder()).append("\u9001\u60A8: ").append(gift.getItem().getItemname()).toString());
		holder.dateView.setText(gift.getCreated());
		return view;
	}
}
