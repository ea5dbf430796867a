/*
 * Empties the friends list search box when clicked; text listeners on that box see the change.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
    final FriendsListActivity activity;

    ClearSearchClickListener(FriendsListActivity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        activity.searchText.setText("");
    }

}
