/*
 * Handles the response of the shop item-list request and builds the shop page from it. On success
 * it hides the fragment's progress bar, stores the response data on the fragment for later clicks,
 * toggles the empty-state image, fills the top ad, and then renders the gold, point and VIP-only
 * zones with the same steps. Each zone is shown only when its list has items. Its rows are freshly
 * inflated, tagged for the fragment's onClick, and split between a left and a right column. Every
 * view it touches is looked up in the fragment's rootView, so that view must exist when the
 * response arrives.
 */
package com.zenvivel.venus.ui.shop;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.Common.ItemBasicInfo;
import com.zenvivel.venus.model.ItemsGetlistbytype;
import com.zenvivel.venus.model.ItemsGetlistbytype.ItemsGetlistbytypeDataFaceAd;
import com.zenvivel.venus.utli.ApiAsyncTask;

import java.util.List;

class ShopItemsCallback extends ApiAsyncTask<ItemsGetlistbytype> {
	/**
	 * The fragment whose views and fields this callback fills; it is also the click listener for
	 * every row and for each zone's more button.
	 */
	final ShopItemsFragment2 shopFragment;

	/**
	 * The same fragment arrives twice: once kept here for its views, once handed to the
	 * ApiAsyncTask base.
	 */
	ShopItemsCallback(ShopItemsFragment2 shopFragment, Fragment fragment) {
		super(fragment);
		this.shopFragment = shopFragment;
	}

	@Override
	protected void onError(int e, String message) {
		// Errors are left to the base class; the progress bar is not hidden on this path.
		super.onError(e, message);
	}

	@Override
	protected void onSuccess(ItemsGetlistbytype result) {
		super.onSuccess(result);
		shopFragment.progressBar.setVisibility(View.GONE);
		final List<ItemBasicInfo> goldItems = result.data.itemsgold;
		final List<ItemBasicInfo> pointItems = result.data.itemspoint;
		final List<ItemBasicInfo> vipOnlyItems = result.data.itemsviponly;
		// Kept on the fragment so onClick can pass it as JSON to the details screen and
		// onActivityResult can tell that a load has finished.
		shopFragment.itemsData = result.data;
		// All three lists must be non-null, or size() throws. The no-data image is shown only
		// when all three are empty and is hidden again otherwise.
		if (goldItems.size() == 0 && pointItems.size() == 0 && vipOnlyItems.size() == 0) {
			shopFragment.rootView.findViewById(R.id.mall_item_nodata_img).setVisibility(
					View.VISIBLE);
		} else {
			shopFragment.rootView.findViewById(R.id.mall_item_nodata_img).setVisibility(
					View.GONE);
		}

		final ItemsGetlistbytypeDataFaceAd fa = result.data.face_ad;
		if (fa != null) {
			new ImageLoader(shopFragment.getHostState()).display(fa.p).round(0).into(shopFragment.topAdImage);
			shopFragment.vipAdText.setVisibility(View.VISIBLE);
			shopFragment.vipAdText.setText("开通VIP，专享个性泡泡及尊贵特权！");
			// The ad's remaining count travels as the image's content description; onClick parses
			// it back with Integer.parseInt when the ad is tapped.
			shopFragment.topAdImage.setContentDescription(String.valueOf(fa.leftnum));
		}

		List<ItemBasicInfo> dataList;
		LinearLayout leftLayout;
		LinearLayout rightLayout;
		ItemViewHolder holder;

		// Gold zone; the point and VIP blocks below repeat these steps with their own view ids and
		// zone number.
		dataList = goldItems;
		if (dataList.size() > 0) {
			shopFragment.rootView.findViewById(R.id.mall_item_layout_gold).setVisibility(
					View.VISIBLE);
			((TextView) shopFragment.rootView.findViewById(R.id.mall_item_gold_type)).setText("元宝专区");
			leftLayout = (LinearLayout) shopFragment.rootView.findViewById(R.id.mall_item_gold_left);
			rightLayout = (LinearLayout) shopFragment.rootView.findViewById(R.id.mall_item_gold_right);
			shopFragment.rootView.findViewById(R.id.mall_item_gold_more).setOnClickListener(shopFragment);
			// Old rows are cleared first because loadItems can run again after a purchase and rows
			// are appended, so without this each reload would duplicate the list.
			leftLayout.removeAllViews();
			rightLayout.removeAllViews();
			for (int i = 0; i < dataList.size(); i++) {
				// A new row is inflated per item with no parent, so no text or visibility setting
				// carries over between items or reloads.
				View convertView = LayoutInflater.from(shopFragment.getActivity()).inflate(
						R.layout.mall_good_item, null);
				holder = new ItemViewHolder(shopFragment, convertView);
				// The row's tag is the item itself; onClick casts it back to ItemBasicInfo to read
				// leftnum.
				convertView.setTag(dataList.get(i));
				
				// Position within this zone's list, read back by onClick as item_pos.
				holder.nameText.setTag(i);
				// Zone number 1 for gold (2 for point, 3 for VIP), stored as text and parsed by
				// onClick into extra_tag.
				holder.image.setContentDescription(String.valueOf(1));
				final ItemBasicInfo item_info = dataList.get(i);
				holder.nameText.setText(item_info.itemname);
				// leftnum -1 shows no count, 0 shows the sold-out text, and any other value shows
				// the remaining-count label followed by the number, e.g. 5.
				if (item_info.leftnum == -1) {
					holder.countText.setText("");
				} else if (item_info.leftnum == 0) {
					holder.countText.setText("已售完");
				} else {
					holder.countText.setText("剩余  " + String.valueOf(item_info.leftnum));
				}
				// moneytype 1 gets one currency suffix; every other value gets the other suffix.
				holder.priceText.setText(item_info.moneytype == 1 ? item_info.money
						+ "元宝" : item_info.money + "分贝");
				// A positive oldmoney is shown as the earlier price and switches the label to the
				// sale-price text; zero or negative hides the old-price block.
				if (item_info.oldmoney > 0) {
					holder.beforePriceText
							.setText(item_info.moneytype == 1 ? item_info
									.oldmoney + "元宝" : item_info.oldmoney + "分贝");
					holder.priceLabel.setText("活动价：");
				} else {
					holder.oldPriceLayout.setVisibility(View.GONE);
					holder.priceLabel.setText("价格：");
				}

				new ImageLoader(shopFragment.getHostState()).display(item_info.photo).scaleType(ImageView.ScaleType.CENTER_CROP).round(0)
						.into(holder.image);
				// Even indices fill the left column and odd ones the right, so 5 items give 3 on
				// the left (0, 2, 4) and 2 on the right (1, 3).
				if (i % 2 == 0) {
					leftLayout.addView(convertView);
				} else {
					rightLayout.addView(convertView);
				}
			}
		} else {
			// An empty zone is hidden whole, more button included; its columns are not cleared
			// here, so earlier rows stay inside the hidden layout.
			shopFragment.rootView.findViewById(R.id.mall_item_layout_gold).setVisibility(
					View.GONE);
		}

		// Point zone, tagged 2 in each row image's content description.
		dataList = pointItems;
		if (dataList.size() > 0) {
			shopFragment.rootView.findViewById(R.id.mall_item_layout_point).setVisibility(
					View.VISIBLE);
			((TextView) shopFragment.rootView.findViewById(R.id.mall_item_point_type)).setText("分贝专区");
			leftLayout = (LinearLayout) shopFragment.rootView.findViewById(R.id.mall_item_point_left);
			rightLayout = (LinearLayout) shopFragment.rootView.findViewById(R.id.mall_item_point_right);
			shopFragment.rootView.findViewById(R.id.mall_item_point_more).setOnClickListener(shopFragment);
			leftLayout.removeAllViews();
			rightLayout.removeAllViews();
			for (int i = 0; i < dataList.size(); i++) {
				View convertView = LayoutInflater.from(shopFragment.getActivity()).inflate(
						R.layout.mall_good_item, null);
				holder = new ItemViewHolder(shopFragment, convertView);
				convertView.setTag(dataList.get(i));
				holder.nameText.setTag(i);
				holder.image.setContentDescription(String.valueOf(2));
				final ItemBasicInfo item_info = dataList.get(i);
				holder.nameText.setText(item_info.itemname);
				if (item_info.leftnum == -1) {
					holder.countText.setText("");
				} else if (item_info.leftnum == 0) {
					holder.countText.setText("已售完");
				} else {
					holder.countText.setText("剩余  " + String.valueOf(item_info.leftnum));
				}
				holder.priceText.setText(item_info.moneytype == 1 ? item_info.money
						+ "元宝" : item_info.money + "分贝");
				if (item_info.oldmoney > 0) {
					holder.beforePriceText
							.setText(item_info.moneytype == 1 ? item_info
									.oldmoney + "元宝" : item_info.oldmoney + "分贝");
					holder.priceLabel.setText("活动价：");
				} else {
					holder.oldPriceLayout.setVisibility(View.GONE);
					holder.priceLabel.setText("价格：");
				}

				new ImageLoader(shopFragment.getHostState()).display(item_info.photo).scaleType(ImageView.ScaleType.CENTER_CROP).round(0)
						.into(holder.image);
				if (i % 2 == 0) {
					leftLayout.addView(convertView);
				} else {
					rightLayout.addView(convertView);
				}
			}
		} else {
			shopFragment.rootView.findViewById(R.id.mall_item_layout_point).setVisibility(
					View.GONE);
		}

		// VIP-only zone, tagged 3.
		dataList = vipOnlyItems;
		if (dataList.size() > 0) {
			shopFragment.rootView.findViewById(R.id.mall_item_layout_vip).setVisibility(
					View.VISIBLE);
			((TextView) shopFragment.rootView.findViewById(R.id.mall_item_vip_type)).setText("VIP专区");
			leftLayout = (LinearLayout) shopFragment.rootView.findViewById(R.id.mall_item_vip_left);
			rightLayout = (LinearLayout) shopFragment.rootView.findViewById(R.id.mall_item_vip_right);
			shopFragment.rootView.findViewById(R.id.mall_item_vip_more).setOnClickListener(shopFragment);
			leftLayout.removeAllViews();
			rightLayout.removeAllViews();
			for (int i = 0; i < dataList.size(); i++) {
				View convertView = LayoutInflater.from(shopFragment.getActivity()).inflate(
						R.layout.mall_good_item, null);
				holder = new ItemViewHolder(shopFragment, convertView);
				convertView.setTag(dataList.get(i));
				holder.nameText.setTag(i);
				holder.image.setContentDescription(String.valueOf(3));
				final ItemBasicInfo item_info = dataList.get(i);
				holder.nameText.setText(item_info.itemname);
				if (item_info.leftnum == -1) {
					holder.countText.setText("");
				} else if (item_info.leftnum == 0) {
					holder.countText.setText("已售完");
				} else {
					holder.countText.setText("剩余  " + String.valueOf(item_info.leftnum));
				}
				holder.priceText.setText(item_info.moneytype == 1 ? item_info.money
						+ "元宝" : item_info.money + "分贝");
				if (item_info.oldmoney > 0) {
					holder.beforePriceText
							.setText(item_info.moneytype == 1 ? item_info
									.oldmoney + "元宝" : item_info.oldmoney + "分贝");
					holder.priceLabel.setText("活动价：");
				} else {
					holder.oldPriceLayout.setVisibility(View.GONE);
					holder.priceLabel.setText("价格：");
				}

				new ImageLoader(shopFragment.getHostState()).display(item_info.photo).scaleType(ImageView.ScaleType.CENTER_CROP).round(0)
						.into(holder.image);
				if (i % 2 == 0) {
					leftLayout.addView(convertView);
				} else {
					rightLayout.addView(convertView);
				}
			}
		} else {
			shopFragment.rootView.findViewById(R.id.mall_item_layout_vip).setVisibility(View.GONE);
		}
		
	}

}
