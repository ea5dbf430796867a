/*
 * Turns the add button red once the typed text's display width reaches 2, and back to the g1
 * colour below that. Only afterTextChanged does work. It relies on addTagView, which fillTagViews
 * assigns when it attaches this watcher.
 */
package com.zenvivel.venus.ui.chat;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.zenvivel.venus.R;
import com.zenvivel.venus.utli.CommonUtils;

class TagInputWatcher implements TextWatcher {
    final ChatTagFragment fragment;

    TagInputWatcher(ChatTagFragment outer) {fragment=outer;}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int displayWidth = CommonUtils.getDisplayWidth(s.toString());
        fragment.addTagView.setTextColor(displayWidth >= 2 ? Color.RED : fragment.getResources().getColor(R.color.g1));
    }
}
