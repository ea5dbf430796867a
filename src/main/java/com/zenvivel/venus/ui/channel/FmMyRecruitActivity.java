/*
 * Shows the pending host applications for one channel in a list fragment, and when the user
 * navigates back it returns the number of items still listed to the caller as "count" with
 * RESULT_OK. initContent reads the channel id from the launching intent, sets up the action bar
 * and adds the list fragment to R.id.list_fragment.
 */
package com.zenvivel.venus.ui.channel;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;

import android.support.v7.app.ActionBar;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.FmHostapplyconfirm;
import com.zenvivel.venus.utli.ApiRequest;

public class FmMyRecruitActivity extends BaseActivity {

	/**
	 * Channel id from the "fmid" intent extra; it stays -1 when the launching intent has no such
	 * extra.
	 */
	int fmId = -1;

	RecruitListFragment listFragment;

	@Override
	protected void initContent() {
		super.initContent();
		this.findViews();
	}

	private void findViews() {
		this.fmId = this.getIntent().getIntExtra("fmid",-1);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setIcon(new BitmapDrawable());
		actionBar.setTitle("未处理的主播应聘");

        // The fragment is created without arguments, so it gets no channel id from this activity.
        listFragment = (RecruitListFragment) Fragment.instantiate(this, RecruitListFragment.class.getName(), null);
        getSupportFragmentManager().beginTransaction().add(R.id.list_fragment, listFragment).commit();
	}

	@Override
	protected void onNavigateBack() {
		Intent result = new Intent();
		// The item count is read while the fragment is still attached, and setResult runs before
		// the base navigation so the result is in place if that step finishes the activity.
		result.putExtra("count",listFragment.getItemCount());
		this.setResult(RESULT_OK,result);
		super.onNavigateBack();
	}

	private void sendConfirmation(boolean agree,int applicant,int fmid){
		final Context context = this;
		ApiRequest<FmHostapplyconfirm> api = new ApplyConfirmCallback(this,context,fmid);
		FmHostapplyconfirm.Input input = new FmHostapplyconfirm.Input();
		input.setApplicantid(applicant);
		// 1 accepts the application, 2 rejects it
		if(agree){
			input.setAgree(1);
		}else{
			input.setAgree(2);
		}
		api.execute("fm/hostapplyconfirm", input, context, null);

	}
}
