package com.zenvivel.venus.ui.gankv3;

import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;

/**
 * Posts of one tag (extras "tagID", "tagType"): a pager whose single page is a TagGankFragment.
 */
public class TagGankActivity extends BaseActivity {

    /** Set when this screen returns a result that the topic lists read. */
    public static boolean hasResult = false;
    /** Set when the user left this screen through the home button. */
    public static boolean homeClicked = false;

    @Override
    protected void initContent() {
        super.initContent();
        ActionBar ab = getSupportActionBar();
        ab.setTitle(getIntent().getStringExtra("tagType"));
        ab.setDisplayShowTitleEnabled(true);
        ab.setDisplayHomeAsUpEnabled(true);
        homeClicked = false;

        ViewPager pager = new ViewPager(this);
        pager.setId(R.id.view_pager);
        setContentView(pager);
        pager.setAdapter(new TagGankPagerAdapter(this, getSupportFragmentManager(), this));
    }

    @Override
    protected void onActionBarHomeClicked() {
        homeClicked = true;
        super.onActionBarHomeClicked();
    }
}
