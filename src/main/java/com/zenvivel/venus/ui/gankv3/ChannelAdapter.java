/*
 * List adapter for the channel chooser. Each row shows a channel's title, description and icon,
 * plus an add button drawn from ChannelChooseFragment.selectedIds. Each row's views are cached in
 * a ChannelViewHolder kept as the row's tag. Every add button sends its clicks to the fragment,
 * which reads back the tag and content description set here.
 */
package com.zenvivel.venus.ui.gankv3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.FmUpushlist;
import com.zenvivel.venus.utli.CommonUtils;

class ChannelAdapter extends BaseListAdapter<FmUpushlist.FmUpushlistDataFms> {

    final ChannelChooseFragment host;

    ChannelAdapter(ChannelChooseFragment ch, Context context) {
        super(context);
        host = ch;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelViewHolder holder = null;
        // A row is inflated only when no recycled view is passed in; otherwise the holder stored
        // in its tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(host.getActivity()).inflate(
                    R.layout.chooses_interest_channel_item, null, false);
            holder = new ChannelViewHolder(host, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChannelViewHolder) convertView.getTag();
        }

        FmUpushlist.FmUpushlistDataFms item = getItem(position);
        holder.titleView.setText(item.title);
        holder.descView.setText(item.description);
        new ImageLoader(host.getHostState())
                .load(item.icon)
                .size(CommonUtils.dpToPx(45f, host.getActivity()))
                .placeholder(host.getResources().getDrawable(R.drawable.channel_coll2))
                .style(3).into(holder.iconView);

        // Selection is looked up by the id's string form, which matches the strings the fragment
        // stores. A selected channel gets the gray icon and "T", an unselected one the red icon
        // and "F". The fragment's onClick toggles on that marker, so icon and marker must change
        // together.
        holder.addButton.setImageResource(host.selectedIds.contains(String.valueOf(item.id_))
                ? R.drawable.com_icon_addgray
                : R.drawable.com_icon_addred);
        holder.addButton.setContentDescription(host.selectedIds.contains(String.valueOf(item.id_))
                ? "T"
                : "F");
        // The numeric id becomes the tag, and onClick converts it with toString() before it goes
        // into selectedIds.
        holder.addButton.setTag(item.id_);
        holder.addButton.setOnClickListener(host);

        return convertView;

    }

}
