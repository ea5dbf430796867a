/*
 * Caches the child views of one dynamic_list_item row. DynamicListAdapter fills it once when a row
 * is inflated and attaches it as the row's tag, so recycled rows skip the findViewById lookups.
 */
package com.zenvivel.venus.ui.usercenter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDSimplePlayView;
import com.zenvivel.venus.widget.HDVoice;

class DynamicItemHolder {

    final GiftWallDetailsActivity activity;

    HDPortrait avatar;

    TextView nickname;

    TextView time;

    TextView title;

    TextView gankTitle;

    HDVoice voice;

    ImageView picture;

    ImageView arrow;

    HDSimplePlayView pictureVoice;

    LinearLayout praiseLayout;

    LinearLayout praiseNicknameLayout;

    TextView praiseButton;

    TextView shareButton;

    RelativeLayout fmLayout;

    RelativeLayout pictureLayout;

    ImageView fmImage;

    RelativeLayout praiseTopLayout;

    LinearLayout bottomLayout;

    /**
     * Only the activity is set here; every view field stays null until DynamicListAdapter assigns
     * it after inflating.
     */
    DynamicItemHolder(GiftWallDetailsActivity activity) {
        this.activity = activity;
    }
}
