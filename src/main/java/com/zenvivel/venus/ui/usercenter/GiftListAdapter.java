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

	/**
	 * Reuses a recycled row through the holder kept in the view's tag. It only inflates when no
	 * view is passed in.
	 */
	public View getView(int i, View view, ViewGroup viewgroup)
	{
		UsercenterGetgiftlist.UsercenterGetgiftlistDataGifts usercentergetgiftlistdatagifts = getItem(i);
		GiftItemViewHolder giftitemviewholder;
		if(view == null)
		{
			// Inflated without a parent, so the list attaches the row itself.
			view = activity.layoutInflater.inflate(R.layout.usercentergift_list_item, null, false);
			giftitemviewholder = new GiftItemViewHolder(activity);
			giftitemviewholder.portrait = (HDPortrait)view.findViewById(R.id.head_image);
			giftitemviewholder.fromName = (TextView)view.findViewById(R.id.gift_from);
			giftitemviewholder.giftName = (TextView)view.findViewById(R.id.gift_name);
			giftitemviewholder.dateView = (TextView)view.findViewById(R.id.gift_date);
			view.setTag(giftitemviewholder);
		} else
		{
			giftitemviewholder = (GiftItemViewHolder)view.getTag();
		}
		// getFrom() is read three times and must be non-null for every gift.
		giftitemviewholder.portrait.loadImage(usercentergetgiftlistdatagifts.getFrom().accountid, usercentergetgiftlistdatagifts.getFrom().getAvatar(), activity.getImageCallback());
		giftitemviewholder.fromName.setText(usercentergetgiftlistdatagifts.getFrom().getNickname());
		// For questiontype 10 a fixed text is shown, and getItem() is only read for other types.
		if(usercentergetgiftlistdatagifts.questiontype == 10)
			giftitemviewholder.giftName.setText("\u611F\u8C22\u60A8\u7684\u793C\u7269");
		else
			giftitemviewholder.giftName.setText((new StringBuilder()).append("\u9001\u60A8: ").append(usercentergetgiftlistdatagifts.getItem().getItemname()).toString());
		giftitemviewholder.dateView.setText(usercentergetgiftlistdatagifts.getCreated());
		return view;
	}
}
