/*
 * Hosts the posting editor, GetGankStep2Fragment, inside layout_list and guards leaving it. Both
 * the up button and the back key open a discard popup instead of closing. The popup's positive
 * button is a GetGankCloseListener built with this activity, and discardDialog holds the latest
 * popup.
 */
package com.zenvivel.venus.ui.gankv3;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.PopupConfig;

/**
 * 发内容
 *
 */
public class GetGankNewActivity extends BaseActivity {

    protected Dialog discardDialog;

    @Override
    protected void initLayout() {
        super.initLayout();

        // This layout must contain R.id.layout_list, the container that initContent adds the
        // editor fragment to.
        setContentView(R.layout.list_layout);
    }

    @Override
    protected void initContent() {
        super.initContent();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setIcon(new BitmapDrawable());
        getSupportActionBar().setTitle("");

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The intent's extras pass straight through as the fragment's arguments.
        Bundle b = getIntent().getExtras();
        // The add is skipped when the fragment manager already restored the editor after
        // recreation, which avoids a second copy.
        if (getSupportFragmentManager().findFragmentByTag("get_gank_new") == null) {
            ft.add(R.id.layout_list, Fragment.instantiate(this, GetGankStep2Fragment.class.getName(), b), "get_gank_new").commit();
        }
    }

    @Override
    protected void onNavigateBack() {
        showDiscardDialog();
    }

    /**
     * 弹出是否放弃对话框
     */
    private void showDiscardDialog() {
        PopupConfig config = new PopupConfig();
        config.setNegativeText("您确定要放弃编辑吗？");
        config.setPositiveListener(new GetGankCloseListener(this));

        // A null result, or a dialog that is already showing, is left alone.
        discardDialog = showPopup(config);
        if (discardDialog != null && !discardDialog.isShowing()) {
            discardDialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Every back press is consumed here, so the back key never closes the activity directly;
        // other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDiscardDialog();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
