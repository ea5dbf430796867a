/*
 * Keeps a 56-unit display-width limit on the description field and shows the count as (n/56). Each
 * change recomputes the width into activity.textCount; afterTextChanged then uses that count and
 * the cursor positions stored on the activity to trim an edit that goes over the limit.
 */
package com.zenvivel.venus.ui.channelv2;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.zenvivel.venus.utli.CommonUtils;

class ChannelDescriptionTextWatcher implements TextWatcher {

    final ChannelDescriptionActivity activity;
    final TextView countView;

    ChannelDescriptionTextWatcher(ChannelDescriptionActivity activity, TextView countView) {
        this.activity = activity;
        this.countView = countView;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String contentString = activity.descEdit.getText().toString();
        activity.textCount = CommonUtils.getDisplayWidth(contentString);

        countView.setText("(" + activity.textCount + "/56)");

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        countView.setText("(" + activity.textCount + "/56)");
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.selectionStart = activity.descEdit.getSelectionStart();
        activity.selectionEnd = activity.descEdit.getSelectionEnd();
        if (activity.textCount > 56) {
            // Removes from one character before the cursor up to the selection end, then puts the
            // text back and moves the cursor to the end.
            s.delete(activity.selectionStart - 1, activity.selectionEnd);
            activity.descEdit.setText(s);
            activity.descEdit.setSelection(activity.descEdit.getText().length());

            countView.setText("(56/56)");
        }

    }

}
