package com.zenvivel.venus.adapter;

import com.zenvivel.venus.model.manual.FriendIofo;

/** Told when a friend's check box is ticked or unticked in a {@link FriendListAdapter}. */
public interface FriendActionListener {

    void onFriendSelected(FriendIofo friend);

    void onFriendDeselected(FriendIofo friend);
}
