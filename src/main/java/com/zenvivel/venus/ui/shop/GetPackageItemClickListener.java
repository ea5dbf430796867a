/*
 * Decides what tapping an item in the package list does. Package items are applied directly
 * through an API call with quantity 1, and item 80 opens channel creation. Item 11 and ids from 30
 * upward are applied as tokens with send type 0. Any other item opens the reply tool so the user
 * can send something first, after which ItemUseCallback applies the token. One listener is built
 * per row and keeps that row's item and position.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.ItemsApplypackageitem;
import com.zenvivel.venus.model.ItemsGetpackage;
import com.zenvivel.venus.ui.channelv2.ChannelCreateActivity;
import com.zenvivel.venus.ui.gankv3.ReplyToolFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;

class GetPackageItemClickListener implements View.OnClickListener {

	final GetPackageV2Activity activity;
	final ItemsGetpackage.ItemsGetpackageDataItems item;
	final int position;

	GetPackageItemClickListener(GetPackageV2Activity activity, ItemsGetpackage.ItemsGetpackageDataItems item, int position) {
		this.activity = activity;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (activity.dialog != null) {
			activity.dialog.cancel();
		}

		if (item.ispackageitem == 1) {
			ApiAsyncTask<ItemsApplypackageitem> callback = new ApplyPackageItemCallback(this, activity);
			ItemsApplypackageitem.Input input = new ItemsApplypackageitem.Input();
			input.setItemid(item.itemid);
			input.setQuantity(1);
			callback.sendWithActivity("items/applypackageitem", input, activity, "使用中...");
		} else {
			// Id 80 is tested before the 30-and-up branch, so it opens channel creation rather
			// than being applied as a token.
			if (item.itemid == 80) {
				// 创建频道
				Intent intent = new Intent(activity, ChannelCreateActivity.class);
				intent.putExtra("pos", position);
				activity.startActivityForResult(intent, 80);
			} else if (item.itemid == 11 || item.itemid >= 30) {
				activity.applyItemToken(item.quantity, item.itemid, position, 0);
			} else {
				Bundle bundle = new Bundle();
				bundle.putBoolean("photo_record", true);

				// Looking the fragment up by tag reuses an existing reply tool instead of adding a
				// second one.
				activity.replyToolFragment = (ReplyToolFragment) activity.getSupportFragmentManager().findFragmentByTag("reply_tool_fragment");
				if (activity.replyToolFragment == null) {
					activity.replyToolFragment = (ReplyToolFragment) activity.addFragment(activity, ReplyToolFragment.class.getName(), bundle, "reply_tool_fragment",
							R.id.voice_bottom);
				} else {
					activity.getSupportFragmentManager().beginTransaction().show(activity.replyToolFragment).commit();
				}
				activity.replyToolFragment.setCallback(new ItemUseCallback(this));
			}
		}
	}

}
