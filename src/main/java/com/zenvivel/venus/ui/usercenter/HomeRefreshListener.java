/*
 * When a pull-to-refresh scroll finishes, stops any voice playing in the bubble view and reloads
 * the feeds as a refresh; on one's own page it also reloads the love state.
 */
package com.zenvivel.venus.ui.usercenter;

import android.util.Log;
import android.widget.AbsListView;

import com.zenvivel.venus.widget.HDBubbleCircleView;
import com.zenvivel.venus.widget.ScrollFinishListener;

class HomeRefreshListener implements ScrollFinishListener {
  final UserCenterHomeFragment home;

  HomeRefreshListener(final UserCenterHomeFragment home) {
    this.home = home;
  }

  @Override
  public void onScrollFinished(final AbsListView view) {
    Log.i("info", "OnRefreshListener");
    // The bubble view and its player may not exist yet, so both are checked before playback is
    // stopped.
    if (home.bubbleView != null) {
      if (null != home.bubbleView.getmCurrentPlayer() && home.bubbleView.getmCurrentPlayer().isPlaying()) {
        home.bubbleView.stopPlayback();
      }
    }
    home.loadFeeds(true);
    if (!home.viewingOther) {
      home.loadLovestate(true);
    }
  }
}
