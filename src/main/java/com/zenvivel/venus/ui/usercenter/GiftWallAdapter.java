/*
 * Adapter for GiftWallActivity's gift list. getView inflates getpackage_item once per row view,
 * keeps a GiftWallHeaderHolder in the view's tag for reuse, and fills in the image, name and
 * count. The rest depends on whether the wall is the current user's. The owner sees the arrow, the
 * raw question text and a new-gift badge. A visitor sees neither, and the question passes through
 * replaceSuffixWithNickname. Each bind attaches a GiftItemClickListener for that position.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.UsercenterGiftwall.UsercenterGiftwallDataItems;
import com.android.lib.image.ImageLoader;

/**
 * 礼物墙列表适配器
 */
class GiftWallAdapter extends BaseListAdapter<UsercenterGiftwallDataItems> {

	final GiftWallActivity activity;
	
	GiftWallAdapter(GiftWallActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// An empty list gives 0 rows; any other size is returned unchanged.
		return items.size() <= 0 ? 0 : items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftWallHeaderHolder holder;
		if(null == convertView) {
			convertView = activity.inflater.inflate(R.layout.getpackage_item, null, false);
			holder = new GiftWallHeaderHolder(activity, convertView);
			convertView.setTag(holder);
		} else {
			holder = (GiftWallHeaderHolder) convertView.getTag();
		}
		
		final UsercenterGiftwallDataItems item = activity.giftWallAdapter.getItem(position);
		holder.container.setOnClickListener(new GiftItemClickListener(GiftWallAdapter.this, position));
		new ImageLoader(activity.getImageCache()).load(item.photo).placeholder(activity.getResources().getDrawable(R.drawable.gift_default)).into(holder.image);
		
		holder.name.setText(item.itemname);
		// The count is wrapped in parentheses, so a count of 3 shows as "(3)".
		holder.count.setText("(" + item.count +")");
		if(activity.accountId == activity.getCurrentUser().accountId) {
			holder.arrowImage.setVisibility(View.VISIBLE);
			holder.forPerson.setText(item.question);
			// The badge shows the number only when newnum is above 0. GiftItemClickListener sets
			// newnum to 0 on tap, so the next refresh hides it.
			if(item.newnum > 0) {
				holder.newGift.setVisibility(View.VISIBLE);
				holder.newGift.setText(String.valueOf(item.newnum));
			} else {
				holder.newGift.setVisibility(View.GONE);
			}
		} else {
			holder.arrowImage.setVisibility(View.GONE);
			holder.newGift.setVisibility(View.GONE);
			holder.forPerson.setText(activity.replaceSuffixWithNickname(item.question));
		}
		
		return convertView;
	}
}
