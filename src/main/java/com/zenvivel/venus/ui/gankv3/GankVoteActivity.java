package com.zenvivel.venus.ui.gankv3;

import com.zenvivel.venus.base.BaseActivity;
import android.support.v7.a.a_2;

public class GankVoteActivity extends BaseActivity {
    @Override
    protected void initContent() {
        super.initContent();

        a_2 ab = getSupportActionBar();
        ab.a("投票");

        ab.d(true);
        ab.b(true);
        ab.c(true);
        addFragment(this, GankVoteFragment.class.getName(), null, "GankVoteFragment", android.R.id.content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The fragment is removed by the same tag it was added with, after super.onDestroy.
        removeFragment("GankVoteFragment");
    }
}
