/*
 * Manages a channel's blacklist. It loads the entries into a list fragment and adds a user by
 * nickname. findViews binds the "hd_list_fragment" list to BlacklistAdapter and loads the list
 * once. loadBlacklist sends fm/userblacklist for channelId. The add button first checks the typed
 * nickname, then looks up the account id through users/getaccountid, and AccountIdLookupCallback
 * handles the result. channelId is saved and restored, and the list fragment is removed in
 * onDestroy.
 */
package com.zenvivel.venus.ui.channelv2;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.FmUserblacklist;
import com.zenvivel.venus.model.FmUserblacklist.FmUserblacklistDataItems;
import com.zenvivel.venus.model.UsersGetaccountid;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.EmptyViewProvider;
import com.zenvivel.venus.widget.HDListFragment;
import com.zenvivel.venus.widget.ScrollFinishListener;

public class ChannelBlacklistActivity extends BaseActivity {

    int channelId;
    EditText nicknameInput;

    HDListFragment listFragment;
    /**
     * Holds the loaded entries. The add handler also scans it for duplicate nicknames.
     */
    BaseListAdapter<FmUserblacklistDataItems> blacklistLoader
            = new BlacklistAdapter(this, this);

    private TextView addButton;

    EmptyViewProvider emptyListener = new BlacklistEmptyViewFactory(this);
    /**
     * Registered as the list view's refresh listener, so list refresh events reach
     * BlacklistLoadMoreListener.
     */
    ScrollFinishListener refreshListener = new BlacklistLoadMoreListener(this);

    @Override
    protected void onInit() {
        super.onInit();
        findViews();
    }

    private void findViews() {
        channelId = getIntent().getIntExtra("channel_id", 0);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setIcon(new BitmapDrawable());
        actionBar.setTitle("黑名单");

        nicknameInput = (EditText) findViewById(R.id.black_item_edit);
        addButton = (TextView) findViewById(R.id.black_list_add);
        addButton.setOnClickListener(this);

        listFragment = (HDListFragment) getSupportFragmentManager()
                .findFragmentByTag("hd_list_fragment");
        listFragment.getListView().setOnRefreshListener(refreshListener);
        listFragment.setListAdapter(blacklistLoader);
        listFragment.setListShown(false);
        listFragment.getListView().setDivider(null);

        loadBlacklist(true);
    }

    /**
     * The request carries only the channel id. The reset flag goes to the callback and does not
     * change what is sent.
     */
    void loadBlacklist(boolean reset) {
        ApiAsyncTask<FmUserblacklist> loader = new BlacklistLoadCallback(
                this, this, reset);
        FmUserblacklist.Input input = new FmUserblacklist.Input();
        input.setFmid(channelId);
        loader.send("fm/userblacklist", input);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.black_list_add:
                // Hides the soft keyboard from whichever view has focus before validating. It is
                // skipped when nothing has focus.
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) view
                            .getContext()
                            .getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Whitespace-only input such as "   " trims to length 0 and is rejected with a
                // toast.
                if (nicknameInput.getText().toString().trim().length() <= 0) {
                    CommonUtils.showToast(ChannelBlacklistActivity.this,
                            "昵称不能为空");
                    return;
                }
                // The duplicate check compares the untrimmed text for exact equality, and only
                // against entries already loaded in the adapter.
                for (int i = 0; i < blacklistLoader.getItems().size(); i++) {
                    if (nicknameInput.getText().toString()
                            .equals(blacklistLoader.getItem(i).nickname)) {
                        CommonUtils.showToast(ChannelBlacklistActivity.this,
                                "该用户已在黑名单中，不能重复添加");
                        return;
                    }
                }

                // The nickname itself is sent, untrimmed, to find the account id. The follow-up
                // step is left to AccountIdLookupCallback.
                ApiAsyncTask<UsersGetaccountid> loader = new AccountIdLookupCallback(
                        this, this);
                UsersGetaccountid.Input input = new UsersGetaccountid.Input();
                input.setNickname(nicknameInput.getText().toString());
                loader.sendWithActivity("users/getaccountid", input,
                        this, null);
                break;
        }
    }
    protected Dialog dialog;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("channel_id", channelId);
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        if (savedInstanceState != null) {
            channelId = savedInstanceState.getInt("channel_id", 0);
        }
    }

    @Override
    protected void onDestroy() {
        // The list fragment is removed with commitAllowingStateLoss, because the state may already
        // be saved by this point.
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm
                .findFragmentByTag("hd_list_fragment");
        if (fragment != null) {
            fm.beginTransaction()
                    .remove(fragment).commitAllowingStateLoss();
        }
        super.onDestroy();
    }


}
