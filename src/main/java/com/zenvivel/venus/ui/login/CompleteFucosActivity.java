/*
 * Lets a user pick recommended accounts to follow and follow them in one batch request.
 * onCreateContent finds the list fragment, fetches feeds/getpushlist through FocusListCallback and
 * wires the refresh button. The refresh menu item runs the same fetch again after clearing the
 * adapter and checkStates. checkStates keeps one flag per list position, keyed by each check
 * button's id, and followBatch sends the chosen ids to feeds/followbatch behind a progress dialog.
 * Back opens a dialog instead of leaving.
 */
package com.zenvivel.venus.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.MenuItemCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CompoundButton;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.FeedsFollowbatch;
import com.zenvivel.venus.model.FeedsFollowbatch;
import com.zenvivel.venus.model.FeedsGetpushlist;
import com.zenvivel.venus.model.FeedsGetpushlist;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.HDListFragment;

import java.util.ArrayList;
import java.util.List;

public class CompleteFucosActivity extends BaseActivity {
    protected Dialog logoutDialog;
    /**
     * Indexed by list position, which setCheckState takes from the button id; cleared on each
     * refresh.
     */
    List<Boolean> checkStates;
    boolean loadingFlag = false;
    boolean tipShown = false;

    /**
     * Read from the extra_type extra; 0, the default, shows the up button.
     */
    int extraType = 0;

    HDListFragment focusListFragment;
    BaseListAdapter<FeedsGetpushlist.FeedsGetpushlistDataLists> feedAdapter = new FocusGridAdapter(
            this, this);


    @Override
    protected void onCreateContent() {
        super.onCreateContent();

        Intent intentExtra = getIntent();
        if (intentExtra != null) {
            extraType = intentExtra.getIntExtra("extra_type", 0);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(extraType == 0);

        getSupportActionBar().setIcon(new BitmapDrawable());
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("推荐关注");

        checkStates = new ArrayList<Boolean>();

        // The fragment is looked up, not created, so the layout must already contain an
        // HDListFragment with this tag.
        focusListFragment = (HDListFragment) getSupportFragmentManager().findFragmentByTag("tag_complete_focus_list");

        focusListFragment.setListAdapterShown(feedAdapter, false);
        focusListFragment.setListShown(false);
        finishGuide();

        findViewById(R.id.complete_focus_refresh_button).setOnClickListener(
                new CompleteFocusClickListener(this));

    }

    /**
     * targetIds is sent as a single string, and the progress text shows while the request runs.
     */
    final void followBatch(final String targetIds) {
        ApiAsyncTask<FeedsFollowbatch> followCallback = new FollowBatchCallback(this, this);

        FeedsFollowbatch.Input input = new FeedsFollowbatch.Input();
        input.setTargetid(targetIds);

        followCallback.sendWithActivity("feeds/followbatch", input, this, "关注中……");
    }

    /**
     * Only requests the list; FocusListCallback handles the reply.
     */
    final void finishGuide() {
        FeedsGetpushlist.Input input = new FeedsGetpushlist.Input();

        new FocusListCallback(this, this).send("feeds/getpushlist", input);
    }

    void setCheckState(final CompoundButton button, final boolean checked) {
        final int index = button.getId();
        // An id outside the current list, which covers any id while checkStates is empty, is
        // ignored.
        if ((index < 0) || (index >= checkStates.size())) {
            return;
        }

        if (checked) {
            checkStates.set(index, checked);
        } else {
            checkStates.set(index, checked);

        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // This item reuses the refresh button's id, and onOptionsItemSelected matches on that id.
        MenuItem changebatchItem = menu.add(0, R.id.complete_focus_refresh_button, 0, "换一批");
        MenuItemCompat.setShowAsAction(changebatchItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);

        MenuItem finishItem = menu.add("完成");
        finishItem.setOnMenuItemClickListener(new FollowMenuClickListener(this));
        MenuItemCompat.setShowAsAction(finishItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.complete_focus_refresh_button: {
                // The adapter is emptied and the list hidden before the new fetch, and the flags
                // are cleared so stale positions are not kept.
                feedAdapter.clear();
                focusListFragment.setListShown(false);
                finishGuide();
                checkStates.clear();
            }
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Search is consumed with no action. Back is consumed and opens a dialog whose negative
        // text is the logout string, showing it only if it is not already on screen. Other keys go
        // to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_SEARCH:

                break;
            case KeyEvent.KEYCODE_BACK:
                final PopupConfig config = new PopupConfig();
                config.setNegativeText(getString(R.string.logout));
                config.setPositiveListener(new CancelClickListener2(this));
                logoutDialog = showCommonDialog(config);
                if ((logoutDialog != null) && !logoutDialog.isShowing()) {
                    logoutDialog.show();
                }
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
