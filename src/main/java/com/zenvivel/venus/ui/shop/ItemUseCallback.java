/*
 * Applies the pending item once the reply tool sends. Only the send type is passed on, together
 * with the quantity, id and position of the clicked row.
 */
package com.zenvivel.venus.ui.shop;

import com.zenvivel.venus.ui.gankv3.SendCallbackAdapter;

class ItemUseCallback extends SendCallbackAdapter {
	final GetPackageItemClickListener clickHandler;

	ItemUseCallback(GetPackageItemClickListener clickHandler) {
		this.clickHandler = clickHandler;
	}

	@Override
	public void onSendWithFlag(int sendType, String sendText, String voiceFile,
			String photoFile, String thumbFile, boolean needOriginPhoto) {
		clickHandler.activity.applyItemToken(clickHandler.item.quantity, clickHandler.item.itemid, clickHandler.position, sendType);
	}

}
