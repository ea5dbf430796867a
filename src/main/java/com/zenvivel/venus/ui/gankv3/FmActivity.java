/*
 * Shows a question's detail screen. initContent turns intent extras into arguments for a
 * GankDetailFragment added under "fmdetail", and onDestroy removes that fragment and any
 * "like_fragment". The back key and the up button first collapse a reply tool fragment in bar mode
 * 1 before falling through to the normal behaviour. isWait is public and is set from the is_wait
 * extra.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;

import com.zenvivel.venus.base.BaseActivity;

/**
 * 话题详情 Activity
 *
 */
public class FmActivity extends BaseActivity {

    private boolean dynamicHp;
    public boolean isWait = false;   // 判定是不是等杠
    private boolean isAtMe;
    private int atAccount; //提到我的id

    @Override
    protected void initContent() {
        super.initContent();
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(true);
        ab.setIcon(new BitmapDrawable());
        ab.setTitle("返回");
        Intent intent = getIntent();
        // These defaults hold when there is no intent; -1 means no question was given.
        int qid = -1;
        int qtype = -1;
        boolean remind = false;
        String title = null;
        if (intent != null) {
            qid = intent.getIntExtra("question_id", -1);
            qtype = intent.getIntExtra("question_type", -1);
            remind = intent.getBooleanExtra("tab_me_first", false);
            isWait = intent.getBooleanExtra("is_wait", false);
            isAtMe = intent.getBooleanExtra("is_atme", false);
            title = intent.getStringExtra("question_title");
            atAccount = intent.getIntExtra("at_account", 0);
            dynamicHp = intent.getBooleanExtra("dynamic_hp", false);
        }

        // An at-me screen without its own title gets the fixed "提到我的" title; a title passed in the
        // intent always wins.
        if (isAtMe && title == null) {
            title = "提到我的";
        }

        if (title != null) {
            getSupportActionBar().setTitle(title);
        }

        Bundle b = null;
        // Question fields go in only when an id was passed. Otherwise the bundle carries just the
        // three values added below.
        if (qid != -1) {
            b = new Bundle();
            b.putInt("question_id", qid);
            b.putBoolean("dynamic_hp", dynamicHp);
            // With no intent, qid stays -1 and this line is never reached, so intent is non-null
            // here.
            b.putSerializable("local_data", intent.getSerializableExtra("local_data"));
            b.putInt("question_type", qtype);
        }

        FragmentManager fm = getSupportFragmentManager();
        if (b == null) {
            b = new Bundle();
        }
        b.putBoolean("tab_me_first", remind);
        b.putBoolean("is_atme", isAtMe);
        b.putInt("at_account", atAccount);
        // On recreation the fragment manager restores the old fragment under this tag, so a second
        // one is not added.
        if (fm.findFragmentByTag("fmdetail") == null) {
            Fragment f = Fragment.instantiate(this, GankDetailFragment.class.getName(), b);
            fm.beginTransaction().add(android.R.id.content, f, "fmdetail").commit();
        }
    }

    @Override
    protected void onNavigateBack() {
        if (!dismissReplyTool()) {
            super.onNavigateBack();
        }
    }

    @Override
    protected void onDestroy() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment f = fm.findFragmentByTag("fmdetail");
        if (f != null) {
            ft.remove(f);
        }
        f = fm.findFragmentByTag("like_fragment");
        if (f != null) {
            ft.remove(f);
        }
        // commitAllowingStateLoss is used because state may already be saved by the time the
        // activity is destroyed, and there commit would throw IllegalStateException.
        ft.commitAllowingStateLoss();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the reply tool was collapsed, the key is not passed on to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && dismissReplyTool()) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 回复工具栏处于模式 1 时将其收起
     * @return 是否已处理
     */
    private boolean dismissReplyTool() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ReplyToolFragment replyTool = (ReplyToolFragment) fm.findFragmentByTag("reply_tool_fragment");
        boolean handled = false;
        // Only bar mode 1 counts. A missing tool or any other mode leaves handled false, so normal
        // back navigation proceeds.
        if (replyTool != null && replyTool.getBarMode() == 1) {
            replyTool.onDiscardClicked();
            handled = true;
        }
        return handled;
    }
}
