/*
 * Shows two tabs of listening records for one account, ListenPowerFragment first and
 * ImpactListFragment second, in a ViewPager driven by an AnimTabsView. The accountid extra picks
 * the account and defaults to the signed-in user, which also decides the tab titles. The medal_id
 * extra picks the opening page, and the first window focus syncs the tab strip to that page.
 */
package com.zenvivel.venus.ui.usercenter;

import com.zenvivel.venus.AppConfig;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;

import com.zenvivel.venus.R;
import com.zenvivel.venus.ui.argue.ListenPowerFragment;
import com.zenvivel.venus.ui.gankv2.ClassifySecondActivity;
import com.zenvivel.venus.ui.gankv2.TabInfo;
import com.zenvivel.venus.ui.gankv2.TabPagerAdapter;
import com.zenvivel.venus.widget.AnimTabsView;

import java.util.ArrayList;

public class ImpactAndListenActivity extends ClassifySecondActivity {

    String[] tabTitles = new String[2];
    private int accountId;
    private String avatarUrl;

    /**
     * A medal_id equal to defaultMedalId opens page 0. Any other value opens page 1, including
     * fallbackMedalId, which is used when the extra is absent.
     */
    private int defaultMedalId = 32;
    
    private int fallbackMedalId = 36;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.classifysecond);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    protected void onCreateContent() {

        accountId = getIntent().getIntExtra("accountid", AppConfig.accountId);
        avatarUrl = getIntent().getStringExtra("url");
        if (accountId == AppConfig.accountId) {
            tabTitles[0] = "我听过";
            tabTitles[1] = "听过我";
        } else {
            tabTitles[0] = "TA听过";
            tabTitles[1] = "听过TA";
        }
        ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
        TabInfo tabInfo;

        Bundle argsb = new Bundle();

        tabInfo = new TabInfo();
        Bundle listenArgs = new Bundle();
        // Both tabs get the same comment_type 11, account id and avatar; only the fragment class
        // differs.
        listenArgs.putInt("comment_type", 11);
        listenArgs.putInt("accountid", accountId);
        listenArgs.putString("avatar", avatarUrl);
        tabInfo.setArgs(listenArgs);
        tabInfo.setFragmentClass(ListenPowerFragment.class);
        tabs.add(tabInfo);

        tabInfo = new TabInfo();
        Bundle impactArgs = new Bundle();
        impactArgs.putInt("comment_type", 11);
        impactArgs.putInt("accountid", accountId);
        impactArgs.putString("avatar", avatarUrl);
        tabInfo.setArgs(impactArgs);
        tabInfo.setFragmentClass(ImpactListFragment.class);
        tabs.add(tabInfo);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // An offscreen limit equal to the tab count (2) keeps both fragments alive while
        // switching.
        viewPager.setOffscreenPageLimit(tabs.size());
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(),
                this, tabs));

        AnimTabsView mAnimTabsView = (AnimTabsView) findViewById(R.id.anim_tab_view);

        mAnimTabsView.addTab(tabTitles[0]);
        mAnimTabsView.addTab(tabTitles[1]);

        mAnimTabsView.setViewPager(viewPager);

        getSupportActionBar().setDisplayShowTitleEnabled(true);

        // The title starts as the first tab's even when page 1 opens; ImpactPageListener receives
        // later page changes.
        getSupportActionBar().setTitle(tabTitles[0]);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(new BitmapDrawable());
        mAnimTabsView.setOnPageChangeListener(new ImpactPageListener(this));

        if (getIntent().getIntExtra("medal_id", fallbackMedalId) == defaultMedalId) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(1);
        }

    }

    /**
     * Cleared on the first focus, so the tab strip is synced only once, after layout, to the page
     * onCreateContent selected.
     */
    boolean needsInitialSelect = true;

    void selectTab(int position) {
        ((AnimTabsView) findViewById(R.id.anim_tab_view)).onPageSelected(position);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (needsInitialSelect) {
            needsInitialSelect = false;
            selectTab(viewPager.getCurrentItem());
        }
    }

}
