/*
 * Loads a follow list page by page inside FollowActivity; the list type comes from the arguments
 * and survives recreation. setListShownInternal builds a feeds/getfollowlist request from the
 * paging markers held by the adapter, and FollowListCallback fills the adapter and the data field.
 * For types other than 2 the fragment also listens on EventBus for RemoveFollowEvent and drops the
 * unfollowed row locally, without a new request.
 */
package com.zenvivel.venus.ui.usercenter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import com.zenvivel.venus.model.FeedsGetfollowlist;
import com.zenvivel.venus.utli.ApiAsyncTask;

import de.greenrobot.event.EventBus;

public class FollowListFragment extends UserFollowListFragment {

    // Data
    public String itemName2 = "";
    public int listType;
    public int itemId2;
    public int itemQuantity;
    public int fansCount;// 粉丝数
    FeedsGetfollowlist.FeedsGetfollowlistData data;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        // get parameters
        Bundle bundle = getArguments();
        listType = bundle.getInt("type", 1);
        itemId2 = bundle.getInt("itemid", 0);
        itemQuantity = bundle.getInt("itemquantity", 0);
        itemName2 = bundle.getString("itemname");
        // A saved type overrides the argument, so recreation keeps the same list; the item fields
        // are always read from the arguments.
        if (savedInstanceState != null) {
            // restore instance state
            listType = savedInstanceState.getInt("type", 1);
        }
        setGiftParams(listType, itemId2, itemQuantity, itemName2);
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
        if (listType != 2) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setListShownInternal(boolean bClick, boolean bAnimate) {

        ApiAsyncTask<FeedsGetfollowlist> r = new FollowListCallback(this, this, bClick);
        FeedsGetfollowlist.Input input = new FeedsGetfollowlist.Input();
        input.setType(listType);
        // A refresh starts at page 0 and makes the callback clear the adapter first. Load-more
        // asks for the stored page plus one, e.g. page 4 after page 3.
        if (bClick) {
            input.setStartpage(0);
        } else {
            input.setStartpage(itemsAdapter.getHighlightIndex() + 1);
        }
        // 可用最大id
        input.setMaxid(itemsAdapter.getSinceId());
        // 可用最小id
        input.setSinceid(itemsAdapter.getFirstId());

        if (!((FollowActivity) getActivity()).isMine) {
            input.setAccountid(((FollowActivity) getActivity()).accountId);
        }

        r.send("feeds/getfollowlist", input);
    }

    /**
     * Called on the main thread by EventBus. Events with a position below 3, or arriving when
     * there is no adapter or the stored page is empty, are ignored. Otherwise the row at position
     * minus 2 is removed, so position 5 removes list index 3, and the adapter is then refilled
     * from the stored list.
     */
    public void onEventMainThread(RemoveFollowEvent event) {
        // 移除关注后刷新,只处理关注列表
        if (event != null && itemsAdapter != null && event.position >= 3 && data != null && data.getLists().size() > 0) {
            if (listType != 2) {
                data.getLists().remove(event.position - 2);
                itemsAdapter.clear();
                itemsAdapter.addAll(data.getLists());
                itemsAdapter.notifyDataSetChanged();
                setListShown(true);

                // The count is decremented before it is shown: a stored 10 displays as 关注(9) and
                // stays 9 in data.flgcount.
                if (((FollowActivity) getActivity()).argueRadio != null) {
                    ((FollowActivity) getActivity()).argueRadio.setText("关注(" + (--data.flgcount) + ")");
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
