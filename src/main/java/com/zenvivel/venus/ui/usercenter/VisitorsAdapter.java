/*
 * Adapter behind FeedUplistActivity's visitor list. Each row shows the sender's nickname in color,
 * followed by a fixed suffix. It also shows the sender's portrait with its rank badge, loaded
 * through the activity's image loader, and a short form of the creation time. Rows are inflated
 * once, and their views are cached in a ViewHolder4 kept in the tag.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.FeedsGetuplist;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDPortrait;

class VisitorsAdapter extends BaseListAdapter<FeedsGetuplist.FeedsGetuplistDataLists> {

    final FeedUplistActivity activity;

    VisitorsAdapter(FeedUplistActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final FeedsGetuplist.FeedsGetuplistDataLists item = getItem(position);

        ViewHolder4 holder;

        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are stored in the tag; otherwise the cached holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.usercentervisitors_list_item, null, false);
            holder = new ViewHolder4(activity);

            holder.avatar = (HDPortrait) convertView.findViewById(R.id.item_icon_left);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_name_left);
            holder.vipView = (ImageView) convertView.findViewById(R.id.item_viptypeid);
            holder.dateView = (TextView) convertView.findViewById(R.id.item_date);
            holder.msgView = (ImageView) convertView.findViewById(R.id.item_msgfriend);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder4) convertView.getTag();
        }

        String word = item.sentby.nickname + " 喜欢";
        SpannableStringBuilder sb = new SpannableStringBuilder(word);
        ForegroundColorSpan fcs = new ForegroundColorSpan(activity.getResources().getColor(R.color.black_list_text));
        // The span ends at nickname length plus one, so it covers the nickname and the following
        // space. For the nickname "Amy", characters 0 to 4 ("Amy ") are colored, and the suffix
        // keeps the default color.
        sb.setSpan(fcs, 0, item.sentby.nickname.length() + 1, 17);

        holder.nameView.setText(sb);

        holder.avatar.setRankBadge(item.sentby.faceid, item.sentby.viptypeid);
        holder.avatar.loadImage(item.sentby.accountid, item.sentby.avatar, activity.getImageLoader());

        holder.dateView.setText(CommonUtils.formatShortDateTimeString(item.created));

        return convertView;
    }
}
