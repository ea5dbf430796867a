/*
 * Lists who gave one gift item, the item id coming from the "item_id" extra, in the shared
 * "setting_black_list" list fragment. loadDetails titles the screen, binds detailsAdapter and
 * starts the first page. loadGiftWallDetails fetches later pages based on the adapter's highlight
 * index. Tapping a record opens the related question or chat screen, chosen by its questiontype.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.UsercenterGiftwalldetails;
import com.zenvivel.venus.model.UsercenterGiftwalldetails.UsercenterGiftwalldetailsDataItems;
import com.zenvivel.venus.ui.chat.ChatActivity;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.EmptyViewProvider;
import com.zenvivel.venus.widget.HDListFragment;
import com.zenvivel.venus.widget.PullStateListener;
import com.zenvivel.venus.widget.ScrollFinishListener;

public class GiftWallDetailsActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    HDListFragment listFragment;

    private int itemId;

    private LinearLayout checkLayout;

    /**
     * Shares the settingblacklist layout with the gift wall screen, so its tab row is hidden here.
     */
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.settingblacklist);
        checkLayout = (LinearLayout) findViewById(R.id.checkLinear);
        checkLayout.setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        super.initViews();
        loadDetails();
    }

    private void loadDetails() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setIcon(new BitmapDrawable());
        // The title is the "item_name" extra followed by 赠送记录.
        actionBar.setTitle(getIntent().getStringExtra("item_name") + "赠送记录");
        itemId = getIntent().getIntExtra("item_id", 0);
        listFragment = (HDListFragment) getSupportFragmentManager().findFragmentByTag(
                "setting_black_list");
        listFragment.getListView().setOnScrollStateChangedListener(this);
        // refreshListener, a GiftWallDetailsLoadMoreListener, becomes the list's refresh listener.
        listFragment.getListView().setOnRefreshListener(refreshListener);
        listFragment.setListAdapter(detailsAdapter);
        listFragment.setListShown(false);
        listFragment.getListView().setDivider(null);
        listFragment.getListView().setOnItemClickListener(this);
        listFragment.getListView().setSelector(new ColorDrawable(0));
        loadGiftWallDetails(true);
    }

    /**
     * A first load sends start page -1; later loads send one past
     * detailsAdapter.getHighlightIndex(), so an index of 4 gives page 5. itemId must already be
     * set by loadDetails.
     */
    void loadGiftWallDetails(boolean isPreloading) {
        ApiAsyncTask<UsercenterGiftwalldetails> giftwallTask = new GiftWallDetailsCallback(this,
                listFragment, isPreloading);
        UsercenterGiftwalldetails.Input input = new UsercenterGiftwalldetails.Input();
        if (!isPreloading) {
            input.setStartpage(detailsAdapter.getHighlightIndex() + 1);
        } else {
            input.setStartpage(-1);
        }
        input.setItemid(itemId);
        giftwallTask.send(
                "usercenter/giftwalldetails", input);
    }

    /**
     * commitAllowingStateLoss avoids the IllegalStateException that commit() throws once state has
     * been saved.
     */
    @Override
    protected void onDestroy() {
        FragmentManager mgr = getSupportFragmentManager();
        Fragment detailsFragment = mgr.findFragmentByTag("setting_black_list");
        if (detailsFragment != null) {
            mgr.beginTransaction().remove(detailsFragment).commitAllowingStateLoss();
        }

        super.onDestroy();
    }

    /**
     * Created with the activity, so loadGiftWallDetails can read its highlight index before any
     * load.
     */
    BaseListAdapter<UsercenterGiftwalldetailsDataItems> detailsAdapter = new DynamicListAdapter(
            this, this);

    PullStateListener scrollListener = new GiftWallDetailsScrollListener(this);

    ScrollFinishListener refreshListener = new GiftWallDetailsLoadMoreListener(this);

    EmptyViewProvider pendingListener = new GiftWallDetailsEmptyViewFactory(this);

    /**
     * Reads the row through parent's adapter, so the position matches what the list view shows.
     * Type 21 opens GankActivity with question_type 2. Type 23 opens ChatActivity with the giver's
     * profile and the thread. Any other type opens GankActivity with question_type 1 for type 1
     * and 2 otherwise; type 5, for example, gives 2.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        UsercenterGiftwalldetailsDataItems data =
                (UsercenterGiftwalldetailsDataItems) parent.getAdapter()
                        .getItem(position);
        int type = data.questiontype;
        Intent intent = null;
        // entries of type 83 open nothing
        if (type!=83) {
            if (type == 21) {
                intent = new Intent(this, GankActivity.class);
                intent.putExtra("question_id", data.questionid);
                intent.putExtra("question_type", 2);
            } else if (type == 23) {
                intent = new Intent(this, ChatActivity.class);
                intent.putExtra("accountid", data.from.accountid);
                intent.putExtra("avatar", data.from.avatar);
                intent.putExtra("nickname", data.from.nickname);
                intent.putExtra("viptypeid", data.from.viptypeid);
                intent.putExtra("kind", data.from.kind);
                intent.putExtra("thread", data.thread);
            }else{
                intent = new Intent(this, GankActivity.class);
                intent.putExtra("question_id", data.questionid);
                intent.putExtra("question_type", type == 1 ? 1 : 2);
            }
            if (intent != null) {
                startActivity(intent);
            }
        }
    }
}
