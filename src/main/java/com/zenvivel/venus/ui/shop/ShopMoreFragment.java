/*
 * Shows one goods category as a two-column list loaded page by page. onViewCreated reads the big
 * type, small type and icon URL prefix from the arguments; onActivityCreated then builds the
 * ShopMoreAdapter and sends the first request, and later pages come through onLoadData. Responses
 * land in ShopMoreCallback, which fills historyData and the adapter. ShopItemHolder opens detail
 * screens with requestCode, and onActivityResult reloads the list when one reports a purchase
 * count.
 */
package com.zenvivel.venus.ui.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.ItemsGetlistbytype;
import com.zenvivel.venus.model.ItemsGetlistbytype;
import com.zenvivel.venus.model.ItemsGetlistbytype;
import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;

/**
 * 显示更多商品FRAGMENT
 * 
 * 
 */
public class ShopMoreFragment extends BaseCommentListFragment<Common.ItemBasicInfo> {

	/**
	 * 商品小类型Key
	 */
	public static String areaTypeKey = "shop_more_area_type";
	/**
	 * 商品大类型Key
	 */
	public static String goodTypeKey = "shop_more_good_type";

	/**
	 * 商品大分类中的小分类
	 */
	public static int TYPE_ONE = 1;
	public static int TYPE_TWO = 2;
	public static int TYPE_THREE = 3;
	/** Where the more page was opened from (ShopItemsFragment2 passes TYPE_ENTRY_SHOP). */
	public static String entryTypeKey = "shop_more_entry_type";
	public static int TYPE_ENTRY_SHOP = 1;

	/**
	 * 道具ID
	 */
	public static int TYPE_PROP = 11;
	/**
	 * 表情ID
	 */
	public static int TYPE_COUNTENANCE = 12;
	/**
	 * 另一种道具大类ID
	 */
	public static int TYPE_PROP_ALT = 10;

	/**
	 * 表情跳转的时候 需要的URL
	 */
	public static String countenanceKey = "more_countenance";

	/**
	 * Accumulated list data; it is null until the first successful load, and ShopItemHolder
	 * serializes it into the MallDetailsActivity Intent.
	 */
	ItemsGetlistbytype.ItemsGetlistbytypeData historyData;

	/**
	 * 商品跳转的时候用来接数据的
	 */
	int requestCode = 104;

	/**
	 * 表情URL
	 */
	String iconUrlPrefix = "";

	/**
	 * 商品大类
	 */
	int groupId = 12;
	/**
	 * 商品小类
	 */
	private int subtype = 0;

	@SuppressLint("NewApi")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		Bundle bundle = getArguments();
		// Without arguments the field defaults stay: groupId 12 (TYPE_COUNTENANCE), subtype 0 and
		// an empty prefix; with arguments, missing keys fall back to TYPE_PROP and TYPE_ONE
		// instead.
		if (bundle != null) {
			// 大类型
			groupId = bundle.getInt(goodTypeKey, TYPE_PROP);
			// 小类型
			subtype = bundle.getInt(areaTypeKey, TYPE_ONE);
			// 表情URL
			this.iconUrlPrefix = (String) bundle.getCharSequence(countenanceKey, this.iconUrlPrefix);
		}

	}

	@SuppressLint("InflateParams")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
		getListView().setDivider(new ColorDrawable(Color.WHITE));
		getListView().setDividerHeight(0);
		getListView().setSelector(new ColorDrawable(Color.TRANSPARENT));
		// ShopMoreCallback attaches this adapter to the list on the first response, whether it
		// succeeds or fails.
		itemsAdapter = new ShopMoreAdapter(this, getActivity());

		// The list stays hidden until ShopMoreCallback shows it on success or error.
		setListShown(false);
		loadGoods(true);
	}

	@Override
	protected void onLoadData(boolean refresh, int page, int totalPage, int count) {
		// The paging arguments from the base class are ignored; loadGoods derives the next page
		// from the adapter.
		loadGoods(refresh);

	}

	public void loadGoods(boolean refresh) {
		ApiAsyncTask<ItemsGetlistbytype> task = new ShopMoreCallback(this, this, refresh);
		ItemsGetlistbytype.Input input = new ItemsGetlistbytype.Input();
		input.setGroupid(groupId);
		input.setSubtype(subtype);

		// -1 asks for a fresh first page. Otherwise the page one past itemsAdapter.getHighlightIndex()
		// is requested.
		input.setStartpage(refresh ? -1 : itemsAdapter.getHighlightIndex() + 1);

		task.send("items/getlistbytype", input);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result with no data has nothing to update.
		if (data == null) {
			return;
		}

		// Results that arrive before onActivityCreated has built the adapter are dropped.
		if (itemsAdapter == null) {
			return;
		}

		super.onActivityResult(requestCode, resultCode, data);

		// item_pos is the absolute item index set by ShopRowHolder; it defaults to 0 when missing.
		int position = data.getIntExtra("item_pos", 0);

		// getCount counts rows, so doubling it gives the item capacity, e.g. 3 rows accept
		// positions up to 6.
		if (position <= itemsAdapter.getCount() * 2) {
			int num = data.getIntExtra("itemnum", 0);
			// The list is reloaded only when the detail screen reports a positive itemnum.
			if (num > 0) {
				getListView().refreshList();
			}
		}
	}
}
