/*
 * Adapter that draws each blacklist entry with its avatar, its nickname, a line saying how long
 * ago and by which admin it was blocked, and a release button. Rows are recycled through
 * BlacklistViewHolder tags. Each bind attaches a fresh BlacklistReleaseClickListener carrying the
 * item and its position, so a release acts on whatever row the view currently shows.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.FmUserblacklist;
import com.zenvivel.venus.widget.HDPortrait;

class BlacklistAdapter extends BaseListAdapter<FmUserblacklist.FmUserblacklistDataItems> {
    final ChannelBlacklistActivity activity;

    BlacklistAdapter(ChannelBlacklistActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FmUserblacklist.FmUserblacklistDataItems item = getItem(position);
        BlacklistViewHolder holder;
        // On first use the row is inflated and its child views are looked up once and cached in
        // the tag; recycled rows skip those lookups.
        if (convertView == null) {
            holder = new BlacklistViewHolder(activity);
            convertView = activity.inflater.inflate(R.layout.fm_blacklist_item, null, false);
            holder.avatar = (HDPortrait) convertView.findViewById(R.id.blacklist_avatar);
            holder.nicknameView = (TextView) convertView.findViewById(R.id.blacklist_nickname);
            holder.textView = (TextView) convertView.findViewById(R.id.blacklist_text);
            holder.releaseButton = (TextView) convertView.findViewById(R.id.blacklist_release_btn);
            convertView.setTag(holder);
        } else {
            holder = (BlacklistViewHolder) convertView.getTag();
        }
        holder.avatar.loadImage(item.avatar, activity.getImageOptions());
        holder.nicknameView.setText(item.nickname);

        // The coloured span covers only the admin nickname. It starts after the created text plus
        // the two-character 前被, so created "3天" (length 2) and admin "abc" give start 4 and end 7.
        int updateBgnIdx = item.created.length() + 2;
        int updateEndIdx = item.adminnickname.length() + updateBgnIdx;
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(item.created + "前被" + item.adminnickname + "拉黑");
        stringBuilder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.black_list_text)), updateBgnIdx,
                updateEndIdx, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.textView.setText(stringBuilder);
        holder.releaseButton.setOnClickListener(new BlacklistReleaseClickListener(this, item, position));
        return convertView;
    }
}
