/*
 * Holds the four follow cells of one grid row and binds a user into the cell chosen by index
 * modulo 4. A cell with data gets its avatar, nickname, distance and a follow button tagged with
 * the account id for its click handler. A null entry takes a separate path that leaves the cell's
 * text untouched.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.UsercenterGetnewuser;

class UserGridRowHolder {
    final TopicListFragment2 owner;

    public FollowHolder[] cells;

    public UserGridRowHolder(TopicListFragment2 owner,
                             View view) {
       this.owner=owner;
        cells = new FollowHolder[4];
        cells[0] = new FollowHolder(owner,view
                .findViewById(R.id.dynamic_cell_item1));
        cells[1] = new FollowHolder(owner,view
                .findViewById(R.id.dynamic_cell_item2));
        cells[2] = new FollowHolder(owner,view
                .findViewById(R.id.dynamic_cell_item3));
        cells[3] = new FollowHolder(owner,view
                .findViewById(R.id.dynamic_cell_item4));
    }

    public void bind(int index,
                     UsercenterGetnewuser.UsercenterGetnewuserDataUsers cellData) {

        // Index 5 maps to column 1, so a later row reuses the same four cells.
        int column = index % 4;
        // On this path the method returns after setVisible(true), so the cell keeps the text and
        // tag from its previous bind.
        if (cellData == null) {
            cells[column].setVisible(true);
            return;
        }
        if (!(cellData instanceof UsercenterGetnewuser.UsercenterGetnewuserDataUsers)) {
            cells[column].setVisible(true);
            return;
        }

        cells[column].setVisible(false);
        // The avatar load is tied to the owner's host state.
        cells[column].avatar.loadImage(cellData.accountid,
                cellData.avatar, owner.getHostState());
        cells[column].nicknameText.setText(cellData.nickname);
        cells[column].locationText.setText(cellData.distance);
        cells[column].followButton.setClickable(true);
        // The tag is a boxed Integer, which is the form a handler that casts the tag to Integer
        // expects.
        cells[column].followButton.setTag(cellData.accountid);
        // Every bind resets the button to the plain follow background, so a reused cell never
        // keeps the highlight of the previous user.
        cells[column].followButton.setBackgroundResource(R.drawable.neaby_follow_bg);
    }

}
