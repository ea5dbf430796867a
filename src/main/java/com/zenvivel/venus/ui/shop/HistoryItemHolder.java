/*
 * Caches the child views of one exchange-history row and routes the row's clicks to a
 * CheckboxClickListener, which uses the fragment reference kept here to reach editMode and
 * selectedIds.
 */
package com.zenvivel.venus.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;

/**
 * 历史记录条目处理
 * 
 */
class HistoryItemHolder {
	final ExchangeHistoryFragment fragment;

	/**
	 * 图片可以处理选择
	 */
	ImageView checkBox;
	/**
	 * 商品图片
	 */
	ImageView imageView;
	/**
	 * 商品名称
	 */
	TextView nameText;
	/**
	 * 商品备注
	 */
	TextView descText;
	/**
	 * 商品金额
	 */
	TextView priceText;

	View.OnClickListener clickListener;

	public HistoryItemHolder(ExchangeHistoryFragment fragment, View view) {
		this.fragment = fragment;
		this.clickListener = new CheckboxClickListener(this);

		this.checkBox = (ImageView) view.findViewById(R.id.ex_item_check);
		this.imageView = (ImageView) view.findViewById(R.id.ex_item_img);
		this.nameText = (TextView) view.findViewById(R.id.ex_item_name);
		this.descText = (TextView) view.findViewById(R.id.ex_item_desc);
		this.priceText = (TextView) view.findViewById(R.id.ex_item_price);

		// The listener is set on the whole row, so a tap anywhere in it toggles the checkbox in
		// edit mode.
		view.setOnClickListener(this.clickListener);
	}
}
