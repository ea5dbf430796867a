/*
 * Binds one square cell of the photo grid and handles its taps. A normal tap opens the photo in
 * PhotoDetailActivity and a long tap enters edit mode. In edit mode a tap toggles the photo's id
 * in the activity's selectedIds, which DeletePhotosCallback later reads. The tapped item is found
 * from the download button's tag, which PhotoRowHolder.bind sets to the item's absolute adapter
 * index.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.UsercenterPhotolist.UsercenterPhotolistDataData;
import com.zenvivel.venus.widget.HDSimplePlayView;

class PhotoCellHolder implements View.OnClickListener, View.OnLongClickListener {

    private View rootView;
    public ImageView photoImage;
    public Button downloadButton;
    public TextView newCommentBadge;
    ImageView selectedIcon;
    HDSimplePlayView voicePlayer;

    final UserPhotolistActivity activity;

    public PhotoCellHolder(final UserPhotolistActivity _activity, View root) {
        activity = _activity;

        rootView = root;
        photoImage = (ImageView) root.findViewById(R.id.photo_list_imageView);
        newCommentBadge = (TextView) root.findViewById(R.id.photo_list_new_num);
        downloadButton = (Button) root.findViewById(R.id.photo_down_btn);
        selectedIcon = (ImageView) root.findViewById(R.id.photo_list_selected);
        voicePlayer = (HDSimplePlayView) root.findViewById(R.id.photo_cell_voice);

        // Each cell is a square one third of the screen wide, e.g. 1080 px gives 360 x 360, which
        // matches the resize width PhotoRowHolder uses for the image.
        int widthPixels = activity.getResources().getDisplayMetrics().widthPixels;
        int size = (widthPixels / 3);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        downloadButton.setOnClickListener(this);
        downloadButton.setOnLongClickListener(this);
        photoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        voicePlayer.setPlayResId(R.drawable.photo_play);
        voicePlayer.setStopResId(R.drawable.photo_pause);
        voicePlayer.setOnBubbleViewPlayListener(activity);
        voicePlayer.setOnVoiceViewPlayListener(activity);
    }

    public void setLastInRow(boolean value) {
    }

    public void setEmpty(boolean value) {
        // INVISIBLE keeps the cell's space, so the cells of a short last row stay in their
        // columns.
        rootView.setVisibility(value ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        int index = (Integer) view.getTag();
        UsercenterPhotolistDataData imgdata =
                activity.photoAdapter.getItems().get(index);
        if (activity.editMode) {
            if (activity.selectedIds.contains(imgdata.id_)) {
                // Wrapping the id in Integer.valueOf makes this a remove by value; passing the int
                // would remove by list position.
                activity.selectedIds.remove(Integer.valueOf(imgdata.id_));
            } else {
                activity.selectedIds.add(imgdata.id_);
            }
            activity.photoAdapter.notifyDataSetChanged();
        } else {
            // Clears the new-comment count locally before opening, so the badge is gone when the
            // grid is redrawn.
            if (activity.photoAdapter.getItems().get(index).newcommentcount > 0) {
                activity.photoAdapter.getItems().get(index).setNewcommentcount(0);
                activity.photoAdapter.refresh();
            }

            // The whole list is copied into the shared userProfile.items so the detail screen can
            // page through the same photos, starting at position.
            activity.userProfile.items.clear();
            activity.userProfile.items.addAll(activity.photoAdapter.getItems());

            Intent intent = new Intent(activity, PhotoDetailActivity.class);
            intent.putExtra("position", index);
            intent.putExtra("account_id", activity.accountId);
            intent.putExtra("photo_maxid", (long) activity.photoAdapter.getSinceId());
            intent.putExtra("photo_lastpage", activity.photoAdapter.getSelectedIndex());
            activity.startActivityForResult(intent, 2);
        }

    }

    @Override
    public boolean onLongClick(View view) {
        // Returning false in edit mode leaves the long press unconsumed, so the view's normal
        // click handling can still follow it.
        if (!activity.editMode) {
            activity.editMode = true;
            activity.selectedIds.clear();
            int index = (Integer) view.getTag();
            UsercenterPhotolistDataData imgdata =
                    activity.photoAdapter.getItems().get(index);
            activity.selectedIds.add(imgdata.id_);
            activity.photoAdapter.notifyDataSetChanged();
            activity.getTitleBar().setTitleText("取消");
            if (activity.photoMenuItem != null) {
                activity.photoMenuItem.setTitle("删除");
            }

            return true;
        }
        return false;
    }
}
