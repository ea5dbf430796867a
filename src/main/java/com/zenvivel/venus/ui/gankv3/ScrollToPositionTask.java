/*
 * Runs one second after scrollAndPlay starts a smooth scroll. Among the visible children it finds
 * the row whose holder position equals the target minus the header count. That row's HDVoice
 * becomes the fragment's voice and is set up for auto-play with the slide bar. A row whose status
 * is not 8, or one that fails to read, is skipped with playNext. If no visible row matches,
 * playback finishes and the index resets to 0. After either path, reaching the second-to-last row
 * with nothing more to load fires onPlaybackEnded.
 */
package com.zenvivel.venus.ui.gankv3;

import android.database.Cursor;
import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDListView;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.VoiceMessageData;

class ScrollToPositionTask implements Runnable {
        final AbstractVoiceListFragment fragment;
		final HDListView list;
		final int position;
		
		ScrollToPositionTask(AbstractVoiceListFragment fragment, HDListView list, int pos)
		{
			this.fragment = fragment;
			this.list = list;
			this.position = pos;
		}
		
        @Override
        public void run() {
            // The post can outlive the screen, so it returns at once when detached or finishing.
            if (this.fragment.getActivity() == null || this.fragment.getActivity().isFinishing()) {
                return;
            }
            int index = -1;
            for (int i = 0; i < list.getChildCount(); ++i) {
                View v = list.getChildAt(i);
                DownloadViewHolder holder = (DownloadViewHolder) v.getTag();
                // With 1 header, list position 4 matches the holder whose position is 3.
                if (holder != null && holder.position == position - list.getHeaderViewsCount()) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                View v = list.getChildAt(index);
                if (v != null) {
                    try {
                        Cursor cursor = (Cursor) fragment.adapter.getItem(position - list.getHeaderViewsCount());
                        // Process status.
                        int statusIndex = cursor.getColumnIndexOrThrow("status");
                        int decsionIndex = cursor.getColumnIndexOrThrow("description");
                        int status = cursor.getInt(statusIndex);
                        VoiceMessageData msgData = CommonUtils.fromJson(cursor.getString(decsionIndex), VoiceMessageData.class);
                        if (status == 8) {
                            // The fragment now controls the visible row's bubble instead of the
                            // off-screen one.
                            fragment.voiceView = (HDVoice) v.findViewById(R.id.ganker_voice);
                            fragment.voiceView.getBubbleView().onStateChanged(-1, msgData.vipType, msgData.avatar);
                            fragment.voiceView.getBubbleView().setAutoPlayer(true);
                            fragment.voiceView.getBubbleView().setmSlideBar(fragment.slideBar);
                            fragment.voiceView.getBubbleView().reportVisit();
                            fragment.usernameView.setText(msgData.nickname + " 说");
                            fragment.isNext = true;
                        } else {
                            fragment.playNext();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        fragment.playNext();
                    }
                }
            } else {
                CommonUtils.log("index == -1");
                CommonUtils.log("pos :" + position + ", data count:" + fragment.adapter.getCount());
                AbstractVoiceListFragment.currentPosition = 0;
                fragment.playReady = false;
                fragment.finishPlayback();
            }
            // With 1 header and 6 rows, position 5 is the second-to-last row.
            if (position - list.getHeaderViewsCount() == fragment.adapter.getCount() - 2 && !fragment.canLoadMore()) {
                fragment.onPlaybackEnded();
            }
        }
    }
