/*
 * Shows the list of host-recruit posts and lets the user open a post, start a new one for one of
 * their channels, or check pending applications. onInit builds the action bar, binds the list
 * fragment to HostRecruitAdapter and its helper listeners, then loads the first page.
 * loadRecruitList sends the request, and HostRecruitListCallback receives the result. Tapping the
 * right menu item builds a bottom dialog with one button per channel in recruitData.fms.
 * showCommentBar and hideCommentBar add and remove the comment fragment. Both the back handling
 * and onDestroy look that fragment up by its tag.
 */
package com.zenvivel.venus.ui.channelv2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.FmHostrecruitlist;
import com.zenvivel.venus.model.FmHostrecruitlist.FmHostrecruitlistData;
import com.zenvivel.venus.model.FmHostrecruitlist.FmHostrecruitlistDataItems;
import com.zenvivel.venus.ui.gankv2.TranslucentBgFragment;
import com.zenvivel.venus.ui.gankv3.ReplyToolFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.EmptyViewProvider;
import com.zenvivel.venus.widget.HDListFragment;
import com.zenvivel.venus.widget.PullStateListener;
import com.zenvivel.venus.widget.ScrollFinishListener;

public class AllHostRecruitActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    /**
     * Tapped to open FmMyRecruitActivity for a result. findViews hides it with GONE.
     */
    LinearLayout recruitLayout;
    HDListFragment listFragment;
    TextView remainsText;

    /**
     * Created empty in findViews. The menu handler reads its fms list, and onActivityResult writes
     * its remains count.
     */
    FmHostrecruitlistData recruitData;

    EmptyViewProvider emptyListener = new AllHostEmptyViewFactory(this);

    /**
     * The list fragment's adapter. loadRecruitList reads its ids and highlight index to build the
     * next-page request.
     */
    BaseListAdapter<FmHostrecruitlistDataItems> recruitLoader = new HostRecruitAdapter(
            this, this);

    PullStateListener scrollListener = new ScrollLoadListener(this);
    /**
     * Registered as the list view's refresh listener in findViews.
     */
    ScrollFinishListener refreshListener = new RecruitLoadMoreListener(this);

    @Override
    protected void setupLayout() {
        setContentView(R.layout.fmanchorrecruit);

    }

    @Override
    protected void onInit() {
        super.onInit();
        findViews();
    }

    /**
     * The list fragment is found by the "black_list_change" tag, so the layout must declare it
     * with that tag or the lookup returns null. The first load starts before remainsText is looked
     * up.
     */
    private void findViews() {
        recruitData = new FmHostrecruitlistData();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setIcon(new BitmapDrawable());
        actionBar.setTitle("管理组招募");

        recruitLayout = (LinearLayout) findViewById(R.id.fmanchor_layout);

        recruitLayout.setOnClickListener(this);

        listFragment = (HDListFragment) getSupportFragmentManager()
                .findFragmentByTag("black_list_change");
        listFragment.getListView().setOnRefreshListener(refreshListener);
        listFragment.setListAdapter(recruitLoader);
        listFragment.setListShown(false);
        listFragment.getListView().setOnItemClickListener(this);
        listFragment.getListView().setOnEmptyViewListener(emptyListener);

        loadRecruitList(true);
        remainsText = (TextView) findViewById(R.id.fm_remains);
        recruitLayout.setVisibility(View.GONE);
    }

    MenuItem createMenuItem;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses R.id.home_bar_right, the same id that onOptionsItemSelected switches on, to open
        // the channel chooser.
        createMenuItem = menu
                .add(0, R.id.home_bar_right, 0, "新建");
        android.support.v4.view.MenuItemCompat.setShowAsAction(createMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        createMenuItem.setVisible(true);
        return true;
    }

    @Override
    protected void onBackAction() {
        // If the reply tool is open in mode 1, back discards it and the activity stays. Otherwise
        // the normal back action runs.
        if (!closeReplyTool()) {
            super.onBackAction();
        }
    }

    // Closes the reply tool when it is in mode 1; returns true if the back action was consumed.
    private boolean closeReplyTool() {
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction();
        boolean handled = false;
        ReplyToolFragment toolFragment = (ReplyToolFragment) fm
                .findFragmentByTag("reply_tool_fragment");
        // Returns false when there is no reply tool or its bar mode is anything other than 1, and
        // back then proceeds as usual.
        if (toolFragment != null) {
            if (toolFragment.getBarMode() == 1) {
                toolFragment.onDiscardClicked();
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the back key closed the reply tool, this returns false without calling
            // super.onKeyDown, so the base class never sees this key-down.
            if (closeReplyTool()) {
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        switch (item.getItemId()) {
            case R.id.home_bar_right:
                // Nothing happens until fms has at least one channel, so the dialog is never built
                // for an empty list.
                if (recruitData.fms.size() > 0) {
                    // Removes any open comment bar first, so the chooser dialog does not appear on
                    // top of it.
                    hideCommentBar();
                    // The dialog is built once and then reused. Its buttons list the channels that
                    // fms held on that first build.
                    if (channelDialog == null) {

                        channelDialog = new Dialog(this, R.style.showdialog);

                        channelDialog.setCancelable(true);
                        channelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                        LinearLayout layout = new LinearLayout(this);
                        layout.setBackgroundColor(getResources().getColor(
                                R.color.anchor_recruit_color));
                        layout.setOrientation(LinearLayout.VERTICAL);
                        layout.setGravity(Gravity.CENTER);

                        TextView textView = new TextView(this);
                        textView.setText("请选择您的频道");
                        textView.setTextColor(Color.WHITE);
                        textView.setGravity(Gravity.CENTER);
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT);
                        // The title gets a 10 dp top margin and no other margins.
                        layoutParams1.setMargins(
                                0,
                                CommonUtils.dpToPx((float) 10,
                                        AllHostRecruitActivity.this), 0, 0);
                        layoutParams1.gravity = Gravity.CENTER;
                        textView.setLayoutParams(layoutParams1);

                        layout.addView(textView);

                        ScrollView sView = new ScrollView(this);
                        layout.addView(sView);

                        LinearLayout channelClassify = new LinearLayout(this);
                        channelClassify.setOrientation(LinearLayout.VERTICAL);
                        channelClassify.setGravity(Gravity.CENTER);
                        sView.addView(channelClassify);

                        // There is one button per channel, labelled with the fm number and the
                        // title. The listener is given the loop index i, so button 0 maps to
                        // fms.get(0).
                        for (int i = 0; i < recruitData.fms.size(); i++) {
                            Button itemButton = new Button(this);
                            itemButton
                                    .setBackgroundResource(R.drawable.btn_login);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                    LayoutParams.MATCH_PARENT,
                                    LayoutParams.WRAP_CONTENT);
                            // Each button has 10 dp left and right margins and a 5 dp top margin,
                            // converted to pixels for the current screen.
                            layoutParams.setMargins(CommonUtils.dpToPx(
                                    (float) 10, this),
                                    CommonUtils.dpToPx((float) 5, this),
                                    CommonUtils.dpToPx((float) 10, this), 0);
                            itemButton.setText(recruitData.fms.get(i).fmnumber
                                    + "  " + recruitData.fms.get(i).title);
                            itemButton.setGravity(Gravity.CENTER);
                            itemButton.setLayoutParams(layoutParams);
                            channelClassify.addView(itemButton);

                            itemButton
                                    .setOnClickListener(new RecruitItemClickListener(AllHostRecruitActivity.this, i));
                        }

                        // 取消按钮
                        Button dismissBtn = new Button(this);
                        dismissBtn.setBackgroundResource(R.drawable.btn_login);
                        dismissBtn.setText("取消");
                        LinearLayout.LayoutParams layoutParamsBtn = new LinearLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT);
                        layoutParamsBtn.setMargins(
                                CommonUtils.dpToPx((float) 10, this),
                                CommonUtils.dpToPx((float) 5, this),
                                CommonUtils.dpToPx((float) 10, this), 0);
                        dismissBtn.setGravity(Gravity.CENTER);
                        dismissBtn.setLayoutParams(layoutParamsBtn);
                        channelClassify.addView(dismissBtn);

                        dismissBtn.setOnClickListener(new RecruitPopupDismissListener(AllHostRecruitActivity.this));

                        // The dialog is as wide as the default display and sits at the bottom of
                        // the window.
                        channelDialog
                                .setContentView(
                                        layout,
                                        new LayoutParams(
                                                this.getWindowManager()
                                                        .getDefaultDisplay()
                                                        .getWidth(),
                                                LayoutParams.WRAP_CONTENT));
                        channelDialog.getWindow().setGravity(Gravity.BOTTOM);
                    }

                    // The menu title is always non-empty, so the dialog is shown unless it is
                    // already visible.
                    if (createMenuItem.getTitle().toString().length() > 0) {
                        if (!channelDialog.isShowing()) {
                            channelDialog.show();
                        }
                    }
                }
                break;
        }

        return true;
    }

    Dialog channelDialog;

    /**
     * With reset set to true, the request asks for a fresh list by sending sinceid 0, maxid 0 and
     * startpage -1. With reset set to false, it continues from the adapter's state. For example, a
     * highlight index of 2 gives startpage 3, and the since and max ids come from getFirstId and
     * getSinceId. The reset flag is also handed to the callback.
     */
    void loadRecruitList(boolean reset) {
        ApiAsyncTask<FmHostrecruitlist> loader = new HostRecruitListCallback(
                this, this, reset);
        FmHostrecruitlist.Input input = new FmHostrecruitlist.Input();
        if (!reset) {
            input.setSinceid(recruitLoader.getFirstId());
            input.setMaxid(recruitLoader.getSinceId());
            input.setStartpage(recruitLoader.getHighlightIndex() + 1);
        } else {
            input.setSinceid(0L);
            input.setMaxid(0L);
            input.setStartpage(-1);
        }
        loader.send("fm/hostrecruitlist", input);
    }

    /**
     * The comment fragment is built with record_type 24 and an AllHostRecruitPublisher that
     * carries the account id, the apply flag and the recruit id. It is added over
     * android.R.id.content under "tag_comment_bottom_bar" and pushed onto the back stack, so
     * hideCommentBar's popBackStack removes it.
     */
    void showCommentBar(int accountid, boolean apply, int recuitId) {
        Bundle bundle = new Bundle();
        bundle.putInt("record_type", 24);
        TranslucentBgFragment fragment = (TranslucentBgFragment) Fragment
                .instantiate(this, TranslucentBgFragment.class.getName(), bundle);
        fragment.setReplyCallback(new AllHostRecruitPublisher(
                AllHostRecruitActivity.this, apply, recuitId, accountid));
        getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, fragment, "tag_comment_bottom_bar")
                .setCustomAnimations(R.drawable.photo_buttom_up, R.drawable.photo_buttom_down,
                        R.drawable.photo_buttom_up, R.drawable.photo_buttom_down)
                .addToBackStack((String) null).commit();
    }

    /**
     * Does nothing when no comment bar is present. Otherwise the reply tool is hidden before
     * the back stack is popped.
     */
    final void hideCommentBar() {
        TranslucentBgFragment ct = (TranslucentBgFragment) getSupportFragmentManager().findFragmentByTag(
                "tag_comment_bottom_bar");
        if (ct != null) {
            ct.hideReplyTool();
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fmanchor_layout:
                Intent intent = new Intent(AllHostRecruitActivity.this,
                        FmMyRecruitActivity.class);
                // Request code 1 is matched in onActivityResult.
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // The "count" extra defaults to 0 when absent. It is stored in recruitData and
                // also shown in remainsText.
                recruitData.setRemains(data.getIntExtra("count", 0));
                remainsText.setText(data.getIntExtra("count", 0) + "位副抬长等待您的审核呢！");
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The comment bar fragment is removed with commitAllowingStateLoss, because by destroy
        // time the state may already be saved and a plain commit would throw.
        android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm
                .findFragmentByTag("tag_comment_bottom_bar");
        if (fragment != null) {
            fm
                    .beginTransaction()
                    .remove(fragment).commitAllowingStateLoss();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The tapped row's item is taken from the list's own adapter, and its fmid is passed to
        // ChannelSingleActivity as "extra_fmid".
        FmHostrecruitlistDataItems itemData = (FmHostrecruitlistDataItems) parent.getAdapter()
                .getItem(position);
        Intent intent = new Intent(AllHostRecruitActivity.this, ChannelSingleActivity.class);
        intent.putExtra("extra_fmid", itemData.fmid);
        startActivity(intent);
    }

}
