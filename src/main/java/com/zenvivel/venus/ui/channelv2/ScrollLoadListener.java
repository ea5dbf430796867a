/*
 * Load-more hook for AllHostRecruitActivity: when the list asks for more rows, it calls
 * loadRecruitList(false) unless the recruit loader's selected index is 1.
 */
package com.zenvivel.venus.ui.channelv2;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.OnLoadMoreListener;

/**
 * 上拉加载更多
 */
class ScrollLoadListener implements OnLoadMoreListener {

    final AllHostRecruitActivity activity;

    ScrollLoadListener(AllHostRecruitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullStateChanged(AbsListView view, boolean enablePullDown) {
        // While index 1 is selected, scrolling to the end sends no request.
        if (activity.recruitLoader.getSelectedIndex() != 1) {
            activity.loadRecruitList(false);
        }
    }

}
