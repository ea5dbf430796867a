/*
 * Binds gift wall detail entries into list rows for GiftWallDetailsActivity. When no row is
 * recycled, a row is inflated and its views are cached in a DynamicItemHolder kept in the view's
 * tag. Every bind then resets the row to a fixed layout showing only the avatar, nickname, time
 * and title. The avatar branch depends on the entry's question type.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.UsercenterGiftwalldetails.UsercenterGiftwalldetailsDataItems;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDSimplePlayView;
import com.zenvivel.venus.widget.HDVoice;

/**
 * Entries come from the BaseListAdapter list, which GiftWallDetailsCallback fills and clears.
 */
class DynamicListAdapter extends BaseListAdapter<UsercenterGiftwalldetailsDataItems> {
    final GiftWallDetailsActivity activity;

    DynamicListAdapter(GiftWallDetailsActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UsercenterGiftwalldetailsDataItems item = getItem(position);
        DynamicItemHolder holder;
        // A null convertView means no row is available for reuse, so a new row is inflated and its
        // holder is built. Otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            holder = new DynamicItemHolder(activity);
            // The row is inflated with no parent, so its layout parameters are not resolved
            // against the list at this point.
            convertView = LayoutInflater.from(activity).inflate(R.layout.dynamic_list_item, null, false);
            holder.avatar = (HDPortrait) convertView.findViewById(R.id.dynamic_avatar);
            holder.nickname = (TextView) convertView.findViewById(R.id.dynamic_nickname);
            holder.time = (TextView) convertView.findViewById(R.id.dynamic_time);
            holder.title = (TextView) convertView.findViewById(R.id.dynamic_title);
            holder.gankTitle = (TextView) convertView.findViewById(R.id.dynamic_gank_title);
            holder.voice = (HDVoice) convertView.findViewById(R.id.dynamic_voice);
            holder.picture = (ImageView) convertView.findViewById(R.id.dynamic_picture);
            holder.pictureVoice = (HDSimplePlayView) convertView.findViewById(R.id.dynamic_picture_voice);
            holder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_praise_layout);
            holder.praiseNicknameLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_praise_nickname_layout);
            holder.praiseButton = (TextView) convertView.findViewById(R.id.dynamic_praise_btn);
            holder.shareButton = (TextView) convertView.findViewById(R.id.dynamic_share_btn);
            holder.fmLayout = (RelativeLayout) convertView.findViewById(R.id.dynamic_fm_layout);
            holder.fmImage = (ImageView) convertView.findViewById(R.id.dynamic_fm_img);
            holder.arrow = (ImageView) convertView.findViewById(R.id.dynamic_arrow);
            holder.pictureLayout = (RelativeLayout) convertView.findViewById(R.id.dynamic_picture_layout);
            holder.praiseTopLayout = (RelativeLayout) convertView.findViewById(R.id.dynamic_praise_top_layout);
            holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_bottom_layout);
            // Storing the holder on the view is what lets the else branch below recover it when
            // this row is recycled.
            convertView.setTag(holder);
        } else {
            holder = (DynamicItemHolder) convertView.getTag();
        }

        // The badge is set before either avatar branch runs, so both branches show the same rank
        // badge.
        holder.avatar.setRankBadge(item.from.faceid, item.from.viptypeid);
        // When questiontype is 83, the avatar is loaded from the image only and the arrow is
        // hidden. For any other value, the account id is passed too and the arrow is shown.
        if (item.questiontype == 83) {
            holder.avatar.loadImage(item.getFrom().avatar, activity.getActivityContext());
            holder.arrow.setVisibility(View.GONE);
        } else {
            holder.avatar.loadImage(item.getFrom().accountid, item.getFrom().avatar, activity.getActivityContext());
            holder.arrow.setVisibility(View.VISIBLE);
        }
        holder.nickname.setText(item.getFrom().nickname);
        // Because rows are recycled, every optional section is hidden on each bind. Otherwise a
        // row reused from another entry could keep visible voice, picture, praise or bottom views.
        holder.voice.setVisibility(View.GONE);
        holder.gankTitle.setVisibility(View.GONE);
        holder.fmLayout.setVisibility(View.GONE);
        holder.picture.setVisibility(View.GONE);
        holder.pictureLayout.setVisibility(View.GONE);
        // The time is forced visible on each bind for the same reason.
        holder.time.setVisibility(View.VISIBLE);
        holder.praiseTopLayout.setVisibility(View.GONE);
        holder.bottomLayout.setVisibility(View.GONE);
        holder.time.setText(CommonUtils.formatShortDateTimeString(item.created));
        holder.title.setText(item.question);

        return convertView;
    }
}
