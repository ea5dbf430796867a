/*
 * Stores the total visitor count from a recent-visitors response in the home fragment and shows it
 * in parentheses; for example, 12 shows as (12). On error it only ends the list's refresh state,
 * and only while the activity is alive and the fragment is attached.
 */
package com.zenvivel.venus.ui.usercenter;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.UsercenterGetrecentvisitors;
import com.zenvivel.venus.model.UsercenterGetrecentvisitors;
import com.zenvivel.venus.utli.ApiAsyncTask;

/**
 * 获取最近来访客户端回调
 */
class RecentVisitorsCallback extends ApiAsyncTask<UsercenterGetrecentvisitors> {
  final UserCenterHomeFragment home;

  /**
   * 获取最近来访客户端回调
   * 
   * @param fragment
   *          Fragment
   */
  RecentVisitorsCallback(final UserCenterHomeFragment home, final Fragment fragment) {
    super(fragment);
    this.home = home;
  }

  @Override
  protected void onSuccess(final UsercenterGetrecentvisitors getData) {
    final UsercenterGetrecentvisitors.UsercenterGetrecentvisitorsData data = getData.getData();
    // The count is kept in a fragment field as well as shown, so it stays available after this
    // callback returns.
    home.totalVisitorCount = data.totalvisitorcount;
    home.visitorCountText.setText("(" + home.totalVisitorCount + ")");
  }

  @Override
  protected void onError(final int errorCode, final String description) {
    super.onError(errorCode, description);
    if (home.getActivity() != null && !home.getActivity().isFinishing()) {
      if (!home.isDetached()) {
        home.getRefreshListView().onRefreshComplete();
      }
    }
  }
}
