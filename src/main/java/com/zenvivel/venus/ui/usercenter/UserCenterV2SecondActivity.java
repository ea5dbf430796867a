/*
 * Opens one of three full-screen fragments, chosen by the view id passed as the "id" extra. The
 * gift and join screens get the account under "account_id", while the visitor screen gets it under
 * "user_id". Each receives its arguments nested under "extra_bundle". Any other id, including a
 * missing one, closes the activity immediately.
 */
package com.zenvivel.venus.ui.usercenter;

import com.zenvivel.venus.AppConfig;

import android.os.Bundle;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;

public class UserCenterV2SecondActivity extends BaseActivity {
	
	private int actionId;
	private int accountId;
	
	@Override
	protected void onCreateContent() {
		super.onCreateContent();
		actionId = getIntent().getIntExtra("id", 0);
		// Without an "accountid" extra, the current app account from AppConfig is used.
		accountId = getIntent().getIntExtra("accountid", AppConfig.accountId);
		Bundle bundle = new Bundle();
		Bundle myBundle = new Bundle();
		switch (actionId) {
		case R.id.users_center_gift:
			bundle.putInt("account_id", accountId);
			myBundle.putBundle("extra_bundle", bundle);
			this.addFragment(this, UserGiftFragment.class.getName(), myBundle, "UsercenterGiftFragment", android.R.id.content);
			break;
		case R.id.users_center_join:
			bundle.putInt("account_id", accountId);
			// Only the join screen also receives the avatar and nickname, and these may be null.
			bundle.putString("avatar", getIntent().getStringExtra("avatar"));
			bundle.putString("nickname", getIntent().getStringExtra("nickname"));
			myBundle.putBundle("extra_bundle", bundle);
			this.addFragment(this, QuestionsFragment.class.getName(), myBundle, "UsercenterjoinFragment", android.R.id.content);
			
			
			break;
		case R.id.us_visitor: // 最近访客
		bundle.putInt("user_id", accountId);
			myBundle.putBundle("extra_bundle", bundle);
			this.addFragment(this, RecentVisitorsFragment.class.getName(), myBundle, "RecentVisitorsFragment", android.R.id.content);
			
			break;
		default:
			this.finish();
			break;
		}
		
	}
	
}
