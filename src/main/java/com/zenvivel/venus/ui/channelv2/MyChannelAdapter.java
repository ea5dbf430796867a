/*
 * Builds each row of the my-channels list. Rows before host.joinedCount show as plain items; later
 * rows are wrapped in a SlideItemView so they can be swiped. Section headers appear at the first
 * row of each part, the red-dot mark follows host.redDot, and a count badge shows when newtptot is
 * positive. On swipeable rows, the conv_del view is bound to a JoinChannelClickListener for that
 * channel.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.Common.MyFmInfo;
import com.zenvivel.venus.ui.chat.SlideItemView;
import com.zenvivel.venus.utli.CommonUtils;

class MyChannelAdapter extends BaseListAdapter<MyFmInfo> {
    final MyChannelFragment host;

    MyChannelAdapter(MyChannelFragment host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    public View getView(int position, View truemView, ViewGroup parent) {
        // Both layouts are inflated fresh on every call and the convertView argument is
        // overwritten, so rows are never recycled; the slide view is used only for positions at or
        // past joinedCount.
        SlideItemView v = (SlideItemView) LayoutInflater
                .from(host.getActivity()).inflate(
                        R.layout.conv_slide_view, null);

        truemView = LayoutInflater
                .from(host.getActivity()).inflate(
                        R.layout.channel_item_my, null, false);

        ChannelItemViewHolder holder = new ChannelItemViewHolder(host, truemView);

        // Example: with joinedCount 2, positions 0 and 1 stay plain rows, while position 2 onward
        // is placed inside the slide view, which becomes the returned row.
        if (position >= host.joinedCount) {
            v.setItemView(truemView);
            truemView = v;
        }

        // The tag goes on whichever view is returned, so the holder can also be reached from the
        // slide wrapper.
        truemView.setTag(holder);

        // Badge, red-dot mark and header start hidden; the branches below turn on only what this
        // position needs.
        holder.viewCount.setVisibility(View.GONE);
        holder.dianIcon.setVisibility(View.GONE);
        holder.channelLayout.setVisibility(View.GONE);

        MyFmInfo info = getItem(position);

        holder.fmNumber.setText(String.valueOf(info.fmnumber));
        holder.channelName.setText(info.title);
        holder.memberCount.setText(info.followers + "成员");
        holder.gankerNum.setText("今日" + info.todaytptot + "杠题");

        (new ImageLoader(host.getHostState())).load(info.icon)
                .size(CommonUtils.dpToPx(45.0F, host.getActivity()))
                .placeholder(host.getResources().getDrawable(R.drawable.channel_coll2))
                .style(3).into(holder.channelImage);

        // With own channels, position 0 heads '我的频道' and position joinedCount heads '加入的频道'. For
        // example, joinedCount 3 puts headers on rows 0 and 3, and only rows 0 to 2 can show a
        // count badge.
        if (host.joinedCount != 0) {
            // 有创建的频道
            if (position == 0) {
                // 第一个频道要显示为“我的频道”
                holder.channelTitle.setText("我的频道");
                holder.channelTitle.setVisibility(View.VISIBLE);
                holder.channelLayout.setVisibility(View.VISIBLE);
                host.setTextIcon(R.drawable.store_color_zhijiao_one, holder.channelTitle);
            }

            if (host.joinedCount == position) {
                // 在加入的频道第一位，显示“加入的频道”
                holder.channelTitle.setText("加入的频道");
                holder.channelLayout.setVisibility(View.VISIBLE);
                // 有红点时显示标记
                if (host.redDot == 1) {
                    holder.dianIcon.setVisibility(View.VISIBLE);
                }
                host.setTextIcon(R.drawable.store_color_zhijiao_two, holder.channelTitle);
            }

            // 只在“我的频道”部分显示数量
            if (position < host.joinedCount) {
                if (info.newtptot > 0) {
                    holder.viewCount.setText(String.valueOf(info.newtptot));
                    holder.viewCount.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // 没有创建的频道
            if (position == 0) {
                // 第一个频道要显示为“加入的频道”
                holder.channelTitle.setText("加入的频道");
                holder.channelLayout.setVisibility(View.VISIBLE);
                // 有红点时显示标记
                if (host.redDot == 1) {
                    holder.dianIcon.setVisibility(View.VISIBLE);
                }
            }
            // With no own channels every row counts as joined, so each row shows its badge when
            // newtptot is positive. The header icon is set on every row here, though the header
            // layout is made visible only on row 0.
            if (info.newtptot > 0) {
                holder.viewCount.setText(String.valueOf(info.newtptot));
                holder.viewCount.setVisibility(View.VISIBLE);
            }
            host.setTextIcon(R.drawable.store_color_zhijiao_one, holder.channelTitle);
        }

        // Only rows at or past joinedCount, which sit inside the slide view, get a conv_del
        // handler, bound to this channel's id and row position.
        if (position >= host.joinedCount) {
            View convDel = truemView.findViewById(R.id.conv_del);
            if (convDel != null)
                convDel
                        .setOnClickListener(new JoinChannelClickListener(host, info.id_, position));
        }


        return truemView;
    }
}
