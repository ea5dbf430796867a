/*
 * Hosts GankVoteFragment full-screen under the "GankVoteFragment" tag with a titled action bar and
 * up navigation, and removes it by that tag on destroy.
 */
package com.zenvivel.venus.ui.gankv3;

import com.zenvivel.venus.base.BaseActivity;
import android.support.v7.app.ActionBar;

public class GankVoteActivity extends BaseActivity {
    @Override
    protected void initContent() {
        super.initContent();

        ActionBar ab = getSupportActionBar();
        ab.setTitle("投票");

        ab.setDisplayShowTitleEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        addFragment(this, GankVoteFragment.class.getName(), null, "GankVoteFragment", android.R.id.content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tag must match the one passed to addFragment in initContent.
        removeFragment("GankVoteFragment");
    }
}
