/*
 * Holds the four follow cells of one grid row and binds a user to the cell at position modulo 4; a
 * null user hides that cell.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.UsercenterGetusersnearby;

class NearbyUserCellHolder {
    public FollowGridCell[] cells;
    final NearbyTopicsFragment owner;

    public NearbyUserCellHolder(NearbyTopicsFragment owner, View convertView) {
        this.owner = owner;
        cells = new FollowGridCell[4];
        cells[0] = new FollowGridCell(owner, convertView.findViewById(R.id.dynamic_cell_item1));
        cells[1] = new FollowGridCell(owner, convertView.findViewById(R.id.dynamic_cell_item2));
        cells[2] = new FollowGridCell(owner, convertView.findViewById(R.id.dynamic_cell_item3));
        cells[3] = new FollowGridCell(owner, convertView.findViewById(R.id.dynamic_cell_item4));
    }

    /**
     * For example, position 6 binds cells[2]. Because cells are reused, each bind makes the follow
     * button clickable again, tags it with the user's accountid as an Integer and resets it to the
     * plain background.
     */
    public void bindCell(int position, UsercenterGetusersnearby.UsercenterGetusersnearbyDataUsers data) {
        int index = position % 4;
        if (data == null || !(data instanceof UsercenterGetusersnearby.UsercenterGetusersnearbyDataUsers)) {
            cells[index].setHidden(true);
        } else {
            cells[index].setHidden(false);
            cells[index].avatarView.setAvatar(data.accountid, data.avatar, owner.getHostState());
            cells[index].nicknameView.setText(data.nickname);
            cells[index].locationView.setText(data.distance);

            cells[index].followButton.setClickable(true);
            cells[index].followButton.setTag(Integer.valueOf(data.accountid));
            cells[index].followButton.setBackgroundResource(R.drawable.neaby_follow_bg);
        }
    }
}
