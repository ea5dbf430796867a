/*
 * Click handler that ShopsGetListAdapter attaches to each row's buy button. On click it posts the
 * row's productid to shops/alipaybuy with the wait_buy_ing text, and AlipayBuyCallback2 handles
 * the reply.
 */
package com.zenvivel.venus.ui.shop;

import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.ShopsAlipaybuy;
import com.zenvivel.venus.model.ShopsGetlist;
import com.zenvivel.venus.utli.ApiAsyncTask;

class BuyClickListener2 implements View.OnClickListener {

	final ShopsGetListAdapter adapter;

	final ShopsGetlist.ShopsGetlistDataItems item;

	BuyClickListener2(ShopsGetListAdapter adapter, ShopsGetlist.ShopsGetlistDataItems item) {
		super();
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The callback receives this listener so it can reach the adapter's activity for its
		// dialogs.
		ApiAsyncTask<ShopsAlipaybuy> t = new AlipayBuyCallback2(this, adapter.activity);
		ShopsAlipaybuy.Input i = new ShopsAlipaybuy.Input();
		i.setProductid(item.productid);
		t.sendWithActivity("shops/alipaybuy", i, adapter.activity, adapter.activity.getResources().getString(R.string.wait_buy_ing));
	}
}
