/*
 * Reacts to edits in FollowActivity's search box. The trimmed text decides whether the clear
 * button is visible, and whether the follow tab shows the full followList or a filtered result.
 */
package com.zenvivel.venus.ui.usercenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final FollowActivity activity;

    SearchTextWatcher(FollowActivity owner) {
        activity = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if ("".equals(s.toString().trim())) {
            // INVISIBLE keeps the button's space, so the box layout does not shift. Text made only
            // of spaces counts as empty.
            activity.clearButton.setVisibility(View.INVISIBLE);
        } else {
            activity.clearButton.setVisibility(View.VISIBLE);
        }

        if (s.toString().trim().equals("")) {
            activity.attentionFragment.showFollowList(activity.followList, true);
        } else {
            activity.filterFriends(s.toString().trim());
        }
    }
}
