package com.zenvivel.venus.ui.channelv2;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.FmHostapplyconfirm;
import com.zenvivel.venus.utli.ApiAsyncTask;

/**
 * Hosts MyRecruitListFragment over the whole content area and reports how many applications remain
 * when leaving.
 */
public class ChannelMyRecruitActivity
  extends BaseActivity
{
  int channelId = -1;
  MyRecruitListFragment applyListFragment;
  
  protected void initContent()
  {
    super.initContent();
    setupView();
  }
  
  private void setupView()
  {
    // -1 when the extra is absent.
    this.channelId = getIntent().getIntExtra("channel_id", -1);
    ActionBar localActionBar = getSupportActionBar();
    localActionBar.setDisplayHomeAsUpEnabled(true);
    localActionBar.setDisplayShowTitleEnabled(true);
    localActionBar.setIcon(new BitmapDrawable());
    localActionBar.setTitle("未处理的副抬长应聘");
    this.applyListFragment = ((MyRecruitListFragment)Fragment.instantiate(this, MyRecruitListFragment.class.getName(), null));
    getSupportFragmentManager().beginTransaction().add(android.R.id.content, this.applyListFragment).commit();
  }
  
  /**
   * The item count goes back with RESULT_OK before super.k(). setupView must already have run,
   * because applyListFragment is read here.
   */
  protected void onFinishActivity()
  {
    Intent localIntent = new Intent();
    localIntent.putExtra("count", this.applyListFragment.getItemCount());
    setResult(-1, localIntent);
    super.onFinishActivity();
  }
  
  void confirmApply(boolean paramBoolean, int paramInt1, int paramInt2)
  {
    ApiAsyncTask<FmHostapplyconfirm> localHostApplyConfirmCallback = new HostApplyConfirmCallback(this, this, paramInt2);
    FmHostapplyconfirm.Input localInput = new FmHostapplyconfirm.Input();
    localInput.setApplicantid(paramInt1);
    // Agree is 1 to accept and 2 to reject. paramInt2 is passed only to the callback.
    if (paramBoolean) {
      localInput.setAgree(1);
    } else {
      localInput.setAgree(2);
    }
    localHostApplyConfirmCallback.sendWithActivity("fm/hostapplyconfirm", localInput, this, null);
  }
}
