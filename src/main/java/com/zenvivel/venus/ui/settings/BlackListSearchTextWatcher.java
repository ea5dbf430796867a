package com.zenvivel.venus.ui.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Shows the clear button of the black list search box only while it holds text. */
class BlackListSearchTextWatcher implements TextWatcher {
    final BlackListChangeActivity activity;

    BlackListSearchTextWatcher(BlackListChangeActivity activity) {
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
        activity.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
