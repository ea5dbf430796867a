/*
 * Binds one goods cell in the exchange list and opens MallDetailsActivity when the cell is tapped.
 * The constructor caches the cell's child views and registers itself as the cell's click listener.
 * onClick reads back values stored on the child views' tags and content description, packs them
 * with the parent's list data into an Intent, and starts the detail screen for result 103.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * 兑换商品条目处理
 */
class ExchangeRecordHolder implements View.OnClickListener {
	/**
	 * Supplies the activity for the Intent and the list data serialized into it, and starts the
	 * detail screen so that its result returns to this fragment.
	 */
	final ExchangeListFragment parent;
	/**
	 * 条目的View
	 */
	private View itemView;

	/**
	 * 存放道具名称
	 */
	TextView nameText;
	/**
	 * 存放道具图片
	 */
	ImageView imageView;
	/**
	 * 存放道具剩余数量
	 */
	TextView countText;
	/**
	 * 存放道具价格
	 */
	TextView priceText;
	/**
	 * 条目价格字段
	 */
	TextView priceLabelText;
	/**
	 * 存放道具原价
	 */
	TextView beforePriceText;
	/**
	 * 原价所在的布局
	 */
	RelativeLayout oldPriceLayout;

	public ExchangeRecordHolder(ExchangeListFragment _parent, View view) {
		this.parent = _parent;

		this.itemView = view;
		this.nameText = (TextView) this.itemView.findViewById(R.id.good_name);

		this.imageView = (ImageView) this.itemView.findViewById(R.id.good_image);
		this.countText = (TextView) this.itemView.findViewById(R.id.good_count);

		this.priceText = (TextView) this.itemView.findViewById(R.id.good_price);
		this.priceLabelText = (TextView) this.itemView.findViewById(R.id.good_price_label);

		this.beforePriceText = (TextView) this.itemView.findViewById(R.id.good_before_price);
		this.oldPriceLayout = (RelativeLayout) this.itemView.findViewById(R.id.good_old_price_layout);

		this.itemView.setOnClickListener(this);
	}

	/**
	 * Does nothing; the right-column flag is accepted and ignored.
	 */
	public void setRightColumn(boolean val) {
	}

	/**
	 * 设置条目是否隐藏
	 * 
	 * @param hidden
	 *            为true时隐藏条目
	 */
	public void setItemVisible(boolean hidden) {
		// INVISIBLE rather than GONE keeps the empty cell's space, so a half-filled row keeps its
		// layout.
		itemView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// The tapped view is the cell itself, since the listener is set only on itemView; the
		// price view's tag must hold the item's ItemBasicInfo.
		Common.ItemBasicInfo item = (Common.ItemBasicInfo) v.findViewById(R.id.good_price).getTag();
		TextView nameView = (TextView) v.findViewById(R.id.good_name);
		ImageView tempImg = (ImageView) v.findViewById(R.id.good_image);
		// The name view's tag holds the item's position as an integer string, e.g. "5" gives 5;
		// anything non-numeric makes parseInt throw.
		int itemPos = Integer.parseInt(nameView.getTag().toString());
		// The image's content description must also hold an integer; it is passed on as extra_tag.
		int _type = Integer.parseInt(tempImg.getContentDescription().toString());
		Intent messageIntent = new Intent(parent.activity, MallDetailsActivity.class);
		messageIntent.putExtra("item_groupid", 0);
		messageIntent.putExtra("item_pos", itemPos);
		messageIntent.putExtra("item_islargess", true);

		// Fixed at 3 here, whereas ShopItemHolder sends 0, 1 or 2 depending on its group.
		messageIntent.putExtra("item_type", 3);

		messageIntent.putExtra("item_left_num", item.leftnum);
		messageIntent.putExtra("extra_tag", _type);

		// 兑换记录时
		messageIntent.putExtra("is_exchange", true);

		// A serialization failure is only logged, and the Intent is still sent without json_data.
		try {
			messageIntent.putExtra("json_data", CommonUtils.toJson(parent.listData));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The same value 103 goes in as an extra and as the request code that onActivityResult
		// receives.
		messageIntent.putExtra("resultcode", 103);
		parent.startActivityForResult(messageIntent, 103);
	}
}
