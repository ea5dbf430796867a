/*
 * Shows the list of feed entries the user has blocked, paged from "feeds/getbypasslist" into a
 * list fragment declared in the settingblacklist layout. initContent sets up the action bar and
 * the fragment, then loads the first page. Further pages come through loadBlacklist(false),
 * starting at the page after the adapter's getHighlightIndex.
 */
package com.zenvivel.venus.ui.usercenter;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.FeedsGetbypasslist;
import com.zenvivel.venus.model.FeedsGetbypasslist;
import com.zenvivel.venus.model.FeedsGetbypasslist;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.HDListFragment;
import com.zenvivel.venus.widget.PullStateListener;
import com.zenvivel.venus.widget.ScrollFinishListener;

public class GetByPassActivity extends BaseActivity {

    HDListFragment listFragment;
    BaseListAdapter<FeedsGetbypasslist.FeedsGetbypasslistDataLists> loadCallback = new BlacklistAdapter(this,
            this);
    ScrollFinishListener refreshListener = new ByPassLoadMoreListener(this);
    PullStateListener scrollListener = new ByPassScrollListener(this);

    protected Dialog progressDialog;

    @Override
    protected void initLayout() {
        setContentView(R.layout.settingblacklist);
    }

    @Override
    protected void initContent() {
        super.initContent();
        setupListViews();
    }

    private void setupListViews() {

        ActionBar ah = getSupportActionBar();
        ah.setDisplayHomeAsUpEnabled(true);
        ah.setDisplayShowTitleEnabled(true);
        ah.setIcon(new BitmapDrawable());
        ah.setTitle("动态屏蔽列表");

        // The fragment must already exist under the tag "setting_black_list" from the layout; its
        // list starts hidden.
        listFragment = (HDListFragment) getSupportFragmentManager().findFragmentByTag("setting_black_list");
        listFragment.getListView().setOnRefreshListener(refreshListener);
        listFragment.setAdapter(loadCallback);
        listFragment.setListShown(false);
        listFragment.getListView().setDivider(null);
        loadBlacklist(true);
    }

    void loadBlacklist(boolean refresh) {
        ApiAsyncTask<FeedsGetbypasslist> api = new ByPassListCallback(this, listFragment, refresh);
        FeedsGetbypasslist.Input params = new FeedsGetbypasslist.Input();
        // A refresh sends -1 as the start page; loading more sends getHighlightIndex() + 1, so 4
        // becomes 5.
        params.setStartpage(refresh ? -1 : (loadCallback.getHighlightIndex() + 1));
        api.send("feeds/getbypasslist", params);
    }

    @Override
    protected void onDestroy() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag("setting_black_list");
        if (f != null)
            fm.beginTransaction().remove(f).commitAllowingStateLoss();
        super.onDestroy();
    }
}
