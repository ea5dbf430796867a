/*
 * Shows a paged list from feeds/getuplist under the title 喜欢过的. findViews reads the request keys
 * (rtype, ftype, frtype, frid, rid, crid) from the intent extras. loadFeeds sends them with start
 * page -1 for a refresh, or the adapter's current page plus one when loading more, and
 * FeedUplistCallback fills the list. The screen reuses the blacklist layout and its fragment tag
 * and removes that fragment in onDestroy. The numeric keys are saved and restored across
 * recreation.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.FeedsGetuplist;
import com.zenvivel.venus.model.FeedsGetuplist.FeedsGetuplistDataLists;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.HDListFragment;
import com.zenvivel.venus.widget.PullStateListener;
import com.zenvivel.venus.widget.ScrollFinishListener;

public class FeedUplistActivity extends BaseActivity
{
    HDListFragment listFragment;
    private int rType;
    private int feedType;
    private int feedRequestType;
    private int feedRequestId;
    private int requestId;
    private String crid;

    PullStateListener scrollListener = new  FeedUplistLoadMoreListener(this);
    BaseListAdapter<FeedsGetuplistDataLists> listCallback = new VisitorsAdapter(this, this);
    ScrollFinishListener refreshListener = new LoadMoreListener2(this);

    @Override
    protected void setupViews()
    {
        super.setupViews();

        findViews();

    }



    private void findViews()
    {
        Intent intent = getIntent();
        if (intent != null)
        {
            rType = intent.getIntExtra("rtype", 0);
            feedType = intent.getIntExtra("ftype", 0);
            feedRequestType = intent.getIntExtra("frtype", 0);
            feedRequestId = intent.getIntExtra("frid", 0);
            requestId = intent.getIntExtra("rid", 0);
            // getStringExtra returns null when the extra is absent, and that null is passed on to
            // setCrid.
            crid = intent.getStringExtra("crid");

        }
        android.support.v7.app.ActionBar mActionBarHelper = getSupportActionBar();
        mActionBarHelper.setDisplayShowTitleEnabled(true);
        mActionBarHelper.setTitle("喜欢过的");
        mActionBarHelper.setDisplayHomeAsUpEnabled(true);
        mActionBarHelper.setIcon(new BitmapDrawable());

        // The layout is settingblacklist, so the list fragment is found under that layout's tag.
        listFragment = (HDListFragment) getSupportFragmentManager().findFragmentByTag("setting_black_list");
        listFragment.getListView().setOnScrollStateChangedListener(this);
        listFragment.getListView().setOnRefreshListener(refreshListener);
        listFragment.setListAdapter(listCallback);
        listFragment.setListShown(false);

        listFragment.getListView().setDivider(null);
        listFragment.getListView().setSelector(new ColorDrawable(Color.TRANSPARENT));

        listFragment.getListView().setOnItemClickListener(new FeedUplistItemClickListener(this));

        // The first load counts as a refresh, so it asks for start page -1.
        loadFeeds(true);

    }

    @Override
    protected void initContentView()
    {
        setContentView(R.layout.settingblacklist);
    }

    void loadFeeds(boolean refresh)
    {
        ApiAsyncTask<FeedsGetuplist> apiAsync = new FeedUplistCallback(this, this,
                refresh);
        FeedsGetuplist.Input params = new FeedsGetuplist.Input();

        params.setRtype(rType);

        // ftype and frtype are only set when rtype is 100; for any other rtype they stay unset in
        // the input.
        if (rType == 100)
        {
            params.setFtype(feedType);
            params.setFrtype(feedRequestType);

        }
        params.setFrid(feedRequestId);
        params.setRid(requestId);
        params.setCrid(crid);
        // -1 for a refresh; otherwise the next page, so an adapter on page 2 asks for startpage 3.
        int currentPage = -1;
        if (!refresh)
        {
            currentPage = listCallback.getCurrentPage() + 1;
        }
        params.setStartpage(currentPage);

        apiAsync.request("feeds/getuplist", params);
    }

    @Override
    protected void onDestroy()
    {
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        // commitAllowingStateLoss because onDestroy can run after state is saved, where a plain
        // commit throws.
        Fragment toc = fm.findFragmentByTag("setting_black_list");
        if (toc != null)
            fm.beginTransaction().remove(toc).commitAllowingStateLoss();
        super.onDestroy();
    }



    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putInt("frid", feedRequestId);
        outState.putInt("frtype", feedRequestType);
        outState.putInt("ftype", feedType);
        outState.putInt("rid", requestId);
        outState.putInt("rtype", rType);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState)
    {
        super.restoreState(savedInstanceState);
        // Restores only the int keys, defaulting to 0 like the intent reads.
        if (savedInstanceState != null)
        {
            feedRequestId = savedInstanceState.getInt("frid", 0);
            feedRequestType = savedInstanceState.getInt("frtype");
            feedType = savedInstanceState.getInt("ftype", 0);
            requestId = savedInstanceState.getInt("rid", 0);
            rType = savedInstanceState.getInt("rtype", 0);
        }
    }
}
