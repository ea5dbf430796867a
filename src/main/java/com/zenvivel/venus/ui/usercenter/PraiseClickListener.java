/*
 * Toggles the current user's like on one voice item, identifying that user by
 * BaseFragment.channelInfo. It edits the adapter's copy first and then sends the change with
 * sendFeedUp, so the row updates before the server answers. Liking plays LikeAnimationFragment
 * over the content view and puts the user's avatar first among the likers. Unliking removes the
 * first matching entry. Both paths move the total by one and end with an adapter refresh.
 */
package com.zenvivel.venus.ui.usercenter;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$Avatar;
import com.zenvivel.venus.model.UsercenterGetvoicelist;
import com.zenvivel.venus.ui.argue.LikeAnimationFragment;

class PraiseClickListener implements View.OnClickListener {
    final UsercenterGetvoicelist.UsercenterGetvoicelistDataLists item;
    final int position;
    final UserVoiceListFragment owner;

    PraiseClickListener(UserVoiceListFragment owner, int position, UsercenterGetvoicelist.UsercenterGetvoicelistDataLists item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The total is read once so both branches derive the new count from the same starting
        // value; for example, 4 becomes 5 on a like and 3 on an unlike.
        int total = this.owner.itemsAdapter.getItem(this.position).up.total;
        if (this.item.up.myup != 0) {
            // already liked: remove the current user from the likers and unlike
            for (int j = 0; j < this.owner.itemsAdapter.getItem(this.position).up.upby.size(); j++) {
                // Only the first entry with the current accountId is removed. If none matches, the
                // likers list is unchanged while the total still drops by one.
                if (this.owner.itemsAdapter.getItem(this.position).up.upby.get(j).accountid != BaseFragment.channelInfo.accountId) {
                    continue;
                }
                this.owner.itemsAdapter.getItem(this.position).up.upby.remove(j);
                break;
            }
            this.item.up.setMyup(0);
            this.item.up.setTotal(total - 1);
            this.owner.sendFeedUp(false, this.owner.itemsAdapter.getItem(this.position).getId_());
        } else {
            Fragment animation = Fragment.instantiate(this.owner.getActivity(), LikeAnimationFragment.class.getName(), null);
            owner.getActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    animation, "like_fragment")
                    .commit();
            this.owner.itemsAdapter.getItem(this.position).up.setMyup(1);
            this.owner.itemsAdapter.getItem(this.position).up.setTotal(total + 1);
            Common$Avatar avatar = new Common$Avatar();
            avatar.setNickname(BaseFragment.channelInfo.nickname);
            avatar.setAccountid(BaseFragment.channelInfo.accountId);
            avatar.setAvatar(BaseFragment.channelInfo.avatar);
            // Inserting at index 0 makes the current user the first of the up to three names that
            // getItemView shows.
            this.owner.itemsAdapter.getItem(this.position).up.upby
                    .add(0, avatar);
            this.owner.sendFeedUp(true, this.owner.itemsAdapter.getItem(this.position).getId_());
        }
        this.owner.itemsAdapter.refresh();
    }
}
