/*
 * Routes every click inside the gold-buying dialog built by ShopFragment.showBuyDialog. The close
 * button cancels the dialog, the five option buttons record an index into shopData.items and show
 * that entry's price, and the confirm button sends shops/alipaybuy with the chosen product id. The
 * index lives in ShopFragment.selectedIndex, which showBuyDialog resets to -1.
 */
package com.zenvivel.venus.ui.shop;

import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.ShopsAlipaybuy;
import com.zenvivel.venus.model.ShopsAlipaybuy;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class BuyOptionClickListener implements View.OnClickListener {

	final ShopFragment owner;

	BuyOptionClickListener(ShopFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.shop_dialog_close:
			owner.buyDialog.cancel();
			break;
		// Option n maps to items.get(n-1); for example, the third button shows items.get(2).price
		// and sets selectedIndex to 2. Only options below items.size() get this listener, so the
		// index stays within the list.
		case R.id.shop_buy_one:
			owner.updateSelection(v);
			owner.priceLabel.setText(owner.shopData.items.get(0).price + "人民币");
			owner.selectedIndex = 0;
			break;
		case R.id.shop_buy_two:
			owner.updateSelection(v);
			owner.priceLabel.setText(owner.shopData.items.get(1).price + "人民币");
			owner.selectedIndex = 1;
			break;
		case R.id.shop_buy_three:
			owner.updateSelection(v);
			owner.priceLabel.setText(owner.shopData.items.get(2).price + "人民币");
			owner.selectedIndex = 2;
			break;
		case R.id.shop_buy_four:
			owner.updateSelection(v);
			owner.priceLabel.setText(owner.shopData.items.get(3).price + "人民币");
			owner.selectedIndex = 3;
			break;
		case R.id.shop_buy_five:
			owner.updateSelection(v);
			owner.priceLabel.setText(owner.shopData.items.get(4).price + "人民币");
			owner.selectedIndex = 4;
			break;
		case R.id.shop_buy_ok:
			// -1 means no option was picked since the dialog opened, so no request is sent.
			if (owner.selectedIndex < 0) {
				CommonUtils.showToast(owner.getActivity(), "您还没有选择宝贝分类");
				return;
			}
			// AlipayBuyCallback reaches the fragment through this listener's owner field.
			ApiAsyncTask<ShopsAlipaybuy> task = new AlipayBuyCallback(this,
					owner.getActivity());
			ShopsAlipaybuy.Input input = new ShopsAlipaybuy.Input();
			input.setProductid(owner.shopData.items.get(owner.selectedIndex).productid);
			task.sendWithActivity("shops/alipaybuy", input, owner.hostActivity,
					owner.getResources().getString(R.string.wait_buy_ing));
			break;
		}
	}

}
