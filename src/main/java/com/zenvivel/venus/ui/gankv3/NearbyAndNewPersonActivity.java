package com.zenvivel.venus.ui.gankv3;

import android.support.v7.app.ActionBar;

import com.zenvivel.venus.base.BaseActivity;

/**
 * Nearby topics and people (EXTRA_TYPE 0, NearbyTopicsFragment) or new users and their topics
 * (EXTRA_TYPE 1, TopicListFragment2).
 */
public class NearbyAndNewPersonActivity extends BaseActivity {

    public static final String EXTRA_TYPE = "extra_type";

    @Override
    protected void initContent() {
        super.initContent();
        int type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        ActionBar ab = getSupportActionBar();
        ab.setTitle(type == 0 ? "附近" : "新人");
        ab.setDisplayShowTitleEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        String fragment = type == 0 ? NearbyTopicsFragment.class.getName() : TopicListFragment2.class.getName();
        addFragment(this, fragment, null, "nearby_and_new_person", android.R.id.content);
    }
}
