/*
 * Holds the two cell holders of one more-goods row, left at index 0 and right at 1, and binds an
 * item to the cell chosen by its absolute index. Binding writes the tags that
 * ShopItemHolder.onClick reads back, fills the count and price text, and hides a cell when given
 * null.
 */
package com.zenvivel.venus.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.Common;

/**
 * 更多商品列表条目
 * 
 */
class ShopRowHolder {
	final ShopMoreFragment fragment;
	public ShopItemHolder[] holders;

	public ShopRowHolder(ShopMoreFragment fragment, View view) {
		this.fragment = fragment;
		holders = new ShopItemHolder[2];
		holders[0] = new ShopItemHolder(fragment, view.findViewById(R.id.mall_left_item_view));
		holders[1] = new ShopItemHolder(fragment, view.findViewById(R.id.mall_right_item_view));
		holders[1].setRightColumn(true);
	}

	public void bindItem(int idx, Common.ItemBasicInfo into) {
		// Even indexes go to the left cell and odd ones to the right, e.g. index 5 binds
		// holders[1].
		int i = idx % 2;

		if (into != null && into instanceof Common.ItemBasicInfo) {
			holders[i].setItemVisible(false);
			holders[i].nameText.setText(into.itemname);
			holders[i].priceText.setTag(into);
			// The absolute index, not the row position, is stored so that ShopItemHolder passes it
			// as item_pos.
			holders[i].nameText.setTag(idx);
			// leftnum -1 shows no count, 0 shows 已售完, and any other value shows 剩余 plus the
			// number, e.g. 3 gives 剩余3.
			if (into.leftnum == -1) {
				holders[i].countText.setText("");
			} else if (into.leftnum == 0) {
				holders[i].countText.setText("已售完");
			} else {
				holders[i].countText.setText("剩余" + String.valueOf(into.leftnum));
			}

			holders[i].priceText.setText(into.moneytype == 1 ? into.money + "元宝" : into.money + "分贝");

			// A positive oldmoney shows the original price in the same unit and labels the current
			// one 活动价; otherwise the old-price layout is hidden and the label reads 价格.
			if (into.oldmoney > 0) {
				holders[i].beforePriceText.setText(into.moneytype == 1 ? into.oldmoney + "元宝" : into.oldmoney + "分贝");
				holders[i].priceLabelText.setText("活动价：");
				holders[i].oldPriceLayout.setVisibility(View.VISIBLE);
			} else {
				holders[i].priceLabelText.setText("价格：");
				holders[i].oldPriceLayout.setVisibility(View.GONE);
			}

			RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) holders[i].imageView.getLayoutParams();
			// The image height is forced to 224 pixels on the existing layout params object before
			// each load.
			para.height = 224;
			new ImageLoader(fragment.getContext()).load(into.photo).scaleType(ImageView.ScaleType.CENTER_CROP).placeholder(0).into(holders[i].imageView);
		} else {
			// Hidden with INVISIBLE, which keeps the empty slot's space in a row with a single
			// item.
			holders[i].setItemVisible(true);
		}
	}
}
