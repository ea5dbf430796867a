/*
 * Uses the same setup as GankVoteActivity but hosts VoteMoreFragment under "GankVoteListFragment",
 * and removes it by that tag after super.onDestroy.
 */
package com.zenvivel.venus.ui.gankv3;

import com.zenvivel.venus.base.BaseActivity;
import android.support.v7.app.ActionBar;

/**
 * 投票界面
 *
 */
public class GankVoteListActivity extends BaseActivity {

    @Override
    protected void initContent() {
        super.initContent();

        ActionBar ab = getSupportActionBar();
        ab.setTitle("投票");

        ab.setDisplayShowTitleEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        // This tag and the one in onDestroy must stay identical, since removal looks the fragment
        // up by tag.
        addFragment(this, VoteMoreFragment.class.getName(), null, "GankVoteListFragment", android.R.id.content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeFragment("GankVoteListFragment");
    }
}
