/*
 * Runnable that starts playback of the left voice bubble in the visible row for a given list
 * position. It also records that row's comment id on the fragment. If the row is not on screen, it
 * turns auto-play off and reports the end of playback instead. Either way, it asks the fragment
 * for older entries when the position is the second-to-last data item.
 */
package com.zenvivel.venus.ui.gankv2;

import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDListView;
import com.zenvivel.venus.widget.HDVoice;

class PlayVoiceRunnable implements Runnable {

    final AutoPlayListFragment fragment;
    final HDListView listView;
    final int position;

    PlayVoiceRunnable(final AutoPlayListFragment fragment,
                      final HDListView listView, final int position) {
        this.fragment = fragment;
        this.listView = listView;
        this.position = position;
    }

    @Override
    public void run() {
        // Stops here if the fragment is detached or its activity is closing, because the list rows
        // and adapter may no longer be usable.
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
            return;
        int index = -1;
        View child;
        for (int i = 0; i < listView.getChildCount(); i++) {
            child = listView.getChildAt(i);
            GankItemHolder holder = (GankItemHolder) child.getTag();
            // Row holders store data positions, so the header count is subtracted from the list
            // position. For example, with one header, list position 5 matches the holder with
            // position 4.
            if (holder != null && holder.position == position - listView.getHeaderViewsCount()) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            child = listView.getChildAt(index);
            if (child != null) {
                HDVoice voice = (HDVoice) child
                        .findViewById(R.id.item_voice_left);
                fragment
                        .currentCommentId = ((Common.FmComment) fragment.getListView().getAdapter()
                        .getItem(position)).id_;
                voice.getBubbleView().startPlayback();
            }
        } else {
            // The row was not found among the visible children. Auto-play is switched off,
            // playPosition is reset to -1, and onPlayEnd lets the fragment finish the playback
            // state.
            CommonUtils.log("index == -1");
            CommonUtils.log("pos :" + position + ", data count:" + fragment.itemsAdapter.getCount());
            fragment.autoPlaying = false;
            fragment.playPosition = -1;
            fragment.onPlayEnd();
        }
        // Near the end of the list, load more entries
        if (position - listView.getHeaderViewsCount() == fragment.itemsAdapter.getCount() - 2) {
            // This check runs after both branches and loads only when ensureList returns false.
            // For example, with 20 items and one header, list position 19 gives 19 - 1 == 20 - 2
            // and triggers it.
            if (!fragment.ensureList()) {
               fragment.loadPrevious();
            }
        }
    }

}
