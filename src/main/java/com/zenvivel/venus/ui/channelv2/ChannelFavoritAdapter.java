/*
 * Renders each channel item of the category detail list into a channel_favorit_list_item row,
 * reusing inflated rows through a ChannelFavoritViewHolder kept in the view tag. A row shows the
 * channel number in orange before the title, the listener total, the chief's nickname, points, a
 * category label on a rounded background in the category colour, the new-topic count and an icon.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.utli.CommonUtils;

class ChannelFavoritAdapter extends BaseListAdapter<Common.FmItem> {

    final ChannelClassifyDetailActivity activity;

    ChannelFavoritAdapter(ChannelClassifyDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelFavoritViewHolder viewHolder;

        // Inflating only when no recycled view is given, and keeping the holder in the tag, avoids
        // repeating the view lookups for reused rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.channel_favorit_list_item, null, false);
            viewHolder = new ChannelFavoritViewHolder(activity, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChannelFavoritViewHolder) convertView.getTag();
        }

        Common.FmItem item = getItem(position);

        viewHolder.describe.setText(Html.fromHtml(CommonUtils.wrapColorFont(
                "#ff9933", String.valueOf(item.fmnumber)) + item.title));
        viewHolder.follow.setText(String.valueOf(item.listentotal));
        viewHolder.nickname.setText("抬长：" + item.chief.nickname);
        // A points value of -1 is shown as an empty heat label.
        viewHolder.heat.setText(item.points == -1 ? "" : String.valueOf(item.points));

        viewHolder.classifyText.setText(item.category.category);
        viewHolder.classifyText.setBackgroundDrawable(CommonUtils.createRoundedDrawableFromHex(
                item.category.color, 0));
        viewHolder.newTopicsText.setText(String.valueOf(item.newtopicscount));
        // The new-topic badge is hidden when the count is zero or less.
        viewHolder.newTopicsText.setVisibility(item.newtopicscount > 0 ? View.VISIBLE : View.GONE);

        String icon = item.icon;
        // Null or empty icon paths show the local channel_coll drawable; otherwise the image is
        // loaded at 70 dp converted to pixels, with channel_coll2 as the placeholder.
        if (icon == null || icon.length() <= 0) {
            viewHolder.icon.setImageResource(R.drawable.channel_coll);
        } else {
            ImageLoader loader = new ImageLoader(
                    activity.getImageCache());
            loader.load(icon).resize(CommonUtils.dpToPx(70, activity))
                    .placeholder(activity.getResources().getDrawable(R.drawable.channel_coll2))
                    .into(viewHolder.icon);
        }

        return convertView;
    }
}
