/*
 * Shows a voice signature history list for one account in a UserVoiceListFragment, and lets the
 * owner record a new signature in a ReplyToolFragment opened over the content. updateVoiceSign
 * sends the new recording's url and length to users/changeprofile behind a waiting dialog. finish
 * reports voicetime, voiceurl and voicetype back to the caller with RESULT_OK, unless it discards
 * an open reply tool instead. Back presses also go to the reply tool first.
 */
package com.zenvivel.venus.ui.usercenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zenvivel.media.PlayerManager;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.UsersChangeprofile;
import com.zenvivel.venus.ui.gankv3.ReplyToolFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;

public class HistoryVoiceSignActivity extends BaseActivity{

    /**
     * Static, so one value is shared by every instance and kept between launches while the process
     * lives; finish returns it as "voicetype".
     */
    static boolean voiceTypeFlag = false;

    public boolean mine = true;

    private int accountId;
    private int voiceColor = 0;
    private String avatarUrl, nickname;
    private LinearLayout tvLayout;
    UserVoiceListFragment historyFragment;
    private Button recordButton;
    /**
     * Returned by finish as "voiceurl" and "voicetime"; they stay "" and -1 unless assigned.
     */
    String voiceUrl = "";
    int voiceTime = -1;


    /**
     * Reads the extras, shows the record row for the owner, and adds the history fragment with the
     * same values.
     */
    @Override
    protected void initViews() {
        super.initViews();
        avatarUrl = getIntent().getStringExtra("AVATAR");
        if(avatarUrl==null){
            avatarUrl = "";
        }
        accountId = getIntent().getIntExtra("accountId",0);
        // Without a "mine" extra, mine is true when accountId is 0 (extra missing) or matches the
        // signed-in account; an id of 0, for example, gives true.
        mine = getIntent().getBooleanExtra("mine", accountId == 0 || accountId==getUserInfo().accountId);
        nickname = getIntent().getStringExtra("nickname");
        voiceColor = getIntent().getIntExtra("voicecolor", 0);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("声音签名");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(new BitmapDrawable());
        tvLayout = (LinearLayout)findViewById(R.id.tv_linear);
        recordButton = (Button)findViewById(R.id.record_tv_btn);
        recordButton.setOnClickListener(this);
        tvLayout.setVisibility(View.GONE);
        // The second test shows the row for the signed-in account even when mine was passed as
        // false.
        if (mine||accountId==getUserInfo().accountId) {
            tvLayout.setVisibility(View.VISIBLE);
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("mine", mine);
        bundle.putString("AVATAR", avatarUrl);
        bundle.putString("nickname", nickname);
        bundle.putInt("accountId", accountId);
        bundle.putInt("voicecolor", voiceColor);
        historyFragment = (UserVoiceListFragment) Fragment.instantiate(this, UserVoiceListFragment.class.getName(), bundle);

        // Added under the tag "historylist" into R.id.list_fragment on each initViews call.
        getSupportFragmentManager().beginTransaction().add(R.id.list_fragment, historyFragment, "historylist").commit();
    }

    /**
     * Sends accountId with the new voice url and length; the waiting dialog (mode 4, text 更新中) is
     * shown after send is called.
     */
    void updateVoiceSign(int voiceTime, String voiceUrl) {
        ApiAsyncTask<UsersChangeprofile> modifyTask =
                new VoiceSignUpdateCallback(this, this);
        UsersChangeprofile.Input input = new UsersChangeprofile.Input();
        input.setAccountid(accountId);
        input.setVoice(voiceUrl);
        input.setVoicetime(voiceTime);
        modifyTask.send("users/changeprofile", input);
        showWaitingDialog(4, (Object) "更新中");
    }

    @Override
    protected void handleBack() {
        if (!closeReplyTool()) {
            super.handleBack();
        }
    }

    /**
     * Returns false once the reply tool has discarded, instead of passing the key on to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (closeReplyTool()) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Discards the tool only when its bar mode is 1 and reports whether it did.
     */
    private boolean closeReplyTool() {
        FragmentManager mgr = getSupportFragmentManager();
        mgr.beginTransaction();
        ReplyToolFragment toolFragment = (ReplyToolFragment)
                mgr.findFragmentByTag("reply_tool_fragment");

        if (toolFragment != null && toolFragment.getBarMode() == 1) {
            toolFragment.onDiscardClicked();
            return true;
        }
        return false;
    }

    /**
     * Removes any "like_fragment" first. If a reply tool in bar mode 1 gets discarded, it returns
     * without finishing. Otherwise it stops playback tagged "bubble", sets RESULT_OK with the
     * voice fields and closes.
     */
    @Override
    public void finish() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment likeFragment = fm.findFragmentByTag("like_fragment");
        FragmentTransaction tx = fm.beginTransaction();
        if (likeFragment != null) {
            tx.remove(likeFragment).commit();
        }

        if (!closeReplyTool()) {
            PlayerManager.getInstance().stopByTag("bubble");
            Intent data = new Intent();
            data.putExtra("voicetime", voiceTime);
            data.putExtra("voiceurl", voiceUrl);
            data.putExtra("voicetype", voiceTypeFlag);
            setResult(Activity.RESULT_OK, data);
            super.finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.record_tv_btn:
                showReplyTool();
                break;
            default:break;
        }
    }

    /**
     * Opens a fresh status 113 tool tagged "reply_tool_fragment" over the content, with fades and
     * a back stack entry, answering to VoiceSignListener; no reference to it is kept.
     */
    public void showReplyTool() {

        Bundle args = new Bundle();
        args.putBoolean("init_bounce", true);
        final FragmentManager mgr = getSupportFragmentManager();
        FragmentTransaction tx = mgr.beginTransaction();

        Fragment postReplyFragment = mgr.findFragmentByTag(
                "reply_tool_fragment");

        // Removing an older tool keeps one fragment under the tag that closeReplyTool looks up.
        if (postReplyFragment != null) {
            tx .remove(postReplyFragment).commitAllowingStateLoss();
        }
        postReplyFragment = Fragment.instantiate(this,
                ReplyToolFragment.class.getName(), args);
        ((ReplyToolFragment) postReplyFragment).setStatus(113);
        ((ReplyToolFragment) postReplyFragment).setCallback(new VoiceSignListener(this));

        FragmentTransaction mTransactionCompat = getSupportFragmentManager().beginTransaction();
        mTransactionCompat.setCustomAnimations(android.R.anim.fade_in,android.R.anim.fade_out,android.R.anim.fade_in,android.R.anim.fade_out);
        mTransactionCompat.add(
                android.R.id.content,
                postReplyFragment,
                "reply_tool_fragment");
        mTransactionCompat.addToBackStack(null).commitAllowingStateLoss();

    }
}
