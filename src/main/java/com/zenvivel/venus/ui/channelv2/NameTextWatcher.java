package com.zenvivel.venus.ui.channelv2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Shows the clear button only while the new channel name is not empty. */
class NameTextWatcher implements TextWatcher {

    final ChannelNameModifyActivity activity;

    NameTextWatcher(ChannelNameModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
