/*
 * Works like FollowListFragment, with the same argument handling, saved list type and paging
 * request. It never registers on EventBus, so unfollow events do not change its rows. Replies go
 * to SimpleFollowListCallback, which fills the adapter and the data field.
 */
package com.zenvivel.venus.ui.usercenter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.zenvivel.venus.model.FeedsGetfollowlist;
import com.zenvivel.venus.utli.ApiAsyncTask;

public class SimpleFollowListFragment extends UserFollowListFragment {

    // Data
    public String itemName3 = "";
    public int listType;
    public int itemId3;
    public int itemQuantity;
    public int fansCount;// 粉丝数
    FeedsGetfollowlist.FeedsGetfollowlistData data;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // get parameters
        Bundle bundle = getArguments();
        listType = bundle.getInt("type", 1);
        itemId3 = bundle.getInt("itemid", 0);
        itemQuantity = bundle.getInt("itemquantity", 0);
        itemName3 = bundle.getString("itemname");
        // The saved type overrides the argument after recreation. The other item fields always
        // come from the arguments; the numbers default to 0 and the name to null when absent.
        if (savedInstanceState != null) {
            // restore instance state
            listType = savedInstanceState.getInt("type", 1);
        }
        setGiftParams(listType, itemId3, itemQuantity, itemName3);
        super.initContent(savedInstanceState);
        getListView().setOnRefreshListener(null);
        getListView().setOnItemLongClickListener(this);
        getListView().setDivider(null);
        // Don't draw selection-indicator
        getListView().setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        out.putInt("type", listType);
        super.onSaveInstanceState(out);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setListShownInternal(boolean bClick, boolean bAnimate) {

        ApiAsyncTask<FeedsGetfollowlist> r = new SimpleFollowListCallback(this, this, bClick);
        FeedsGetfollowlist.Input input = new FeedsGetfollowlist.Input();
        input.setType(listType);
        // A refresh asks for page 0 and makes the callback clear first; load-more asks for the
        // stored page plus one, e.g. page 1 after page 0.
        if (bClick) {
            input.setStartpage(0);
        } else {
            input.setStartpage(itemsAdapter.getHighlightIndex() + 1);
        }
        // 可用最大id
        input.setMaxid(itemsAdapter.getSinceId());
        // 可用最小id
        input.setSinceid(itemsAdapter.getFirstId());

        // Another user's lists are requested by account id; the user's own lists are requested
        // without one.
        if (!((FollowActivity) getActivity()).isMine) {
            input.setAccountid(((FollowActivity) getActivity()).accountId);
        }

        r.send("feeds/getfollowlist", input);
    }
}
