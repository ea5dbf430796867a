/*
 * Shows gifts and likes by adding GiftAndPraiseFragment full-screen under an up-enabled action bar
 * with an empty icon, passing the intent's extras unchanged as its arguments.
 */
package com.zenvivel.venus.ui.gankv3;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.zenvivel.venus.base.BaseActivity;

/**
 * 礼物与赞
 *
 */
public class GiftAndPraiseActivity extends BaseActivity {
    @Override
    protected void initContent() {
        super.initContent();
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setTitle("礼物与赞");
        ab.setIcon(new BitmapDrawable());
        // args is null when the intent carries no extras.
        Bundle args = getIntent().getExtras();
        addFragment(this, GiftAndPraiseFragment.class.getName(), args, "GiftAndPraiseFragment", android.R.id.content);
    }
}
