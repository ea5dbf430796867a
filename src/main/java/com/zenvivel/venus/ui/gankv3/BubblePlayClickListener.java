/*
 * Handles a tap on a finished download's voice bubble. It moves the fragment's single shared slide
 * bar and player panel over to this row's voice view, starts playback at the row's position, and
 * shows the speaker's name above the player.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.widget.VoiceMessageData;

class BubblePlayClickListener implements View.OnClickListener {

	final DownloadViewHolder holder;
	final int position;
	final VoiceMessageData item;
	final DownloadListAdapter adapter;

	BubblePlayClickListener(DownloadListAdapter adapter, DownloadViewHolder holder, int position, VoiceMessageData item) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// The voice that played lets the bar go, as playNext does.
		if (adapter.parent.voiceView != null) {
			adapter.parent.voiceView.getBubbleView().detachSlideBar();
		}
		// The fragment keeps one current voice view. Replacing it here is what lets the next tap
		// detach the bar from this row before taking it over.
		adapter.parent.voiceView = holder.voice;
		adapter.parent.playAt(position);
		holder.voice.getBubbleView().setPlayerInfo(-1, item.vipType, item.avatar);
		holder.voice.getBubbleView().setAutoPlayer(true);
		holder.voice.getBubbleView().setmSlideBar(adapter.parent.slideBar);
		// The label is the item's nickname followed by " 说".
		adapter.parent.usernameView.setText(item.nickname + " 说");
		adapter.parent.playerLayout.setVisibility(View.VISIBLE);
		adapter.parent.slideBar.setVisibility(View.VISIBLE);
	}

}
