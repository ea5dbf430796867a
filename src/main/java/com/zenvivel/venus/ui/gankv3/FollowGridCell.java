/*
 * Binds one follow cell of a nearby-user grid and toggles following when its button is clicked.
 * The owner's selectedIds list records which ids this screen has followed. A click on an id in
 * that list sends an unfollow and removes the id; any other click sends a follow and appends the
 * id.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.HDPortrait;

class FollowGridCell implements View.OnClickListener {
    HDPortrait avatarView;

    TextView locationView;

    TextView nicknameView;

    Button followButton;

    final NearbyTopicsFragment owner;

    private View itemView;

    public FollowGridCell(NearbyTopicsFragment owner, View itemView) {
        this.owner=owner;
        this.itemView = itemView;
        avatarView = (HDPortrait) itemView
                .findViewById(R.id.dynamic_grid_avatar);
        nicknameView = (TextView) itemView.findViewById(R.id.dynamic_grid_nickname);
        locationView = (TextView) itemView.findViewById(R.id.dynamic_grid_location);
        followButton = (Button) itemView.findViewById(R.id.dynamic_grid_guanzhu);
        followButton.setOnClickListener(this);
    }

    public void setHidden(boolean hidden) {
        // INVISIBLE keeps the cell's layout space, so the other cells keep their positions.
        itemView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // The button tag must hold the account id as an Integer; a missing tag throws when it is
        // unboxed.
        int accountId = (int) (Integer) view.getTag();
        for (int i = 0; i < owner.selectedIds.size(); i++) {
            if (owner.selectedIds.get(i) == accountId) {// 取消关注
                owner.followUser(false, accountId, followButton);
                // Removing by index i is followed at once by return, so the loop never runs over
                // shifted indices.
                owner.selectedIds.remove(i);
                return;
            }
        }
        owner.followUser(true, accountId, followButton);// 加关注
        owner.selectedIds.add(accountId);
    }

}
