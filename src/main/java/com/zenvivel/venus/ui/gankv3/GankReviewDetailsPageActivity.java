/*
 * Shows answer details by adding ReviewDetailFragment with the intent's extras as its arguments.
 * The back key and the up button first collapse a reply tool in bar mode 1, the same way
 * FmActivity does.
 */
package com.zenvivel.venus.ui.gankv3;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;

import com.zenvivel.venus.base.BaseActivity;

/**
 * 答案详情
 *
 */
public class GankReviewDetailsPageActivity extends BaseActivity {

   @Override
    protected void initContent() {
        super.initContent();
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(true);
        ab.setIcon(new BitmapDrawable());
        ab.setTitle("返回");
        // Extras are handed over unchanged; if the intent has none, getExtras returns null and the
        // fragment gets no arguments.
        Bundle args = getIntent().getExtras();
        addFragment(this, ReviewDetailFragment.class.getName(), args, "GankReviewDetailsPageFragmet", android.R.id.content);
    }

    @Override
    protected void onNavigateBack() {
        if (!dismissReplyTool()) {
            super.onNavigateBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the reply tool was collapsed, the key is not passed on to super.onKeyDown.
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
        // A missing tool or any bar mode other than 1 leaves handled false, so normal back
        // navigation runs.
        if (replyTool != null && replyTool.getBarMode() == 1) {
            replyTool.onDiscardClicked();
            handled = true;
        }
        return handled;
    }
}
