/*
 * Click listener for a package row's use button. It keeps that row's adapter, position and item
 * and forwards them to PackageFragment.confirmUseItem, which decides by item type whether to show
 * the confirm dialog.
 */
package com.zenvivel.venus.ui.shop;

import android.view.View;

import com.zenvivel.venus.model.ItemsGetpackage;
import com.zenvivel.venus.model.ItemsGetpackage.ItemsGetpackageDataItems;

 class UseItemClickListener implements View.OnClickListener {

	 final PackageItemAdapter adapter;
	 final int position;
	 final ItemsGetpackage.ItemsGetpackageDataItems item;
	
	 UseItemClickListener(PackageItemAdapter adapter, int position,
			ItemsGetpackageDataItems item) {
		super();
		this.adapter = adapter;
		this.position = position;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		adapter.fragment.confirmUseItem(position, item);
	}

}
