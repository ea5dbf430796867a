/*
 * Holds the two column views of one exchange row and fills one of them per bindItem call. For an
 * item it writes the name, stock, price and image; for null it switches the slot to its empty
 * state.
 */
package com.zenvivel.venus.ui.shop;

import android.view.View;
import android.widget.ImageView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.Common;

class ExchangeRowHolder {
	
	final ExchangeListFragment fragment;

	public ExchangeRowHolder(ExchangeListFragment fragment,View v, int position) {
		this.fragment = fragment;
		itemViews = new ExchangeRecordHolder[2];
		itemViews[0] = new ExchangeRecordHolder(fragment,
				v.findViewById(R.id.mall_left_item_view));
		itemViews[1] = new ExchangeRecordHolder(fragment,
				v.findViewById(R.id.mall_right_item_view));
		itemViews[1].setRightColumn(true);
	}

	public ExchangeRecordHolder[] itemViews;

	public void bindItem(int position, Common.ItemBasicInfo item) {
		// The column comes from the flat index: even indexes fill the left view and odd ones the
		// right, e.g. index 5 goes to view 1.
		int viewIndex = position % 2;
		if (item != null && item instanceof Common.ItemBasicInfo) {
			itemViews[viewIndex].setItemVisible(false);
			itemViews[viewIndex].nameText.setText(item.itemname);
			// The item and its flat index are stored on the views as tags; the content description
			// is 0 here, where MallSectionsCallback uses 1 to 3.
			itemViews[viewIndex].priceText.setTag(item);
			itemViews[viewIndex].nameText.setTag(position);
			itemViews[viewIndex].imageView.setContentDescription(String
					.valueOf(0));
			// leftnum -1 blanks the stock text, 0 shows a sold-out label, and any other value
			// shows the remaining count.
			if (item.leftnum == -1)
				itemViews[viewIndex].countText.setText("");
			else if (item.leftnum == 0)
				itemViews[viewIndex].countText.setText("已售完");
			else
				itemViews[viewIndex].countText.setText("剩余:"
						+ String.valueOf(item.leftnum));
			itemViews[viewIndex].priceText
					.setText(item.moneytype == 1 ? item.money + "元宝"
							: item.money + "分贝");
			// Both branches set the visibility and the label explicitly, because a recycled row
			// may still show the previous item's old price.
			if (item.oldmoney > 0) {
				itemViews[viewIndex].beforePriceText
						.setText(item.moneytype == 1 ? item.oldmoney + "元宝"
								: item.oldmoney + "分贝");
				itemViews[viewIndex].oldPriceLayout.setVisibility(View.VISIBLE);
				itemViews[viewIndex].priceLabelText.setText("活动价:");
			} else {
				itemViews[viewIndex].oldPriceLayout.setVisibility(View.GONE);
				itemViews[viewIndex].priceLabelText.setText("价格:");
			}
			new ImageLoader(fragment.getHostState())
					.load(item.photo)
					.scaleType(ImageView.ScaleType.CENTER_CROP).defaultImage(0)
					.into(itemViews[viewIndex].imageView);
		} else {
			itemViews[viewIndex].setItemVisible(true);
		}
	}
}
