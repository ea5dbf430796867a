/*
 * Handles the nearby-users response for the header grid. A page with four or more users replaces
 * the grid with copies of each user's account id, avatar, nickname and distance. A shorter page
 * leaves the shown users in place. Either way, page and lastpage become the grid adapter's
 * highlight and selected indexes, which loadNearbyUsers reads for the next request, and the grid
 * refresh is ended.
 */
package com.zenvivel.venus.ui.gankv3;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.UsercenterGetusersnearby;
import com.zenvivel.venus.model.UsercenterGetusersnearby;
import com.zenvivel.venus.model.UsercenterGetusersnearby;
import com.zenvivel.venus.utli.ApiAsyncTask;

class NearbyUsersLoadCallback extends ApiAsyncTask<UsercenterGetusersnearby> {
    final NearbyTopicsFragment owner;

    NearbyUsersLoadCallback(final NearbyTopicsFragment owner, Fragment f) {
        super(f);
        this.owner = owner;
    }

    @Override
    protected void onSuccess(final UsercenterGetusersnearby data) {

        UsercenterGetusersnearby.UsercenterGetusersnearbyData list = data.getData();

        // For example, a page of 3 users keeps the previous four on screen but still moves the
        // page index forward.
        if (list.users.size() < 4) {
            owner.nearbyGrid.onRefreshComplete();
            owner.gridAdapter.setHighlightIndex(list.page);
            owner.gridAdapter.setSelectedIndex(list.lastpage);
        } else {
            owner.nearbyUsers.clear();
            for (int i = 0; i < list.users.size(); i++) {
                UsercenterGetusersnearby.UsercenterGetusersnearbyDataUsers users = new UsercenterGetusersnearby.UsercenterGetusersnearbyDataUsers();
                users.setAccountid(list.users.get(i).accountid);
                users.setAvatar(list.users.get(i).avatar);
                users.setNickname(list.users.get(i).nickname);
                users.setDistance(list.users.get(i).distance);
                owner.nearbyUsers.add(users);
            }

            owner.gridAdapter.clear();
            owner.gridAdapter.addAll(owner.nearbyUsers);
            owner.gridAdapter.setHighlightIndex(list.page);
            owner.gridAdapter.setSelectedIndex(list.lastpage);
            owner.nearbyGrid.onRefreshComplete();
        }
    }

    /**
     * A failure also marks the main list's load as failed, not just the grid refresh.
     */
    @Override
    protected void onError(int error, String errormsg) {
        super.onError(error, errormsg);
        owner.getListView().onLoadFailed();
        owner.nearbyGrid.onRefreshComplete();
    }
}
