/*
 * Shows the user's package of owned items, their points and gold balances, and lets them use items
 * or buy more gold. findViews wires the list fragment to the adapter and the listeners, then
 * starts the first load through loadPackages. applyItem sends a use request for one item.
 * onActivityResult applies the outcome of the item-use screen (request 80) and the gold purchase
 * screen (request 2) to the list and the balances.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import android.support.v7.app.ActionBar;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.PagedAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.ItemsApplytokenitem;
import com.zenvivel.venus.model.ItemsApplytokenitem;
import com.zenvivel.venus.model.ItemsGetpackage;
import com.zenvivel.venus.model.ItemsGetpackage;
import com.zenvivel.venus.model.ItemsGetpackage;
import com.zenvivel.venus.ui.channel.ChannelCommentActivity;
import com.zenvivel.venus.utli.ApiRequest;
import com.zenvivel.venus.widget.HDListFragment;
import com.zenvivel.venus.widget.PullStateListener;
import com.zenvivel.venus.widget.ScrollFinishListener;

import java.text.DecimalFormat;

/**
 * 获取包裹列表
 */
public class GetPackageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The list fragment is looked up by the tag "setting_black_list", so the layout must declare
     * it under that tag before findViews runs.
     */
    HDListFragment listFragment;

    @Override
    protected void onContentReady() {
        super.onContentReady();
        findViews();
    }

    private void findViews() {
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(true);
        ab.setIcon(new BitmapDrawable());
        ab.setTitle("包裹");
        listFragment = (HDListFragment) getSupportFragmentManager()
                .findFragmentByTag("setting_black_list");
        listFragment.getPullListView().setOnScrollStateChangedListener(this);
        listFragment.getPullListView().setOnRefreshListener(refreshListener);
        listFragment.setAdapter(adapter);
        // The list does not load more pages on scroll.
        listFragment.setLoadMoreEnabled(false);
        listFragment.getPullListView().setDivider(null);
        listFragment.getPullListView().setSelector(new ColorDrawable(Color.TRANSPARENT));
        fbText = (TextView) findViewById(R.id.fb_txt);
        ybText = (TextView) findViewById(R.id.yb_txt);
        buyButton = (TextView) findViewById(R.id.shop_buyyb_btn);
        buyButton.setOnClickListener(this);
        // The ",###" pattern groups thousands; for example, 1234567 is shown as 1,234,567 in a
        // locale that uses commas.
        fbText.setText(String.valueOf(new DecimalFormat(",###").format(userProfile.points)));
        ybText.setText(String.valueOf(new DecimalFormat(",###").format(userProfile.gold)));
        loadPackages(true);
    }

    @Override
    protected void onRelease() {
        // Removes the "speek_animation" fragment, if one is attached, before the base class
        // releases the activity.
        FragmentManager manager = getSupportFragmentManager();
        Fragment speekAnimation = manager
                .findFragmentByTag("speek_animation");
        FragmentTransaction transaction = manager.beginTransaction();
        if (speekAnimation != null) {
            transaction.remove(speekAnimation).commit();
        }
        super.onRelease();
    }

    ScrollFinishListener refreshListener = new PackageRefreshListener(this);

    String pendingTag;

    void loadPackages(final boolean refresh) {
        ApiRequest<ItemsGetpackage> request = new GetPackageRequest(this, this, refresh);
        ItemsGetpackage.Input input = new ItemsGetpackage.Input();
        // A refresh asks for start page -1. Otherwise it asks for the page after the adapter's
        // current one; for example, current page 2 requests page 3.
        input.setStartpage(refresh ? -1 : adapter.getCurrentPage() + 1);
        request.execute("items/getpackage", input);
    }

    PagedAdapter<ItemsGetpackage.ItemsGetpackageDataItems> adapter = new PackageAdapter(this, this);

    PullStateListener listCallback = new PackageListCallback(this);

    /**
     * 使用包裹中的道具
     */
    final void applyItem(final int pos, final int ownerId, final int count, final int voicetimes) {
        // The request is given the list position, count and item id, so its response handling can
        // update the matching row.
        ApiRequest<ItemsApplytokenitem> request = new ApplyItemRequest(this, this, pos, count, ownerId);
        ItemsApplytokenitem.Input input = new ItemsApplytokenitem.Input();
        input.setItemid(ownerId);
        // Item id 10 also uploads the recorded voice file and its duration in voicetimes.
        if (ownerId == 10) {
            input.setVoice(AppConfig.getRecordFilePath(this));
            input.setVoicetime(voicetimes);
        }
        // The extra arguments show the progress message "使用中..." ("in use...") while the request
        // runs.
        request.execute("items/applytokenitem", input, this, "使用中...");
    }

    final void popCommentBar() {
        Fragment bar = getSupportFragmentManager().findFragmentByTag("tag_comment_bottom_bar");
        // Pops the most recent back-stack entry, but only while the comment bar fragment exists.
        if (bar != null) {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shop_buyyb_btn:
                Intent buyOmikuji = new Intent(this, ShopsGetListActivity.class);
                // Request code 2 makes onActivityResult refresh the gold balance with the value
                // the shop returns.
                startActivityForResult(buyOmikuji, 2);
                break;
            default:
                break;
        }
    }

    private TextView fbText;
    private TextView ybText;
    private TextView buyButton;

    @Override
    protected void onDestroy() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment listFragment = manager
                .findFragmentByTag("setting_black_list");
        if (listFragment != null) {
            // commitAllowingStateLoss avoids the IllegalStateException that commit throws once the
            // activity's state has been saved, which can already have happened by onDestroy.
            manager.beginTransaction().remove(listFragment).commitAllowingStateLoss();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are ignored unless they come back with RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 80:
                    int pos = data.getIntExtra("pos", 0);
                    int count = adapter
                            .getItems().get(pos).quantity;
                    // Using one item lowers its quantity, for example from 3 to 2. When the
                    // quantity is 1 or less, the row is removed.
                    if (count > 1) {
                        adapter
                                .getItems().get(pos).setQuantity(count - 1);
                    } else {
                        adapter.removeItem(pos);
                    }
                    // After the item is used, the comment screen opens for the "extra_fmid"
                    // returned by the item-use screen.
                    Intent intent = new Intent(GetPackageActivity.this, ChannelCommentActivity.class);
                    intent.putExtra("extra_fmid", data.getIntExtra("extra_fmid", 0));
                    startActivity(intent);
                    break;
                case 2:
                    // A missing "gold" extra shows as 0.
                    String afterTicket = new DecimalFormat(",###").format(data.getIntExtra("gold", 0));
                    ybText.setText(String.valueOf(afterTicket));
                    break;
                default:
                    break;
            }
        }
    }
}
