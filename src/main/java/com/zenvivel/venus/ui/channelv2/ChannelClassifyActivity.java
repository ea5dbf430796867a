/*
 * Shows the category list and lets the user pick one for a channel. The intent chooses the mode.
 * When classify_type is false, a confirm menu item appears. On confirm, create mode returns the
 * chosen name and id to the caller, and otherwise fm/setcategory is sent for channelId. categoryId
 * starts at 0 and classifyName starts from the intent, and the confirm step reads both. Most
 * fields survive a state save.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.FmGetcategory;
import com.zenvivel.venus.model.FmGetcategory.FmGetcategoryData;
import com.zenvivel.venus.model.FmSetcategory;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.HDListFragment;

public class ChannelClassifyActivity extends BaseActivity {

    HDListFragment listFragment;

    private int channelId;
    /**
     * true means browsing only, with no confirm item. false adds the confirm item and a different
     * action bar title.
     */
    boolean isClassifyType = true;
    /**
     * Selects what confirm does: return a result to the caller, or save the category on the
     * server.
     */
    private boolean isCreate = false;
    String classifyName = "";
    String classifyColor = "";
    /**
     * Sent as the category id on confirm, so confirming before any change uses 0.
     */
    int categoryId = 0;

    BaseListAdapter<FmGetcategoryData> categoryLoader
            = new ClassifyAdapter(this, this);

    @Override
    protected void setupLayout() {
        setContentView(R.layout.settingblacklist);
    }

    @Override
    protected void onInit() {
        super.onInit();
        findViews();
    }

    private void findViews() {
        Intent intent = getIntent();
        // Missing extras fall back to classify_type true, channel_id 0 and create false.
        // classifyName becomes null if its extra is absent.
        if (intent != null) {
            isClassifyType = intent.getBooleanExtra("classify_type", true);
            channelId = intent.getIntExtra("channel_id", 0);
            classifyName = getIntent().getStringExtra("classify_name");
            isCreate = getIntent().getBooleanExtra("classify_create", false);
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setIcon(new BitmapDrawable());
        actionBar.setTitle(isClassifyType ? "分类" : "频道种类");

        // The list fragment must be declared with the "setting_black_list" tag. The same tag is
        // used to remove it in onDestroy.
        listFragment = (HDListFragment) getSupportFragmentManager()
                .findFragmentByTag("setting_black_list");
        listFragment.setListAdapter(categoryLoader);
        listFragment.setListShown(false);
        listFragment.getListView().setDivider(null);
        listFragment.getListView().setSelector(new ColorDrawable(0));

        loadCategories();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The confirm item is added only when isClassifyType is false, so in browse mode the
        // home_bar_right case below is never reached.
        if (!isClassifyType) {
            MenuItem menuItem = menu
                    .add(0, R.id.home_bar_right, 0, "确定");
            android.support.v4.view.MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        switch (item.getItemId()) {
            case R.id.home_bar_right:
                // In create mode nothing is sent to the server. The caller receives
                // "classify_name" and "classify_id" with RESULT_OK and the screen closes.
                if (isCreate) {
                    Intent intent = new Intent();
                    intent.putExtra("classify_name", classifyName);
                    intent.putExtra("classify_id", categoryId);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // In edit mode the category is saved through fm/setcategory while a progress
                    // message shows, and ClassifySetCallback handles the reply.
                    ApiAsyncTask<FmSetcategory> loader = new ClassifySetCallback(this, this);
                    FmSetcategory.Input input = new FmSetcategory.Input();
                    input.setFmid(channelId);
                    input.setCategoryid(categoryId);
                    loader.sendWithActivity("fm/setcategory", input, this, "设置中...");
                }
                break;
        }

        return true;
    }

    private void loadCategories() {
        ApiAsyncTask<FmGetcategory> loader = new ClassifyLoadCallback(
                this, this);
        // Categories are requested with an empty input, so the list does not depend on channelId.
        loader.send("fm/getcategory", new FmGetcategory.Input());
    }

    @Override
    protected void onDestroy() {
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm
                .findFragmentByTag("setting_black_list");
        if (fragment != null) {
            fm.beginTransaction()
                    .remove(fragment).commitAllowingStateLoss();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // isCreate is not saved. After a restore it keeps its field default, false.
        outState.putString("classify_name", classifyName);
        outState.putInt("classify_id", categoryId);
        outState.putInt("channel_id", channelId);
        outState.putBoolean("classify_type", isClassifyType);
        outState.putString("channel_classify_color", classifyColor);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        if (savedInstanceState != null) {
            channelId = savedInstanceState.getInt("channel_id", 0);
            // categoryId falls back to its current value, and isClassifyType falls back to true
            // when its key is missing.
            categoryId = savedInstanceState.getInt("classify_id", categoryId);
            classifyName = savedInstanceState.getString("classify_name");
            isClassifyType = savedInstanceState.getBoolean("classify_type", true);
            classifyColor = savedInstanceState.getString("channel_classify_color");
        }
    }

}
