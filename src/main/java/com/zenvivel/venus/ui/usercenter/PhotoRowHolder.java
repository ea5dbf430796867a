/*
 * Holds the three PhotoCellHolders of one grid row and binds a photo to the right cell. bind draws
 * the image, the voice player, the album owner's new-comment badge and the edit-mode selection
 * mark. The badge and the mark come from the activity's shared editMode and selectedIds, so a
 * notifyDataSetChanged redraws the selection state.
 */
package com.zenvivel.venus.ui.usercenter;

import android.view.View;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.UsercenterPhotolist.UsercenterPhotolistDataData;

class PhotoRowHolder {

    final UserPhotolistActivity activity;

    public PhotoCellHolder[] cells;

    public PhotoRowHolder(final UserPhotolistActivity _activity, View row) {
        activity = _activity;
        cells = new PhotoCellHolder[3];
        cells[0] = new PhotoCellHolder(activity, row.findViewById(R.id.photo_list_cell_item1));
        cells[1] = new PhotoCellHolder(activity, row.findViewById(R.id.photo_list_cell_item2));
        cells[2] = new PhotoCellHolder(activity, row.findViewById(R.id.photo_list_cell_item3));
        cells[2].setLastInRow(true);
    }

    public void bind(int index, UsercenterPhotolistDataData item) {
        // The absolute index picks the column: index 7 goes to cell 7 % 3 = 1.
        int j = index % 3;
        // A null item hides the cell and leaves its earlier content in place.
        if (item == null || !(item instanceof UsercenterPhotolistDataData)) {
            cells[j].setEmpty(true);
            return;
        }

        cells[j].setEmpty(false);
        int widthPixel = activity.getResources().getDisplayMetrics().widthPixels / 3;
        // The tag is the absolute index that PhotoCellHolder's click handlers use to find the
        // item.
        cells[j].downloadButton.setTag(index);
        new ImageLoader(activity.getImageCache()).load(item.photo).resize(widthPixel)
                .placeholder(activity.getResources().getDrawable(R.drawable.sys_bg))
                .into(cells[j].photoImage);

        // Photos with a voice clip show the player; otherwise it is removed from the layout.
        if (item.voice.length() > 0) {
            cells[j].voicePlayer.setVisibility(View.VISIBLE);
            cells[j].voicePlayer
                    .setVoice(item.voice, true, item.accountid);
        } else {
            cells[j].voicePlayer.setVisibility(View.GONE);
        }

        // only the owner of the album sees new-comment badges and can enter edit mode
        if (activity.accountId == activity.userProfile.accountId) {
            cells[j].newCommentBadge
                    .setVisibility(item.newcommentcount > 0 ? View.VISIBLE : View.GONE);
            // Counts above 9 show "N", so the badge holds one character.
            cells[j].newCommentBadge.setText(
                    item.newcommentcount > 9 ? "N" : String.valueOf(item.newcommentcount));
            cells[j].downloadButton.setOnLongClickListener(cells[j]);
        } else {
            cells[j].newCommentBadge.setVisibility(View.GONE);
        }

        // Edit mode shows a checked or unchecked mark from selectedIds and hides the badge, even
        // for the owner.
        if (activity.editMode) {
            cells[j].downloadButton.setSelected(true);
            cells[j].selectedIcon.setVisibility(View.VISIBLE);
            cells[j].newCommentBadge.setVisibility(View.GONE);
            if (activity.selectedIds.contains(item.id_)) {
                cells[j].selectedIcon.setImageResource(R.drawable.com_check_on2);
            } else {
                cells[j].selectedIcon.setImageResource(R.drawable.com_check_off2);
            }
        } else {
            cells[j].downloadButton.setSelected(false);
            cells[j].selectedIcon.setVisibility(View.GONE);
        }

    }
}
