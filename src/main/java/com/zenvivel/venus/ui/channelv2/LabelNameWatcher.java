package com.zenvivel.venus.ui.channelv2;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenvivel.venus.R;

/** Re-checks the channel name on every edit, so the check icon follows the text. */
class LabelNameWatcher implements TextWatcher {

    final ChannelCreateActivity activity;

    LabelNameWatcher(ChannelCreateActivity activity) {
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
        activity.validateField(R.id.label_name, R.id.tag_check_image, ChannelCreateActivity.VALIDATE_NAME);
    }
}
