/*
 * Shows pending applications in a MyRecruitListFragment added over the content view, and sends
 * accept or reject decisions through fm/hostapplyconfirm. confirmApply sends one decision, and
 * HostApplyConfirmCallback receives the list position along with the response. When the activity
 * finishes, the fragment's item count goes back to the caller under the key count.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.FmHostapplyconfirm;
import com.zenvivel.venus.utli.ApiAsyncTask;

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
    // channelId stays -1 when the intent carries no channel id.
    this.channelId = getIntent().getIntExtra("channel_id", -1);
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowTitleEnabled(true);
    actionBar.setIcon(new BitmapDrawable());
    actionBar.setTitle("未处理的副抬长应聘");
    this.applyListFragment = ((MyRecruitListFragment)Fragment.instantiate(this, MyRecruitListFragment.class.getName(), null));
    // The fragment is added without a tag, and applyListFragment is the reference onFinishActivity
    // later reads.
    getSupportFragmentManager().beginTransaction().add(android.R.id.content, this.applyListFragment).commit();
  }
  
  /**
   * The item count goes back with RESULT_OK before super.onFinishActivity(). setupView must already have run,
   * because applyListFragment is read here.
   */
  protected void onFinishActivity()
  {
    Intent intent = new Intent();
    intent.putExtra("count", this.applyListFragment.getItemCount());
    setResult(RESULT_OK, intent);
    super.onFinishActivity();
  }
  
  void confirmApply(boolean accept, int applicantId, int position)
  {
    ApiAsyncTask<FmHostapplyconfirm> hostApplyConfirmCallback = new HostApplyConfirmCallback(this, this, position);
    FmHostapplyconfirm.Input input = new FmHostapplyconfirm.Input();
    input.setApplicantid(applicantId);
    // Agree is 1 to accept and 2 to reject. position is passed only to the callback.
    if (accept) {
      input.setAgree(1);
    } else {
      input.setAgree(2);
    }
    // No progress text is passed, only this activity.
    hostApplyConfirmCallback.sendWithActivity("fm/hostapplyconfirm", input, this, null);
  }
}
