/*
 * Routes clicks on the user center home page by view id. The pager opens the user tag wall, and
 * the voice button or text opens the voice signature history, but only on one's own page. The
 * avatar area previews another user's avatar, or opens the home settings screen on one's own page.
 * Results come back to the fragment under the request codes used here.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.photo.ImagePreviewFragment;

class HomeClickListener implements View.OnClickListener {

	final UserCenterHomeFragment home;

	HomeClickListener(UserCenterHomeFragment home) {
		this.home = home;
	}

	@Override
	@SuppressWarnings("deprecation")
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.home_view_pager:
			// 打开用户TAG墙
			intent = new Intent(home.activity, UserTagWallActivity.class);
			intent.putExtra(UserTagsFragment.EXTRA_ACCOUNT_ID, home.accountId);
			intent.putExtra(UserTagsFragment.EXTRA_TAG_STATE, home.tagWallState);
			intent.putExtra(UserTagsFragment.EXTRA_TAG_OPTIONS, home.tagWallOptions);
			home.startActivityForResult(intent, 203);
			break;
		case R.id.circularButton:
		case R.id.voice_txt:

			/*
			 * 如果是自己，点击跳转到历史语音签名
			 */
			if (!home.viewingOther) {
				intent = new Intent(home.activity, HistoryVoiceSignActivity.class);
				intent.putExtra("AVATAR", home.homeData.profile.avatar);
				intent.putExtra("accountId", home.accountId);
				intent.putExtra("nickname", home.homeData.profile.nickname);
				intent.putExtra("voicecolor", home.homeData.profile.vcolor);
				intent.putExtra("mine", true);
				home.startActivityForResult(intent, 202);
			}
			break;
		case R.id.relayLayout:
			// Another user's avatar is shown in an ImagePreviewFragment added into
			// content_parent_id. The inner break stops this case before it reaches the settings
			// launch below.
			if (home.viewingOther) {
				Bundle args = new Bundle();
				args.putString(ImagePreviewFragment.photoUrlKey, home.homeData.profile.avatar);
				home.addFragment(home.getActivity(), ImagePreviewFragment.class.getName(), args, ImagePreviewFragment.fragmentTag,
						R.id.content_parent_id);
				break;
			}
			
			home.startActivityForResult(new Intent(home.getActivity(), HomeSetActivity.class), 4);
			break;
		default:
			break;
		}
	}
}
