/*
 * Binds one goods cell in the more-goods grid and opens a detail screen when it is tapped.
 * ShopRowHolder creates two per row and fills their views; onClick reads the item object and
 * position back from view tags and branches on the fragment's groupId. The countenance group gets
 * CountenanceDetailsActivity with each field as its own extra, and any other group gets
 * MallDetailsActivity with the whole list as JSON. Both start with the fragment's requestCode, so
 * results return to ShopMoreFragment.onActivityResult.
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
 * 更多商品列表条目处理
 * 
 */
class ShopItemHolder implements View.OnClickListener {
	/**
	 * Supplies groupId, iconUrlPrefix, requestCode and historyData to onClick, and starts the
	 * detail screens.
	 */
	final ShopMoreFragment fragment;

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

	public ShopItemHolder(ShopMoreFragment fragment, View view) {
		this.fragment = fragment;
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
	 * Does nothing; ShopRowHolder calls it for the right cell but no state changes.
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
		// INVISIBLE rather than GONE keeps an empty cell's space in a row holding one item.
		itemView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// ShopRowHolder.bindItem stores the ItemBasicInfo on the price view's tag and the absolute
		// index on the name view's tag, e.g. the right cell of row 2 carries index 5.
		Common.ItemBasicInfo item = (Common.ItemBasicInfo) v.findViewById(R.id.good_price).getTag();
		if (this.fragment.groupId == ShopMoreFragment.TYPE_COUNTENANCE) {
			TextView nameView = (TextView) v.findViewById(R.id.good_name);
			int itemPos = Integer.parseInt(nameView.getTag().toString());
			Intent messageIntent = new Intent(fragment.getActivity(), CountenanceDetailsActivity.class);
			// The icon URL is the prefix passed in the fragment arguments followed by the item's
			// facegroupid.
			String iconUrl = this.fragment.iconUrlPrefix + item.facegroupid;
			messageIntent.putExtra("resultcode", this.fragment.requestCode);
			messageIntent.putExtra("item_id", item.id_);
			messageIntent.putExtra("item_isbuyed", item.isbuyed);
			messageIntent.putExtra("item_money", item.money);
			messageIntent.putExtra("item_icon_url", iconUrl);
			messageIntent.putExtra("item_description", item.description);
			messageIntent.putExtra("item_money_type", item.moneytype);
			messageIntent.putExtra("item_name", item.itemname);
			messageIntent.putExtra("item_pos", itemPos);
			messageIntent.putExtra("item_group_id", item.facegroupid);
			messageIntent.putExtra("item_old_money", item.oldmoney);
			messageIntent.putExtra("item_left_item", item.leftnum);
			// Type 0 for this branch; the other branch sends 1 for TYPE_PROP, 2 for TYPE_PROP_ALT
			// and no item_type for any other group.
			messageIntent.putExtra("item_type", 0);
			this.fragment.startActivityForResult(messageIntent, this.fragment.requestCode);
		} else {
			TextView nameView = (TextView) v.findViewById(R.id.good_name);
			int itemPos = Integer.parseInt(nameView.getTag().toString());
			Intent messageIntent = new Intent(fragment.activity, MallDetailsActivity.class);
			messageIntent.putExtra("item_groupid", 0);
			messageIntent.putExtra("item_pos", itemPos);
			messageIntent.putExtra("item_islargess", true);
			if (this.fragment.groupId == ShopMoreFragment.TYPE_PROP) {
				messageIntent.putExtra("item_type", 1);
			} else if (this.fragment.groupId == ShopMoreFragment.TYPE_PROP_ALT) {
				messageIntent.putExtra("item_type", 2);
			}
			messageIntent.putExtra("item_left_num", item.leftnum);
			// extra_tag is fixed at 0 here, whereas ExchangeRecordHolder passes the image's
			// content description.
			messageIntent.putExtra("extra_tag", 0);
			// A serialization failure is only logged, and the detail screen still starts without
			// json_data.
			try {
				messageIntent.putExtra("json_data", CommonUtils.toJson(fragment.historyData));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// requestCode goes both as an extra and as the request code; it is 104 unless the
			// fragment changes it.
			messageIntent.putExtra("resultcode", fragment.requestCode);
			this.fragment.startActivityForResult(messageIntent, this.fragment.requestCode);
		}
	}
}
