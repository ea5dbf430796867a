/*
 * Shows one category's channels in a pull-to-refresh list and keeps each row's icon up to date
 * when other screens report a change. findViews reads the title and category id from the launching
 * intent, connects the list fragment from the layout to the adapter and listeners, starts the
 * first load and registers with StateListenerHub. loadData builds each request, and its refresh
 * flag decides whether to start over or fetch the next page. onStateSaved patches a single row
 * when a type 1 bundle arrives, and onDestroy removes the registration and the fragment.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.FmViewcategory;
import com.zenvivel.venus.ui.commune.StateListener;
import com.zenvivel.venus.ui.commune.StateListenerHub;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.HDListFragment;
import com.zenvivel.venus.widget.PullStateListener;
import com.zenvivel.venus.widget.ScrollFinishListener;

/**
 * 分类详情页
 * 
 */
public class ChannelClassifyDetailActivity extends BaseActivity implements StateListener {

    /**
     * Looked up by tag in findViews rather than created here, so it is null until then.
     */
    HDListFragment listFragment;

    PullStateListener loadMoreListener = new ChannelClassifyDetailScrollListener(this);

    ScrollFinishListener refreshListener = new ChannelClassifyDetailLoadMoreListener(this);
    /**
     * Shared by findViews, loadData (for the next page number) and onStateSaved (for row updates).
     */
    BaseListAdapter<Common.FmItem> adapter = new ChannelFavoritAdapter(this, this);
    private int classifyId;
    private String title;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.settingblacklist);
    }

    @Override
    protected void initContent() {
        super.initContent();
        findViews();
    }

    private void findViews() {
        Intent it = getIntent();

        if (it != null) {
            title = it.getStringExtra("title");
            // A missing extra gives category 0; with no intent at all both fields keep their
            // defaults, a null title and 0.
            classifyId = it.getIntExtra("classify_id", 0);
        }

        ActionBar bar = getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setDisplayShowTitleEnabled(true);
        BitmapDrawable mBackgroundDrawable = new BitmapDrawable();
        bar.setIcon(mBackgroundDrawable);

        bar.setTitle(title);
        // The layout must declare the fragment under this tag, because the result is used on the
        // next line without a null check.
        listFragment = (HDListFragment)getSupportFragmentManager().findFragmentByTag("setting_black_list");
        listFragment.getRefreshListView().setOnRefreshListener(refreshListener);

        listFragment.setAdapter(adapter);
        // Automatic loading is off, so the first page is requested explicitly by loadData(true)
        // below.
        listFragment.setAutoLoad(false);
        listFragment.getRefreshListView().setDivider(null);
        listFragment.getRefreshListView().setSelector(new ColorDrawable(Color.TRANSPARENT));
        listFragment.getRefreshListView().setOnItemClickListener(new ChannelClassifyDetailItemClickListener(this));
        loadData(true);
        // From here on onStateSaved receives hub broadcasts; onDestroy removes this registration.
        StateListenerHub.getInstance().addListener(this);

    }

    void loadData(boolean refresh) {
        ApiAsyncTask<FmViewcategory> loadTask = new ChannelClassifyDetailLoadCallback(this, this, refresh);

        FmViewcategory.Input input = new FmViewcategory.Input();
        input.setCategoryid(classifyId);
        // A refresh sends -1; otherwise it asks for the page after the adapter's highlight index,
        // so an index of 2 requests page 3.
        input.setStartpage((refresh ? -1 : adapter.getHighlightIndex() + 1));

        loadTask.send("fm/viewcategory", input);
    }

    @Override
    protected void onDestroy() {
        StateListenerHub.getInstance().removeListener(this);
        FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentByTag("setting_black_list");
        if (f != null) {
            // Allowing state loss keeps this from throwing when the activity's state has already
            // been saved.
            fm.beginTransaction().remove(f).commitAllowingStateLoss();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("classify_id", classifyId);
        outState.putString("title", title);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            classifyId = savedInstanceState.getInt("classify_id", 0);
            title = savedInstanceState.getString("title");
        }
    }

    @Override
    public void onStateSaved(Bundle data) {
        int type = data.getInt("type");
        switch (type) {
            case 1:
                // getInt returns 0 when the key is absent, so a bundle without a position targets
                // the first row.
                int postion = data.getInt("channel_classify_detail_postion");
                String icon = data.getString("channel_icon");
                // Any exception from the lookup, the icon update or the refresh is printed and not
                // rethrown, so a position the adapter can't resolve leaves the list as it was.
                try {
                    Common.FmItem item = adapter.getItem(postion);
                    item.setIcon(icon);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
