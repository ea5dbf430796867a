package com.zenvivel.venus.ui.gankv2;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.widget.HDPortrait;

/**
 * Holds a list row's view references on top of GankItemHolder: text fields, a bottom bar with
 * reply and like views, left and right icon and avatar pairs, play and badge images, and extra
 * fields for topic rows. Every field is public and unset here, so the code that inflates a row
 * must assign the ones it uses.
 */
public class ItemViewHolder extends GankItemHolder {

    public TextView titleView;
    public TextView contentView2;
    public TextView subtitleView;
    public TextView distanceView;

    public TextView descView;
    public TextView remarkView;
    public TextView tagView;
    public TextView priceView;
    public TextView statusView;
    public TextView genderView;
    public TextView ageView;
    public TextView nicknameView;

    public TextView timeView2;
    public TextView countView2;

    public RelativeLayout bottomLayout;
    public TextView replyView;
    public TextView likeView;
    public ImageView vipIcon;

    public ImageView leftIcon;
    public HDPortrait leftAvatar;
    public ImageView rightIcon;
    public HDPortrait rightAvatar;
    public ImageView playIcon2;
    public ImageView badgeImage;

    // rows of TopicsListFragment and TopicListController (ui.argue)
    public TextView label, fenbeiView, fmView;
    public ImageView waitGankerImage, photoView;
}
