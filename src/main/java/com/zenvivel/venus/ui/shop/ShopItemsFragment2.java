/*
 * Shop page fragment that requests the item list, lets ShopItemsCallback render it into rootView,
 * and routes taps to the next screen. initContent looks up the progress bar and top ad views and
 * then calls loadItems; the callback later sets itemsData and the row and ad tags that onClick
 * reads. Item and ad taps open MallDetailsActivity with request code 102, while the zone and VIP
 * buttons open ShopOtherActivity with a bundle describing the target. A returned itemnum above
 * zero triggers loadItems again, which rebuilds every zone.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.ItemsGetlistbytype;
import com.zenvivel.venus.model.ItemsGetlistbytype.ItemsGetlistbytypeData;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

public class ShopItemsFragment2 extends BaseFragment implements
		View.OnClickListener {

	ProgressBar progressBar;

	ImageView topAdImage;
	TextView vipAdText;
	/**
	 * Set by ShopItemsCallback on success; it stays null until the first load finishes, which
	 * onActivityResult checks.
	 */
	public ItemsGetlistbytypeData itemsData;

	private int currentItem = 0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.mall_list_item_new, container,
				false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// getArguments() must be non-null here or this throws; only the nested extra_bundle may be
		// absent.
		Bundle b = getArguments().getBundle("extra_bundle");
		if (null != b) {
			currentItem = b.getInt("current_item",0);
		}
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		setHasOptionsMenu(true);

		progressBar = (ProgressBar) rootView
				.findViewById(R.id.mall_item_progress);
		int screenHeight = getResources().getDisplayMetrics().heightPixels;
		// The cast holds only while the progress bar's parent is a LinearLayout.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) progressBar
				.getLayoutParams();
		// keep the progress bar a third of the screen down
		params.topMargin = screenHeight / 3;
		// On a 1920-pixel-high screen the top margin becomes 640 pixels.
		progressBar.setLayoutParams(params);

		topAdImage = (ImageView) rootView
				.findViewById(R.id.shop_top_img_ad);
		topAdImage.setOnClickListener(this);
		vipAdText = (TextView) rootView.findViewById(R.id.shop_top_vip_ad);
		vipAdText.setOnClickListener(this);
		
		// Called last so every view the callback touches has already been looked up.
		loadItems();
	}
	
	public void loadItems(){
		ApiAsyncTask<ItemsGetlistbytype> api = new ShopItemsCallback(this, this);
		ItemsGetlistbytype.Input in = new ItemsGetlistbytype.Input();
		in.setGroupid(10);
		in.setSubtype(0);
		in.setStartpage(-1);
		// The reply arrives in ShopItemsCallback.onSuccess, which fills this fragment's views.
		api.send("items/getlistbytype", in);
	}

	@Override
	public void onClick(View v) {
		// it and bundle are built for every tap but used only by the ShopOtherActivity branches;
		// each carries the shop entry type.
		Intent it = new Intent(activity, ShopOtherActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt(ShopMoreFragment.entryTypeKey, ShopMoreFragment.TYPE_ENTRY_SHOP);
		switch (v.getId()) {
		case R.id.shop_top_img_ad:
			Intent itc = new Intent(activity, MallDetailsActivity.class); 
			// Parses the remaining count that the callback stored in the ad image's content
			// description.
			int leftnumtop=Integer.parseInt(v.getContentDescription().toString());
			itc.putExtra("item_groupid", 0); 
			itc.putExtra("item_pos", 0);
			itc.putExtra("item_islargess", true);
			itc.putExtra("item_type", 2);
			itc.putExtra("item_left_num", leftnumtop);
			itc.putExtra("extra_tag", 4);
			// If serializing itemsData fails, the error is printed and the details screen opens
			// without json_data.
			try {
				itc.putExtra("json_data", CommonUtils.toJson(itemsData));
			} catch (Exception e) {
				e.printStackTrace();
			}
			itc.putExtra("resultcode", 102);
			
			startActivityForResult(itc, 102);
			break;
		case R.id.shop_top_vip_ad:
			bundle.putInt(ShopOtherActivity.INDEX_KEY, ShopOtherActivity.TYPE_VIP);
			bundle.putString(ShopOtherActivity.TITLE_KEY, "VIP特权");
			bundle.putBoolean("item_islargess", true);
			it.putExtra(ShopOtherActivity.TAG_KEY, bundle);
			startActivity(it);
			break;
		case R.id.mall_item_point_more:
			bundle.putInt(ShopOtherActivity.INDEX_KEY, ShopOtherActivity.TYPE_MORE);
			bundle.putInt(ShopMoreFragment.areaTypeKey, ShopMoreFragment.TYPE_TWO);
			bundle.putString(ShopOtherActivity.TITLE_KEY, "分贝专区");
			it.putExtra(ShopOtherActivity.TAG_KEY, bundle);
			startActivity(it);
			break;
		case R.id.mall_item_gold_more:
			bundle.putInt(ShopOtherActivity.INDEX_KEY, ShopOtherActivity.TYPE_MORE);
			bundle.putInt(ShopMoreFragment.areaTypeKey, ShopMoreFragment.TYPE_ONE);
			bundle.putString(ShopOtherActivity.TITLE_KEY, "元宝专区");
			it.putExtra(ShopOtherActivity.TAG_KEY, bundle);
			startActivity(it);
			break;
		case R.id.mall_item_vip_more:
			bundle.putInt(ShopOtherActivity.INDEX_KEY, ShopOtherActivity.TYPE_MORE);
			bundle.putInt(ShopMoreFragment.areaTypeKey, ShopMoreFragment.TYPE_THREE);
			bundle.putString(ShopOtherActivity.TITLE_KEY, "VIP专区");
			it.putExtra(ShopOtherActivity.TAG_KEY, bundle);
			startActivity(it);
			break;
		case R.id.good_item_layout:
			Common.ItemBasicInfo ibi = (Common.ItemBasicInfo)v.getTag();
			TextView nameText=(TextView)v.findViewById(R.id.good_name);
			ImageView iv=(ImageView)v.findViewById(R.id.good_image);
			// pos and tag come from the row's name-text tag and image content description, which
			// the callback sets to the list index and the zone number 1 to 3.
			int pos=Integer.parseInt(nameText.getTag().toString());
			int tag=Integer.parseInt(iv.getContentDescription().toString());
			Intent i = new Intent(activity, MallDetailsActivity.class);
			i.putExtra("item_groupid", 0);
			i.putExtra("item_pos", pos);
			i.putExtra("item_islargess", true);
			i.putExtra("item_type", 2);
			i.putExtra("item_left_num", ibi.leftnum);
			i.putExtra("extra_tag", tag);
			try {
				i.putExtra("json_data", CommonUtils.toJson(itemsData));
			} catch (Exception e) {
				e.printStackTrace();
			}
			i.putExtra("resultcode", 102);
			startActivityForResult(i, 102);
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code reaches here; a reload happens only when the result intent carries
		// itemnum above 0 and a list was already loaded.
		if (data != null && itemsData != null) {
			int itemnum = data.getIntExtra("itemnum", 0);
			if (itemnum > 0) {
				loadItems();
			}
		}
	}
	

}
