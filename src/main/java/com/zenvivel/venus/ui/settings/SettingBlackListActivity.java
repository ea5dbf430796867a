package com.zenvivel.venus.ui.settings;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.MenuItem;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.UsercenterBlacklist;
import com.zenvivel.venus.model.UsercenterBlacklist.UsercenterBlacklistDataLists;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.EmptyViewProvider;
import com.zenvivel.venus.widget.HDListFragment;
import com.zenvivel.venus.widget.PullStateListener;
import com.zenvivel.venus.widget.ScrollFinishListener;

/**
 * Shows the user's blacklist. The action-bar button opens BlackListChangeActivity, and a RESULT_OK
 * reply refreshes the list.
 */
public class SettingBlackListActivity extends BaseActivity {

    HDListFragment listFragment;
    PullStateListener listListener = new SettingBlackListScrollListener(this);
    BaseListAdapter<UsercenterBlacklistDataLists> loader = new SettingBlackListAdapter(this, this);
    protected Dialog dialog;
    ScrollFinishListener refreshListener = new BlackListScrollListener2(this);
    EmptyViewProvider emptyViewListener = new EmptyViewFactory(this);

    @Override
    protected void init() {
        super.init();
        findViews();
    }

    private void findViews() {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setIcon(new BitmapDrawable());
        actionBar.setTitle("黑名单设置");
        listFragment = (HDListFragment) getSupportFragmentManager().findFragmentByTag("setting_black_list");
        listFragment.getRefreshListView().setOnRefreshListener(refreshListener);
        listFragment.setAdapter(loader);
        listFragment.setSearchMode(false);
        listFragment.getRefreshListView().setDivider(null);
        listFragment.getRefreshListView().setOnEmptyViewListener(emptyViewListener);

        // The first load is an init load, which always requests start page -1.
        loadBlacklist(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item = menu.add(0, R.id.home_bar_right, 0, "增加");
        android.support.v4.view.MenuItemCompat.setShowAsAction(item, 2);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
        case R.id.home_bar_right:
            // Request code 1 must match the case handled in onActivityResult.
            startActivityForResult(new Intent(this,
                    BlackListChangeActivity.class), 1);
            break;

        default:
            break;
        }
        return true;
    }

    void loadBlacklist(boolean isInit) {

        ApiAsyncTask<UsercenterBlacklist> task = new BlackListCallback(this,
                this, isInit);

        UsercenterBlacklist.Input input = new UsercenterBlacklist.Input();
        if (!isInit) {
            // Paging continues from the adapter's highlight index, e.g. index 4 requests page 5.
            input.setStartpage(loader.getHighlightIndex() + 1);
        } else {
            input.setStartpage(-1);
        }
        // Offset is always sent as -1, for both init and paged loads.
        input.setOffset(-1);

        task.send("usercenter/blacklist", input);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as backing out of the search screen, leaves the list
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 1:

                listFragment.getRefreshListView().startRefresh();
                break;

            default:
                break;
            }
        }
    }
}
