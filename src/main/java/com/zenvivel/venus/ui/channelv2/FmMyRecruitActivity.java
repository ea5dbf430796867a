/*
 * Shows an ApplicantListFragment and, when the user goes back by key or action bar, returns that
 * fragment's applicant count to the caller as the "count" extra. applyConfirm sends
 * fm/hostapplyconfirm for one applicant, encoding agree as 1 and refuse as 2. It passes the row
 * position to ApplyConfirmCallback.
 */
package com.zenvivel.venus.ui.channelv2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.FmHostapplyconfirm;
import com.zenvivel.venus.utli.ApiAsyncTask;

public class FmMyRecruitActivity extends BaseActivity {
	
	int fmId = -1;
	ApplicantListFragment recruitFragment;
	
	@Override
	protected void initContent() {
		super.initContent();
		findViews();
	}
	
	private void findViews() {
		this.fmId = getIntent().getIntExtra("fmid", -1);
		ActionBar ac = getSupportActionBar();
		ac.setDisplayHomeAsUpEnabled(true);
		ac.setDisplayShowTitleEnabled(true);
		ac.setIcon(new BitmapDrawable());
		ac.setTitle("未处理的副抬长应聘");
		recruitFragment = (ApplicantListFragment) Fragment.instantiate(this, ApplicantListFragment.class.getName(),null);
		// The fragment goes into the list_fragment container, so the activity's layout must
		// provide that view.
		getSupportFragmentManager().beginTransaction().add(R.id.list_fragment, recruitFragment).commit();
	}
	
	@Override
	protected void handleBack() {
		// The result is set before super.handleBack so it is in place when the activity finishes.
		Intent intent = new Intent();
		intent.putExtra("count", recruitFragment.getApplicantCount());
		setResult(Activity.RESULT_OK, intent);
		super.handleBack();
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// The back key is routed through handleBack so that a hardware back also returns the
		// count.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBack();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
	
	void applyConfirm(boolean agree, int applicantId, int position){
		ApiAsyncTask<FmHostapplyconfirm> task = new ApplyConfirmCallback(FmMyRecruitActivity.this, FmMyRecruitActivity.this, position);
		FmHostapplyconfirm.Input requestInput = new FmHostapplyconfirm.Input();
		requestInput.setApplicantid(applicantId);
		if (agree) {
			requestInput.setAgree(1);
		}else {
			requestInput.setAgree(2);
		}
		task.sendWithActivity("fm/hostapplyconfirm", requestInput, FmMyRecruitActivity.this, null);
	}
}
