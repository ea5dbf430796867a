/*
 * Applies a loaded page of feed items to the home fragment's feed adapter and list. A refreshing
 * load clears the new-feed and new-up counters, then prepends the items or replaces the whole
 * list. A non-refreshing load appends them. Success and error both end the pull-to-refresh state
 * and attach the adapter to the list if it is not attached yet.
 */
package com.zenvivel.venus.ui.usercenter;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.FeedsHomeout;
import com.zenvivel.venus.model.FeedsHomeout;
import com.zenvivel.venus.utli.ApiAsyncTask;

/**
 * 加载首页数据客户端回调
 */
class FeedsCallback extends ApiAsyncTask<FeedsHomeout> {
  final UserCenterHomeFragment home;
  final boolean refreshing;

  /**
   * 加载首页数据客户端回调
   * 
   * @param fragment
   *          Fragment
   */
  FeedsCallback(final UserCenterHomeFragment home, final Fragment fragment, boolean refreshing) {
    super(fragment);
    this.home = home;
    this.refreshing = refreshing;
  }

  @Override
  protected void onSuccess(final FeedsHomeout getData) {
    super.onSuccess(getData);
    final FeedsHomeout.FeedsHomeoutData data = getData.data;
    int lastPage = data.lastpage;
    // The adapter's max id is set from this response before the branch below tests getMaxId(), so
    // that test sees the new value.
    home.feedAdapter.setMaxId(data.getMaxid());
    home.feedAdapter.setLastPage(lastPage);
    if (refreshing) {
      if (home.newCounts.newFeedCount > 0) {
        home.newCounts.newFeedCount = 0;
        home.newCounts.notifyChanged(1);
      }
      if (home.feedAdapter.getMaxId() != -1 && !home.needFullReload) {
        // A null first item is removed before the new items are prepended, so it does not end up
        // below them.
        if (home.feedAdapter.getCount() > 0 && home.feedAdapter.getItem(0) == null) {
          home.feedAdapter.getItems().remove(0);
        }
        home.feedAdapter.addAllAt(0, data.feedslist);
      } else {
        // Full replacement runs when max id is -1 or a full reload is pending; clearing
        // needFullReload lets the next refresh prepend again.
        home.feedAdapter.clear();
        home.feedAdapter.addAll(data.feedslist);
        home.needFullReload = false;
      }

      if (home.newCounts.newUpCount > 0) {
        home.newCounts.newUpCount = 0;
        home.newCounts.notifyChanged(1);
      }

    } else {
      home.feedAdapter.addAll(data.feedslist);
    }
    if (home.getListAdapter() == null) {
      home.setListAdapter(home.feedAdapter);
    }
    // The load-more listener is removed when lastPage is 1 and restored otherwise, so each
    // response decides whether more pages can be requested.
    home.getRefreshListView().onRefreshComplete();
    // 当加载到最后一页时，禁止显示加载更多
    home.getRefreshListView().setOnLoadMoreListener(home.feedAdapter.getLastPage() == 1 ? null : home.loadMoreListener);
  }

  @Override
  protected void onError(final int errorCode, final String description) {
    super.onError(errorCode, description);
    // The list is touched only while the activity exists and is not finishing and the fragment is
    // not detached.
    if (home.getActivity() != null && !home.getActivity().isFinishing() && !home.isDetached()) {
      if (home.getListAdapter() == null) {
        home.setListAdapter(home.feedAdapter);
      }
      home.getRefreshListView().onRefreshComplete();
    }
  }
}
