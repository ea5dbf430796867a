/*
 * Hosts AtMessageListFragment full-screen under the "atmemsg" tag, with an up button, a titled
 * action bar and an empty BitmapDrawable as the icon.
 */
package com.zenvivel.venus.ui.gankv3;

import android.graphics.drawable.BitmapDrawable;

import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.ui.chat.AtMessageListFragment;
import android.support.v7.app.ActionBar;

/**
 * 跳转至"提到我的"activity类
 *
 */
public class AtMeMsgAcivity extends BaseActivity {

    @Override
    protected void initContent() {
        super.initContent();
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(true);
        // An empty drawable draws nothing, so only the up arrow and the title show.
        ab.setIcon(new BitmapDrawable());
        ab.setTitle("我的话题");
        addFragment(this, AtMessageListFragment.class.getName(), null, "atmemsg", android.R.id.content);
    }
}
