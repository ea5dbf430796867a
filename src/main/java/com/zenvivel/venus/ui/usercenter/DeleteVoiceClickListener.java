/*
 * Handles the confirm button of the delete dialog for one list position. It closes the dialog,
 * asks the server to delete the record, removes the row locally and redraws the list. Removing
 * position 0 also clears the current voice sign in HistoryVoiceSignActivity and its user info.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;


class DeleteVoiceClickListener implements View.OnClickListener {
    final int position;
    final UserVoiceListFragment owner;

    DeleteVoiceClickListener(UserVoiceListFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.dialog != null) {
            this.owner.dialog.cancel();
        }
        // The record id has to be read through getItem before removeItem drops that entry from the
        // adapter.
        this.owner.deleteVoice(this.owner.itemsAdapter.getItem(this.position).id_);
        this.owner.itemsAdapter.removeItem(this.position);
        // the first entry is the current voice sign, so clear it as well
        if (this.position == 0) {
            ((HistoryVoiceSignActivity) this.owner.getActivity()).voiceTime = 0;
            ((HistoryVoiceSignActivity) this.owner.getActivity()).voiceUrl = "";
            ((HistoryVoiceSignActivity) this.owner.getActivity()).getUserInfo().voiceTime = 0;
            ((HistoryVoiceSignActivity) this.owner.getActivity()).getUserInfo().voice = "";
        }
        this.owner.itemsAdapter.notifyDataSetChanged();
        // An emptied list sets the static flag to true, which matches what VoiceListCallback sets
        // when a load returns no items.
        if (this.owner.itemsAdapter.getItems().size() <= 0) {
            HistoryVoiceSignActivity.voiceTypeFlag = true;
        }
    }
}
