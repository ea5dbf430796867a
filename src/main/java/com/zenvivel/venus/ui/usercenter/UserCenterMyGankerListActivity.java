/*
 * Shows QuestionsFragment full-screen, passing the launching intent's extras unchanged, nested
 * under "extra_bundle".
 */
package com.zenvivel.venus.ui.usercenter;

import android.os.Bundle;

import com.zenvivel.venus.base.BaseActivity;

public class UserCenterMyGankerListActivity extends BaseActivity{
	@Override
	protected void onCreateContent() {
		super.onCreateContent();
		Bundle bundle = new Bundle();
		bundle.putBundle("extra_bundle", getIntent().getExtras());
		this.addFragment(this, QuestionsFragment.class.getName(), bundle, "UsercenterPartakeFragment", android.R.id.content);
		
	}
}
