/*
 * Handles the reply to a color purchase sent by ColorBuyClickListener. On success it reloads the
 * color list. Each of two shortage codes gets its own popup: one offers the shop, the other only
 * closes. Any other error gets just the base handling. The popup is kept in the inherited dialog
 * field so its listeners can close it.
 */
package com.zenvivel.venus.ui.settings;

import android.content.Context;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.ItemsBuyvcolor;
import com.zenvivel.venus.utli.ApiAsyncTask;

class BuyColorCallback extends ApiAsyncTask<ItemsBuyvcolor> {
	final ColorBuyClickListener parent;
	BuyColorCallback(ColorBuyClickListener parent,Context context){
		super(context);
		this.parent = parent;
	}
	@Override
	protected void onSuccess(ItemsBuyvcolor result) {
		super.onSuccess(result);
		// Skipped once the activity is finishing, so a closed screen is not reloaded.
		if(!parent.activity.isFinishing()){
			parent.activity.loadColorList();
		}
	}
	
	@Override
	protected void onError(int code, String message) {
		super.onError(code, message);
		if(!parent.activity.isFinishing()){
			// -1089 gets the offer to open the shop. -1054 gets only a notice with a close button.
			if(code== -1089){
				PopupConfig popup = new PopupConfig();
				popup.setCancelable(true);
				popup.setPositiveText(parent.activity.getString(R.string.dialog_title));
				String story = "剩余元宝不够，是否前往商城购买元宝？";
				popup.setNegativeText(story);
				popup.setPositiveListener(new GoShopFromBuyListener(this));
				dialog = parent.activity.createDialog(popup);
				if(dialog!=null&&!dialog.isShowing())
					dialog.show();
			}else if(code == -1054){
				PopupConfig popup = new PopupConfig();
				popup.setCancelable(true);
				popup.setPositiveText(parent.activity.getString(R.string.dialog_title));
				String story = "剩余分贝不够！";
				popup.setNegativeText(story);
				popup.setTitle(parent.activity.getString(R.string.dialog_ok));
				popup.setMessage("");
				popup.setPositiveListener(new DismissBuyDialogListener(this));
				dialog = parent.activity.createDialog(popup);
				if(dialog!=null&&!dialog.isShowing())
					dialog.show();
			}
		}
	}
}
