/*
 * Shows the user's package of owned items in a pull-to-refresh list and lets them use items or buy
 * more currency. The list lives in an HDListFragment found by the tag "setting_black_list".
 * loadPackages sends "items/getpackage" and GetPackageCallback handles the reply. applyItemToken
 * sends "items/applytokenitem" through ApplyTokenCallback. Both balances are shown with thousands
 * separators, and the gold one is refreshed from the result of ShopsGetListActivity. Back presses
 * first collapse an expanded reply tool panel and leave the screen only when none is open.
 */
package com.zenvivel.venus.ui.shop;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.ItemsApplytokenitem;
import com.zenvivel.venus.model.ItemsGetpackage;
import com.zenvivel.venus.model.ItemsGetpackage.ItemsGetpackageDataItems;
import com.zenvivel.venus.ui.gankv3.ReplyToolFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.HDListFragment;
import com.zenvivel.venus.widget.PullStateListener;
import com.zenvivel.venus.widget.ScrollFinishListener;

import java.text.DecimalFormat;

public class GetPackageV2Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Its getCurrentPage gives the next page number in loadPackages, and onActivityResult edits or
     * removes its rows in place.
     */
    BaseListAdapter<ItemsGetpackageDataItems> listAdapter = new ShopItemAdapter(this, this);
    HDListFragment listFragment;
    ReplyToolFragment replyToolFragment;
    protected Dialog dialog;

    private TextView ybText;
    private TextView goldText;
    private TextView buyYbButton;

    @Override
    protected void setupContentView() {
        setContentView(R.layout.getpackage);
    }

    @Override
    protected void initContent() {
        super.initContent();
        findViews();
    }

    private void findViews() {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setIcon(new BitmapDrawable());
        actionBar.setTitle("包裹");

        // Looked up by tag rather than created here, so it must already be attached when
        // initContent runs; a null result would fail on the next line.
        listFragment = (HDListFragment) getSupportFragmentManager().findFragmentByTag("setting_black_list");
        listFragment.getRefreshListView().setOnScrollStateChangedListener(this);
        listFragment.getRefreshListView().setOnRefreshListener(refreshListener);
        listFragment.setAdapter(listAdapter);
        // With load-more off, loads come only from the refresh listener and the first call below.
        listFragment.setLoadMoreEnabled(false);

        listFragment.getRefreshListView().setDivider(null);
        listFragment.getRefreshListView().setSelector(new ColorDrawable(Color.TRANSPARENT));

        goldText = (TextView) findViewById(R.id.fb_txt);
        ybText = (TextView) findViewById(R.id.yb_txt);
        buyYbButton = (TextView) findViewById(R.id.shop_buyyb_btn);
        buyYbButton.setOnClickListener(this);

        // The pattern groups digits by thousands with no decimals, e.g. 1234567 becomes
        // "1,234,567".
        DecimalFormat df = new DecimalFormat(",###");
        // The fb_txt view shows the points balance and yb_txt shows the gold balance.
        goldText.setText(String.valueOf(df.format(userProfile.points)));
        ybText.setText(String.valueOf(df.format(userProfile.gold)));

        listFragment.getRefreshListView().setOnScrollListener(new FragmentScrollListener(this));

        // The first load is a refresh, so it asks for start page -1 rather than a page number.
        loadPackages(true);
    }

    void confirmUseItem(int position, final ItemsGetpackageDataItems item) {
        // Only items of type 1 get a confirmation popup; any other type does nothing here.
        if (item.type == 1) {
            PopupConfig popupConfig = new PopupConfig();
            popupConfig.setNegativeText("确认使用道具？");
            popupConfig.setCancelable(true);
            // The positive button hands the item and its list position to
            // GetPackageItemClickListener for the confirmed action.
            popupConfig.setPositiveListener(new GetPackageItemClickListener(this, item, position));
            dialog = createPopupDialog(popupConfig);
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    @Override
    protected void onNavigateBack() {
        if (!dismissReplyToolIfShown()) {
            super.onNavigateBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the reply panel was collapsed, super.onKeyDown is skipped, so the default back
        // handling does not close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dismissReplyToolIfShown()) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Closes the reply tool panel if it is open; returns whether it was closed. */
    private boolean dismissReplyToolIfShown() {
        android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction();
        ReplyToolFragment replyToolFragment = (ReplyToolFragment) fragmentManager.findFragmentByTag("reply_tool_fragment");
        // Bar mode 1 is the state treated as open; any other mode, or no fragment under the tag,
        // leaves navigation to the caller.
        if (replyToolFragment != null && replyToolFragment.getBarMode() == 1) {
            replyToolFragment.collapseBar();
            return true;
        }
        return false;
    }

    PullStateListener loadMoreListener = new GetPackageLoadMoreListener(this);
    ScrollFinishListener refreshListener = new GetPackageScrollListener(this);

    void loadPackages(final boolean refresh) {
        ApiAsyncTask<ItemsGetpackage> AsyncTask = new GetPackageCallback(this, listFragment, refresh);
        ItemsGetpackage.Input input = new ItemsGetpackage.Input();
        // A refresh sends -1; otherwise the adapter's current page plus one is sent, e.g. page 3
        // asks for 4.
        input.setStartpage(refresh ? -1 : listAdapter.getCurrentPage() + 1);
        AsyncTask.request("items/getpackage", input);
    }

    final void applyItemToken(int pos, int itemId, int itemType, int voiceTime) {

        // The row position, item type and id go to ApplyTokenCallback for handling the reply.
        ApplyTokenCallback applyTokenCallback = new ApplyTokenCallback(this, listFragment, pos, itemType, itemId);
        ItemsApplytokenitem.Input input = new ItemsApplytokenitem.Input();
        input.setItemid(itemId);

        // item 10 is sent with a voice recording
        if (itemId == 10) {
            input.setVoice(AppConfig.getRecordFilePath(this));
            input.setVoicetime(voiceTime);
        }

        // The activity and the in-progress text are passed along with the request.
        applyTokenCallback.request("items/applytokenitem", input, this, "使用中...");
    }

    /**
     * Pops only when the reply tool fragment is attached; the pop removes the top back-stack
     * entry.
     */
    final void removeReplyTool() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("reply_tool_fragment");
        if (fragment != null) {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.shop_buyyb_btn:
                intent = new Intent(this, ShopsGetListActivity.class);
                // Request code 2 is matched in onActivityResult to show the new gold balance.
                startActivityForResult(intent, 2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag("setting_black_list");
        if (fragment != null) {
            // commitAllowingStateLoss lets the removal go through after state has been saved,
            // where a plain commit would throw.
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        super.onDestroy();
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing, and data is read only past this point.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 2:
                DecimalFormat df = new DecimalFormat(",###");
                // A missing "gold" extra shows 0.
                int gold = data.getIntExtra("gold", 0);
                ybText.setText(String.valueOf(df.format(gold)));
                break;
            case 80:
                // The row at "pos" (0 if absent) loses one unit: a quantity of 3 becomes 2, while
                // a quantity of 1 removes the row.
                int position = data.getIntExtra("pos", 0);
                int itemNum = listAdapter.getItems().get(position).quantity;
                if (itemNum > 1) {
                    itemNum--;
                    listAdapter.getItems().get(position).setQuantity(itemNum);
                } else {
                    listAdapter.removeAt(position);
                }
                break;
            default:
                break;
        }
    }

}
