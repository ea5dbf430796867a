package com.zenvivel.venus.ui.gankv2;

import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDBubbleCircleView;
import com.zenvivel.venus.widget.HDListView;

/**
 * Runs after the delayed scroll. It finds the visible row for the target position and reports a
 * visit on its voice bubble.
 */
class ScrollToVoiceRunnable implements Runnable {
    final GankDiscussBaseFragment fragment;
    final HDListView listView;
    final int position;

    ScrollToVoiceRunnable(GankDiscussBaseFragment fragment, HDListView listView, int position) {

        this.fragment = fragment;
        this.listView = listView;
        this.position = position;
    }

    public void run() {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        // Every visible child is checked. Holder positions exclude headers, so the header count is
        // subtracted before comparing.
        int i = 0;
        int index = -1;
        for (; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            // Header rows carry other holders, or none, so only discussion rows are compared.
            Object tag = child.getTag();
            DiscussViewHolder viewHolder = tag instanceof DiscussViewHolder ? (DiscussViewHolder) tag : null;
            if (viewHolder != null && viewHolder.position == position
                    - listView.getHeaderViewsCount()) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            // The matched row is the one that just finished, so the bubble is taken from the child
            // one past the matched index.
            View child = listView
                    .getChildAt(index + 1);
            if (child != null) {
                fragment.bubbleView = (HDBubbleCircleView) child
                        .findViewById(R.id.ganker_voice);
                fragment.bubbleView.reportVisit();
            }
        } else {
            CommonUtils.log("index == -1");
            CommonUtils.log("pos :" + position + ", data count:" + fragment.adapter.getCount());
            // No visible row matched, so the subclass handles it in onLoadFailed.
            fragment.onLoadFailed();
        }
        // Example: with 10 items and 1 header, list position 9 is the second-to-last item. If
        // nothing more can load, the list refreshes.
        if (position - listView.getHeaderViewsCount() == fragment.adapter
                .getCount() - 2) {
            if (!fragment.canLoadMore()) {
                fragment.refreshAfterPlay();
            }
        }
    }
}
