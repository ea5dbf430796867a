/*
 * Buys a color for UsersSetvColorActivity once the user confirms. It closes the open dialog, then
 * checks the user's balance against the price. Type 1 compares gold, type 2 compares points, and
 * any other type skips the check. A shortfall shows a popup and sends nothing. Otherwise the item
 * id is looked up and the purchase goes out with BuyColorCallback.
 */
package com.zenvivel.venus.ui.settings;

import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.ItemsBuyvcolor;
import com.zenvivel.venus.model.ItemsBuyvcolor;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ColorBuyClickListener implements View.OnClickListener {
	final UsersSetvColorActivity activity;
	/**
	 * Which balance pays: 1 for gold, 2 for points.
	 */
	final int type;
	final int price;
	final int index;
	ColorBuyClickListener(UsersSetvColorActivity activity,int type,int price,int index){
		this.activity = activity;
		this.type = type;
		this.price = price;
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.dialog!=null)
			activity.dialog.cancel();
		if(type==1){
			// Example: a price of 50 with 30 gold shows the shop offer and returns. With 50 gold
			// the purchase goes ahead, because the test is strictly less-than.
			if(activity.userInfo.gold<price){
				PopupConfig popup = new PopupConfig();
				popup.setCancelable(true);
				popup.setPositiveText(activity.getString(R.string.dialog_title));
				String story = "剩余元宝不够，是否前往商城购买元宝？";
				popup.setNegativeText(story);
				popup.setPositiveListener(new GoShopFromColorListener(this));
				activity.dialog = activity.createDialog(popup);
				if(activity.dialog!=null&&!activity.dialog.isShowing())
					activity.dialog.show();
				return;
			}
		}else if(type==2){
			if(activity.userInfo.points<price){
				PopupConfig popup = new PopupConfig();
				popup.setCancelable(true);
				popup.setPositiveText(activity.getString(R.string.dialog_title));
				String story = "剩余分贝不够！";
				popup.setNegativeText(story);
				popup.setTitle(activity.getString(R.string.dialog_ok));
				popup.setMessage("");
				popup.setPositiveListener(new DismissColorDialogListener(this));
				activity.dialog = activity.createDialog(popup);
				if(activity.dialog!=null&&!activity.dialog.isShowing())
					activity.dialog.show();
				return;
			}
		}
		
		ApiAsyncTask<ItemsBuyvcolor> callback = new BuyColorCallback(this, activity);
		
		ItemsBuyvcolor.Input input = new ItemsBuyvcolor.Input();
		// index is mapped through indexOfColor to a position in the item list. The id_ at that
		// position is the item sent.
		input.setItemid(activity.colorList.getItems().get(activity.indexOfColor(index)).id_);
		callback.sendWithActivity("items/buyvcolor", input, activity, "购买中...");

	}
	
	
	
}
