/*
 * Shows the exchange shop as a paged list. initContent builds an ExchangeListAdapter and requests
 * the first page. loadItems sends each page request through ExchangeListCallback, which fills
 * listData and the adapter, and a returning activity result triggers a list refresh.
 */
package com.zenvivel.venus.ui.shop;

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
import com.zenvivel.venus.ui.gankv2.GankBaseListFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;

public class ExchangeListFragment extends
		GankBaseListFragment<Common.ItemBasicInfo> {

	ItemsGetlistbytype.ItemsGetlistbytypeData listData;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Reads an optional start position from the nested extra_bundle; without it currentItem
		// stays 0.
		Bundle bundle = getArguments().getBundle("extra_bundle");
		if (bundle != null) {
			currentItem = bundle.getInt("current_item", 0);
		}
	}

	private int currentItem;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		setHasOptionsMenu(true);
		getListView().setDivider(new ColorDrawable(Color.WHITE));
		getListView().setDividerHeight(0);
		getListView().setSelector(new ColorDrawable(Color.TRANSPARENT));
		itemsAdapter = new ExchangeListAdapter(this, getActivity());
		// The list stays hidden until the callback calls setListShown(true) on success or on
		// error.
		setListShown(false);
		loadItems(true);
	}

	public void loadItems(boolean sinceTop) {
		ApiAsyncTask<ItemsGetlistbytype> cbk = new ExchangeListCallback(this,
				this, sinceTop);
		ItemsGetlistbytype.Input input = new ItemsGetlistbytype.Input();
		input.setGroupid(15);
		input.setSubtype(0);
		// A first load asks for startpage -1; later loads ask for the page after the adapter's
		// getHighlightIndex().
		input.setStartpage(sinceTop ? -1 : itemsAdapter.getHighlightIndex() + 1);
		cbk.send("items/getlistbytype", input);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// do nothing
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null && itemsAdapter != null) {
			super.onActivityResult(requestCode, resultCode, data);
			int itemPos = data.getIntExtra("item_pos", 0);
			// getCount() returns rows, so times two gives the number of slots; e.g. 3 rows allow
			// item_pos up to 6, and a refresh happens only when itemnum is positive.
			if (itemPos <= itemsAdapter.getCount() * 2
					&& data.getIntExtra("itemnum", 0) > 0) {
				getListView().refresh();
			}
		}
	}

}
