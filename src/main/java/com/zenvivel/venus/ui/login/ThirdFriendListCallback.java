/*
 * Applies one page of third-party friends to ThridFriendAddActivity. It stores paging data on the
 * adapter, updates the joined count and the layout, keeps only matching records and sets the
 * load-more state. On error it cancels the pending load-more.
 */
package com.zenvivel.venus.ui.login;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.ThirdsnsThirdfriend;
import com.zenvivel.venus.model.ThirdsnsThirdfriend;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ThirdFriendListCallback extends ApiAsyncTask<ThirdsnsThirdfriend> {
    
    final ThridFriendAddActivity activity;
    final boolean loadMore;
    
    ThirdFriendListCallback(ThridFriendAddActivity activity, Context context, boolean loadMore) {
        super(context);
        this.activity = activity;
        this.loadMore = loadMore;
    }
    
    @Override
    protected void onSuccess(ThirdsnsThirdfriend data) {
        ThirdsnsThirdfriend.ThirdsnsThirdfriendData thirdfriendData = data.data;
        // lastpage becomes the adapter's last id and page becomes its highlight index, before any
        // rows change.
        activity.friendAdapter.setLastId(thirdfriendData.lastpage);
        activity.friendAdapter.setHighlightIndex(thirdfriendData.page);
        // When loadMore is true, the current rows are cleared and the filtered page replaces them.
        // When it is false, the page is added after the existing rows.
        if (loadMore) {
            activity.friendAdapter.clear();
        }
        // The title includes countRNF, so a count of 3 shows 3 joined friends.
        activity.addFriendTitle.setText("已加入抬杠好友" + thirdfriendData.countRNF + "位");
        // A positive count shows emptyLayout. A count of zero or less instead places the list
        // below thrid_friend_add, at full width and wrapped height.
        if (thirdfriendData.countRNF > 0) {
            activity.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT));
            params.addRule(RelativeLayout.BELOW, R.id.thrid_friend_add);
            activity.friendListView.setLayoutParams(params);
        }
        
        // etData only holds the filtered records.
        ThirdsnsThirdfriend.ThirdsnsThirdfriendData etData = new ThirdsnsThirdfriend.ThirdsnsThirdfriendData();
        
        // 过滤
        for (int i = 0; i < thirdfriendData.result.size(); i++) {
            // Only records with type 1 and detail_type 2 are kept. Of three records typed (1,2),
            // (1,1) and (0,2), only the first is shown.
            if (thirdfriendData.result.get(i).type == 1
                    && thirdfriendData.result.get(i).detail_type == 2) {
                etData.getResult().add(thirdfriendData.result.get(i));
            }
        }
        activity.friendAdapter.addAll(etData.result);
        // finishLoadMore runs after the new rows are added.
        activity.friendListView.finishLoadMore();
        
        // Selected index 1 removes the load-more listener. Any other index attaches
        // activity.scrollListener again.
        if (activity.friendAdapter.getSelectedIndex() != 1) {
            activity.friendListView.setOnLoadMoreListener(activity.scrollListener);
        } else if (activity.friendAdapter.getSelectedIndex() == 1) {
            activity.friendListView.setOnLoadMoreListener(null);
        }
    }
    
    @Override
    protected void onError(int code, String msg) {
        super.onError(code, msg);
        activity.friendListView.cancelLoadMore();
    }
    
}
