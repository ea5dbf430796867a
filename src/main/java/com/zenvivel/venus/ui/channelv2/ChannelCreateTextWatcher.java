/*
 * Caps the channel name field after each edit by measuring the trimmed text's display width
 * against 56, showing the remaining count and resetting the field's length filter. Only
 * afterTextChanged does work; the other two callbacks are empty.
 */
package com.zenvivel.venus.ui.channelv2;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;

import com.zenvivel.venus.utli.CommonUtils;

/**
 * 限制输入长度并显示剩余字数
 */
class ChannelCreateTextWatcher implements TextWatcher {

    final ChannelCreateActivity activity;

    ChannelCreateTextWatcher(ChannelCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The limit is 56 display-width units of the trimmed text. For example, width 50 leaves 6,
        // and the filter length becomes the current length plus 6.
        int maxWord = 56;
        int remainsWord = maxWord - CommonUtils.getDisplayWidth(editable.toString().trim());
        // A negative remainder, when the text is already wider than the limit, is shown as 0.
        String maxString = remainsWord >= 0 ? "您还可以输入" + remainsWord + "位" : "您还可以输入0位";
        activity.maxWordView.setText(maxString);
        if (remainsWord > 0 && remainsWord < maxWord) {
            activity.mDesEditText.setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(editable.length() + remainsWord)
            });
        } else if (remainsWord == 0) {
            activity.mDesEditText.setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(0)
            });
        } else {
            activity.mDesEditText.setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(maxWord)
            });
        }
    }
}
