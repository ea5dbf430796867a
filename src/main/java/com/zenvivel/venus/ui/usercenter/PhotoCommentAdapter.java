/*
 * Binds each comment row to the commenter's portrait with rank badge, nickname, modified time, and
 * a gray left-side voice bubble sized by the clip length. Rows are recycled through a
 * PhotoCommentViewHolder kept as the view's tag, so the inflate and view lookups happen only for
 * new rows.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.PhotoalbumGetlist;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.UserTagType;
import com.zenvivel.venus.widget.BubbleSide;

class PhotoCommentAdapter extends BaseListAdapter<PhotoalbumGetlist.PhotoalbumGetlistDataMessages>
{
    final GankDetailFragment outer;
    
    PhotoCommentAdapter(GankDetailFragment outer, Context context)
    {
        super(context);
        this.outer = outer;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        // Rows fill only portrait, nicknameText, dataText and voiceView; photo and playView stay
        // null here.
        PhotoCommentViewHolder holder;
        if (view == null)
        {
            holder = new PhotoCommentViewHolder(outer);
            view = LayoutInflater.from(outer.hostActivity).inflate(R.layout.photo_item_list_item, null);
            holder.portrait = (HDPortrait) view.findViewById(R.id.photo_item_portrait);
            holder.nicknameText = (TextView) view.findViewById(R.id.photo_item_nickname);
            holder.dataText = (TextView) view.findViewById(R.id.photo_item_data);
            holder.voiceView = (HDVoice) view.findViewById(R.id.photo_item_voice);
            view.setTag(holder);
        }
        else
        {
            holder = (PhotoCommentViewHolder) view.getTag();
        }
        // Every field is rebound on each call, so a recycled view never keeps the previous row's
        // data.
        PhotoalbumGetlist.PhotoalbumGetlistDataMessages message = getItem(position);
        holder.nicknameText.setText(message.otherside.nickname);
        holder.portrait.setRankBadge(message.otherside.faceid, message.otherside.viptypeid);
        holder.portrait.loadImage(message.otherside.accountid, message.otherside.avatar, outer.getHostState());
        holder.dataText.setText(CommonUtils.formatShortDateTimeString(message.modified));
        holder.voiceView.getBubbleView().setStyle(UserTagType.Gray, BubbleSide.LEFT, message.voicetime, 0, message.otherside.vcolor);
        // The row position is passed to play, so each bubble gets its own value for that argument.
        holder.voiceView.getBubbleView().play(message.voice, true, position);
        return view;
    }
}
