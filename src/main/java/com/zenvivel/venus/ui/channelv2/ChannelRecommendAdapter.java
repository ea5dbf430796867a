/*
 * Builds the rows of ChannelRecommendFragment's list. A new row is inflated once with a
 * ChannelItemHolder stored as its tag, and recycled rows reuse that holder. When the fragment's
 * userId is 0 or equals channelInfo.accountId, each row sits inside a SlideItemView with a delete
 * action; otherwise the plain row is used.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.Common.FmItem;
import com.zenvivel.venus.ui.chat.SlideItemView;
import com.zenvivel.venus.utli.CommonUtils;

class ChannelRecommendAdapter extends BaseListAdapter<FmItem> {

    final ChannelRecommendFragment fragment;

    ChannelRecommendAdapter(ChannelRecommendFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelItemHolder holder;

        if (convertView == null) {

            SlideItemView slideItemView = (SlideItemView) LayoutInflater.from(fragment.getActivity()).inflate(R.layout.conv_slide_view, null);

            convertView = slideItemView;

            View v = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.recommend_item_layout, null, false);

            holder = new ChannelItemHolder(fragment, v);

            // The same userId test at bind time decides whether the slide icon and delete listener
            // are set, so the two tests must stay in step.
            if (fragment.userId == BaseFragment.channelInfo.accountId || fragment.userId == 0) {
                slideItemView.setItemView(v);
            } else
                convertView = v;

            convertView.setTag(holder);
        } else {

            holder = (ChannelItemHolder) convertView.getTag();
        }

        FmItem fmItem = getItem(position);

        // The top section is hidden on every bind.
        holder.top.setVisibility(View.GONE);

        holder.idText.setText(fmItem.fmnumber);
        holder.name.setText(fmItem.title);
        holder.desc.setText(fmItem.description);
        holder.person.setText(fmItem.members + "成员");
        holder.category.setText(fmItem.category.category);

        String url = fmItem.icon;
        // A null or empty icon address shows channel_coll2 directly. Otherwise the image loads at
        // 90 dp with channel_coll2 as the placeholder.
        if (url != null && url.length() > 0)
            new ImageLoader(fragment.getHostState()).load(url).size(CommonUtils.dpToPx(90.0F, fragment.getActivity()))
                    .placeholder(fragment.getResources().getDrawable(R.drawable.channel_coll2)).style(3).into(holder.image);
        else
            holder.image.setImageResource(R.drawable.channel_coll2);

        if (fragment.userId == BaseFragment.channelInfo.accountId || fragment.userId == 0) {
            holder.slide.setVisibility(View.VISIBLE);
            // Each bind sets a new CancelJoinClickListener carrying this row's channel id and
            // position, replacing the values left from the row's previous item.
            convertView.findViewById(R.id.conv_del).setOnClickListener(new CancelJoinClickListener(fragment, fmItem.id_, position));
        }

        return convertView;
    }
}
