/*
 * Click handler for a bound status label. It asks the adapter's owning fragment to open the
 * profile of the stored user name.
 */
package com.zenvivel.venus.ui.chat;

import android.view.View;

class UserClickListener implements View.OnClickListener {
    final MessageListAdapter adapter;
    final String userName;

    UserClickListener(MessageListAdapter adapter, String userName) {
        this.adapter = adapter;
        this.userName = userName;
    }

    @Override
    public void onClick(View v) {
        adapter.owner.openUserProfile(userName);
    }
}
