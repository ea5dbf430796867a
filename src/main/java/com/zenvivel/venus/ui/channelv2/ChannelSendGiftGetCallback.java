/*
 * Fills the gift settings screen from a fetched response. There are three icon/text pairs: gift,
 * favorite and salute. Each icon is loaded into an avatar at 45dp with a head placeholder, and its
 * URL is stored as that view's tag. Each text goes into the matching edit field. Errors only toast
 * the message.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.FmGetbeg;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ChannelSendGiftGetCallback extends ApiAsyncTask<FmGetbeg> {

	final ChannelSendGiftSetActivity activity;

	ChannelSendGiftGetCallback(ChannelSendGiftSetActivity activity,
			Context ctx) {
		super(ctx);
		this.activity = activity;
	}

	@Override
	protected void onSuccess(FmGetbeg response) {
		super.onSuccess(response);

		FmGetbeg.FmGetbegData data = response.data;

		new ImageLoader(activity.getImageCache()).load(data.gifticon)
				.size(CommonUtils.dpToPx(45, activity))
				.placeholder(activity.getResources().getDrawable(R.drawable.head))
				.into(activity.flowerAvatar);
		// The tag records which icon URL this view was given, so that URL can be read back from
		// the view itself.
		activity.flowerAvatar.setTag(data.gifticon);

		activity.giftEdit.setText(data.gift);

		// favoriteicon goes into likeAvatar and its text into favoriteEdit.
		new ImageLoader(activity.getImageCache()).load(data.favoriteicon)
				.size(CommonUtils.dpToPx(45, activity))
				.placeholder(activity.getResources().getDrawable(R.drawable.head))
				.into(activity.likeAvatar);
		activity.likeAvatar.setTag(data.favoriteicon);

		activity.favoriteEdit.setText(data.favorite);

		// saluteicon goes into giftAvatar, while gifticon went into flowerAvatar. The view names
		// do not line up with the field names, so check this mapping when editing.
		new ImageLoader(activity.getImageCache()).load(data.saluteicon)
				.size(CommonUtils.dpToPx(45, activity))
				.placeholder(activity.getResources().getDrawable(R.drawable.head))
				.into(activity.giftAvatar);
		activity.giftAvatar.setTag(data.saluteicon);

		activity.saluteEdit.setText(data.salute);
	}

	@Override
	protected void onError(int statusCode, String message) {
		super.onError(statusCode, message);

		CommonUtils.showToast(activity, message);
	}
}
