/*
 * Positive button of the insufficient-gold prompt. It closes the dialog and opens
 * ShopsGetListActivity with the istype extra set to false.
 */
package com.zenvivel.venus.ui.settings;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.ui.shop.ShopsGetListActivity;

class RechargeDialogListener implements View.OnClickListener {
	
	final ChangeNicknameClickListener parent;
	
	RechargeDialogListener(ChangeNicknameClickListener parent){
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		if(parent.activity.dialog != null){
			parent.activity.dialog.cancel();
		}
		
		Intent res = new Intent(parent.activity,ShopsGetListActivity.class);
		res.putExtra("istype", false);
		parent.activity.startActivity(res);
	}
	
}
