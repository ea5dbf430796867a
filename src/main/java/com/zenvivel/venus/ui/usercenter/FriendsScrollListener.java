/*
 * Keeps a pinned section header above the alphabetical friends list in step with scrolling. On
 * each scroll it finds the section of the top visible row and retitles the header when the top row
 * has changed. When the next section starts at the second visible row, it slides the header up so
 * the incoming section pushes it out of view. The last top position is kept in the activity's
 * sectionIndex.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

class FriendsScrollListener implements AbsListView.OnScrollListener {
    final FriendsListActivity activity;

    FriendsScrollListener(FriendsListActivity owner) {
        activity = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // 获取当前顶部条目的组索引
        int section = activity.indexer.getSectionForPosition(firstVisibleItem);
        // 根据组索引获取下一组第一条数据的索引
        int nextSection = activity.indexer.getPositionForSection(section + 1);

        // The header title is rebuilt, and its margin reset to 0, only when the top row changed
        // since the last call.
        if (firstVisibleItem != activity.sectionIndex) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) activity.titleLayout
                    .getLayoutParams();
            params.topMargin = 0;
            activity.titleLayout.setLayoutParams(params);

            // 字母对应index为[表示#
            String titleName = String.valueOf(activity.alphabet
                    .charAt(section));

            activity.titleText
                    .setText("[".equals(titleName) ? "#" : "↑".equals(titleName) ? "客服"
                            : titleName);
        }
        if (nextSection == firstVisibleItem + 1) {
            View childView = view.getChildAt(0);
            if (childView != null) {
                int titleHeight = activity.titleLayout.getHeight();
                int bottom = childView.getBottom();
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) activity.titleLayout
                        .getLayoutParams();
                // When the top row's bottom edge is above the header's height, the header moves up
                // by the difference: a 40 px header with a bottom at 25 px gets topMargin -15.
                if (bottom < titleHeight) {
                    float pushedDistance = bottom - titleHeight;
                    layoutParams.topMargin = (int) pushedDistance;
                    activity.titleLayout.setLayoutParams(layoutParams);
                } else {
                    if (layoutParams.topMargin != 0) {
                        layoutParams.topMargin = 0;
                        activity.titleLayout.setLayoutParams(layoutParams);
                    }
                }
            }
        }

        activity.sectionIndex = firstVisibleItem;
    }
}
