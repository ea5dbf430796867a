/*
 * Click handler that first cancels GetGankStep2Fragment's dialog if one exists. Only when the
 * clicked view has id -1 (View.NO_ID) does it go on to open InviteFriendsActivity with invite_type
 * 1 and any known friend id, nickname and avatar. It waits for that screen's result under request
 * code 14.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.ui.gank.InviteFriendsActivity;

class InviteFriendsClickListener implements View.OnClickListener {

    final GetGankStep2Fragment fragment;

    InviteFriendsClickListener(GetGankStep2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.dialog != null) {
            fragment.dialog.cancel();
        }
        if (-1 == v.getId()) {
            Intent intent = new Intent(fragment.getActivity(), InviteFriendsActivity.class);
            // Each friend extra is added only when known, so the invite screen gets no key at all
            // rather than a null value.
            if (fragment.friendId != null) {
                intent.putExtra("friends_id", fragment.friendId);
            }
            if (fragment.friendName != null) {
                intent.putExtra("friends_nickname", fragment.friendName);
            }
            if (fragment.friendAvatar != null) {
                intent.putExtra("friends_avatar", fragment.friendAvatar);
            }
            intent.putExtra("invite_type", 1);
            // The activity is started from the fragment, so its result with request code 14 is
            // delivered to the fragment's onActivityResult.
            fragment.startActivityForResult(intent, 14);
        }
    }
}
