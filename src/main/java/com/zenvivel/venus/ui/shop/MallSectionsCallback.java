/*
 * Builds the mall home screen from one item-list response. It stores the response and base path on
 * ShopItemsFragment, shows the top advertisement when present, and renders the gold, points and
 * VIP-only sections as two columns of freshly inflated GoodViewHolder2 tiles. Each section is
 * shown only when its list has items and is hidden otherwise. The fragment is the click listener
 * for the ad image, every tile and each section's more button, so taps on anything built here
 * reach ShopItemsFragment, which reads the tags and content descriptions set below.
 */
package com.zenvivel.venus.ui.shop;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.ItemsGetlistbytype;
import com.zenvivel.venus.model.ItemsGetlistbytype;
import com.zenvivel.venus.utli.ApiAsyncTask;

import java.util.List;

class MallSectionsCallback extends ApiAsyncTask<ItemsGetlistbytype> {

	final ShopItemsFragment mallFragment;

	MallSectionsCallback(ShopItemsFragment mallFragment, Fragment mFragment) {
		super(mFragment);
		this.mallFragment = mallFragment;
	}

	@SuppressLint("InflateParams")
	@Override
	protected void onSuccess(ItemsGetlistbytype result) {
		// Hides the progress bar first so it disappears even for an empty response.
		super.onSuccess(result);
		mallFragment.progressBar.setVisibility(View.GONE);
		ItemsGetlistbytype.ItemsGetlistbytypeData data = result.data;
		mallFragment.data = data;

		// size() is called on all three lists, so each must be non-null; the no-data image is only
		// made visible here and is never hidden again by this method.
		if (data.itemsgold.size() == 0 && data.itemspoint.size() == 0
				&& data.itemsviponly.size() == 0)
			mallFragment.rootView.findViewById(R.id.mall_item_nodata_img)
					.setVisibility(View.VISIBLE);

		// base url
		mallFragment.baseUrl = result.data.wpath;

		// face advertisement
		mallFragment.faceAd = data.face_ad;
		// Without a face ad, the image, the text and the click listener are left unchanged.
		if (mallFragment.faceAd != null) {
			new ImageLoader(mallFragment.getHostState())
					.load(mallFragment.faceAd.p).defaultImage(0)
					.into(mallFragment.topAdImage);
			// The VIP promotion text is shown only together with the face ad.
			mallFragment.topVipAd.setVisibility(View.VISIBLE);
			mallFragment.topVipAd.setText("开通VIP，专享个性泡泡及尊贵特权！");
			mallFragment.topAdImage.setOnClickListener(mallFragment);
		}

		// gold
		List<Common.ItemBasicInfo> gold = data.itemsgold;
		if (gold.size() > 0) {
			mallFragment.rootView.findViewById(R.id.mall_item_layout_gold)
					.setVisibility(View.VISIBLE);
			((TextView) mallFragment.rootView
					.findViewById(R.id.mall_item_gold_type)).setText("元宝专区");
			LinearLayout goldLeftLayout = (LinearLayout) mallFragment.rootView
					.findViewById(R.id.mall_item_gold_left);
			LinearLayout goldRightLayout = (LinearLayout) mallFragment.rootView
					.findViewById(R.id.mall_item_gold_right);
			// Clearing both columns first keeps a repeated response from appending to the tiles of
			// an earlier one.
			goldLeftLayout.removeAllViews();
			goldRightLayout.removeAllViews();
			mallFragment.rootView.findViewById(R.id.mall_item_gold_more)
					.setOnClickListener(mallFragment);
			for (int i = 0; i < gold.size(); i++) {
				// Each tile is inflated fresh and never reused, so hiding oldPriceLayout below
				// needs no matching setVisibility(VISIBLE).
				View view = LayoutInflater.from(mallFragment.getActivity()).inflate(
						R.layout.mall_good_item, null);
				GoodViewHolder2 holder = new GoodViewHolder2(mallFragment,
						view);
				// The view tag holds the item and the name tag holds its index in the section, for
				// the fragment's click handler.
				view.setTag(gold.get(i));
				holder.nameText.setTag(i);
				// Content description 1 marks a gold-section tile; the points and VIP sections use
				// 2 and 3.
				holder.image.setContentDescription(String.valueOf(1));
				Common.ItemBasicInfo item = gold.get(i);
				holder.nameText.setText(item.itemname);
				// leftnum -1 gives blank stock text, 0 a sold-out label, and other values the
				// remaining count.
				if (item.leftnum == -1)
					holder.countText.setText("");
				else if (item.leftnum == 0)
					holder.countText.setText("已售完");
				else
					holder.countText.setText("剩余  " + String.valueOf(item.leftnum));
				// moneytype 1 prices in gold and any other value in points, matching the currency
				// split used in BuyClickListener.
				holder.priceText
						.setText(item.moneytype == 1 ? item.money + "元宝"
								: item.money + "分贝");
				// A positive oldmoney shows the previous price with the promotional label;
				// otherwise the old-price row is hidden and the plain price label is used.
				if (item.oldmoney > 0) {
					holder.oldPriceText
							.setText(item.moneytype == 1 ? item.oldmoney + "元宝"
									: item.oldmoney + "分贝");
					holder.priceLabel.setText("活动价：");
				} else {
					holder.oldPriceLayout.setVisibility(View.GONE);
					holder.priceLabel.setText("价格：");
				}
				new ImageLoader(mallFragment.getHostState())
						.load(item.photo)
						.scaleType(ImageView.ScaleType.CENTER_CROP).defaultImage(0)
						.into(holder.image);
				// Tiles alternate between columns: with 5 items, indexes 0, 2 and 4 go left and 1
				// and 3 go right.
				if (i % 2 == 0)
					goldLeftLayout.addView(view);
				else
					goldRightLayout.addView(view);
			}
		} else {
			// An empty gold list hides the whole section.
			mallFragment.rootView.findViewById(R.id.mall_item_layout_gold)
					.setVisibility(View.GONE);
		}

		// points
		List<Common.ItemBasicInfo> points = data.itemspoint;
		// Same tile build as the gold section, using the points data and point layouts.
		if (points.size() > 0) {
			mallFragment.rootView.findViewById(R.id.mall_item_layout_point)
					.setVisibility(View.VISIBLE);
			((TextView) mallFragment.rootView
					.findViewById(R.id.mall_item_point_type)).setText("分贝专区");
			LinearLayout pointLeftLayout = (LinearLayout) mallFragment.rootView
					.findViewById(R.id.mall_item_point_left);
			LinearLayout pointRightLayout = (LinearLayout) mallFragment.rootView
					.findViewById(R.id.mall_item_point_right);
			mallFragment.rootView.findViewById(R.id.mall_item_point_more)
					.setOnClickListener(mallFragment);
			pointLeftLayout.removeAllViews();
			pointRightLayout.removeAllViews();
			for (int i = 0; i < points.size(); i++) {
				View view = LayoutInflater.from(mallFragment.getActivity()).inflate(
						R.layout.mall_good_item, null);
				GoodViewHolder2 holder = new GoodViewHolder2(mallFragment,
						view);
				view.setTag(points.get(i));
				holder.nameText.setTag(i);
				// Description 2 marks a points tile for the fragment.
				holder.image.setContentDescription(String.valueOf(2));
				Common.ItemBasicInfo item = points.get(i);
				holder.nameText.setText(item.itemname);
				if (item.leftnum == -1)
					holder.countText.setText("");
				else if (item.leftnum == 0)
					holder.countText.setText("已售完");
				else
					holder.countText.setText("剩余  " + String.valueOf(item.leftnum));
				holder.priceText
						.setText(item.moneytype == 1 ? item.money + "元宝"
								: item.money + "分贝");
				if (item.oldmoney > 0) {
					holder.oldPriceText
							.setText(item.moneytype == 1 ? item.oldmoney + "元宝"
									: item.oldmoney + "分贝");
					holder.priceLabel.setText("活动价：");
				} else {
					holder.oldPriceLayout.setVisibility(View.GONE);
					holder.priceLabel.setText("价格：");
				}
				new ImageLoader(mallFragment.getHostState())
						.load(item.photo)
						.scaleType(ImageView.ScaleType.CENTER_CROP).defaultImage(0)
						.into(holder.image);
				// Points tiles alternate columns the same way, by even and odd index.
				if (i % 2 == 0)
					pointLeftLayout.addView(view);
				else
					pointRightLayout.addView(view);
			}
		} else {
			mallFragment.rootView.findViewById(R.id.mall_item_layout_point)
					.setVisibility(View.GONE);
		}

		// vip only
		List<Common.ItemBasicInfo> vips = data.itemsviponly;
		// Same build again for VIP-only items, with description 3.
		if (vips.size() > 0) {
			mallFragment.rootView.findViewById(R.id.mall_item_layout_vip)
					.setVisibility(View.VISIBLE);
			((TextView) mallFragment.rootView
					.findViewById(R.id.mall_item_vip_type)).setText("VIP专区");
			LinearLayout vipLeftLayout = (LinearLayout) mallFragment.rootView
					.findViewById(R.id.mall_item_vip_left);
			LinearLayout vipRightLayout = (LinearLayout) mallFragment.rootView
					.findViewById(R.id.mall_item_vip_right);
			vipLeftLayout.removeAllViews();
			vipRightLayout.removeAllViews();
			mallFragment.rootView.findViewById(R.id.mall_item_vip_more)
					.setOnClickListener(mallFragment);
			for (int i = 0; i < vips.size(); i++) {
				View view = LayoutInflater.from(mallFragment.getActivity()).inflate(
						R.layout.mall_good_item, null);
				GoodViewHolder2 holder = new GoodViewHolder2(mallFragment,
						view);
				view.setTag(vips.get(i));
				holder.nameText.setTag(i);
				holder.image.setContentDescription(String.valueOf(3));
				Common.ItemBasicInfo item = vips.get(i);
				holder.nameText.setText(item.itemname);
				if (item.leftnum == -1)
					holder.countText.setText("");
				else if (item.leftnum == 0)
					holder.countText.setText("已售完");
				else
					holder.countText.setText("剩余  " + String.valueOf(item.leftnum));
				holder.priceText
						.setText(item.moneytype == 1 ? item.money + "元宝"
								: item.money + "分贝");
				if (item.oldmoney > 0) {
					holder.oldPriceText
							.setText(item.moneytype == 1 ? item.oldmoney + "元宝"
									: item.oldmoney + "分贝");
					holder.priceLabel.setText("活动价：");
				} else {
					holder.oldPriceLayout.setVisibility(View.GONE);
					holder.priceLabel.setText("价格：");
				}
				new ImageLoader(mallFragment.getHostState())
						.load(item.photo)
						.scaleType(ImageView.ScaleType.CENTER_CROP).defaultImage(0)
						.into(holder.image);
				if (i % 2 == 0)
					vipLeftLayout.addView(view);
				else
					vipRightLayout.addView(view);
			}
		} else {
			mallFragment.rootView.findViewById(R.id.mall_item_layout_vip)
					.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onError(int code, String msg) {
		super.onError(code, msg);
	}
}
