/*
 * Shows the user's downloads and favourites as two tabs, DownloadListFragment and
 * FavouriteFragment, in a DispatchTouchViewPager linked to an AnimTabsView, opening on downloads.
 * The activity registers itself as the tab view's page listener. Its page callbacks are empty, so
 * page changes trigger nothing in this class.
 */
package com.zenvivel.venus.ui.usercenter;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.ui.gankv2.TabInfo;
import com.zenvivel.venus.ui.gankv3.DownloadListFragment;
import com.zenvivel.venus.widget.AnimTabsView;
import com.zenvivel.venus.widget.DispatchTouchViewPager;

import java.util.ArrayList;

public class MyFavouriteActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener {
    protected DispatchTouchViewPager viewPager;

    @Override
    protected void onInitContent() {
        super.onInitContent();
        getSupportActionBar().setTitle("我的下载/收藏");
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(new BitmapDrawable());
        ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
        TabInfo tabInfo;

        Bundle argsb = new Bundle();

        tabInfo = new TabInfo();
        // Each tab gets its own empty Bundle, so neither fragment receives arguments.
        argsb = new Bundle();
        tabInfo.setArgs(argsb);
        tabInfo.setFragmentClass(DownloadListFragment.class);
        tabs.add(tabInfo);

        tabInfo = new TabInfo();
        argsb = new Bundle();
        tabInfo.setArgs(argsb);
        tabInfo.setFragmentClass(FavouriteFragment.class);
        tabs.add(tabInfo);

        viewPager = (DispatchTouchViewPager) findViewById(R.id.view_pager);
        // An offscreen limit equal to the tab count (2) keeps both lists alive when switching.
        viewPager.setOffscreenPageLimit(tabs.size());
        viewPager.setAdapter(new UserCenterTabAdapter(getSupportFragmentManager(), this,
                tabs));
        viewPager.setDispatch(false);
        AnimTabsView mAnimTabsView = (AnimTabsView) findViewById(R.id.anim_tab_view);
        mAnimTabsView.addTab("下载");
        mAnimTabsView.addTab("收藏");
        mAnimTabsView.setViewPager(viewPager);
        viewPager.setCurrentItem(0);

        mAnimTabsView.setOnPageChangeListener(this);
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.favourite_fm_gank);

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

}
