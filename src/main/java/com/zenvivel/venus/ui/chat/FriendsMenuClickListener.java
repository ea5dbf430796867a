/*
 * Menu handler that opens FriendsListActivity from the fragment's activity, passing extras that
 * select the friend-list adapter's hide-check display mode and the list click type.
 */
package com.zenvivel.venus.ui.chat;

import android.content.Intent;
import android.view.MenuItem;

import com.zenvivel.venus.adapter.FriendListAdapter;
import com.zenvivel.venus.ui.usercenter.FriendsListActivity;

class FriendsMenuClickListener implements MenuItem.OnMenuItemClickListener {
    final ChatFragment owner;

    FriendsMenuClickListener(final ChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        final Intent i = new Intent(owner.getActivity(), FriendsListActivity.class);
        i.putExtra(FriendsListActivity.EXTRA_SHOW_TYPE,
                FriendListAdapter.MODE_HIDE_CHECK);
        i.putExtra(FriendsListActivity.EXTRA_CLICK_TYPE,
                FriendsListActivity.TYPE_LIST);
        owner.startActivity(i);
        // Returning false leaves the click unconsumed, so the menu's normal processing of the item
        // continues after the activity is started.
        return false;
    }
}
