/*
 * Binds channel info to the rows of the channel chooser and reuses each row's ChannelItemHolder2
 * through the view tag. The first row also shows a header with a fixed prompt. Each row outlines
 * the channel whose id equals the static selectedChannelId. Each card's click goes to the
 * fragment's selectListener with the channel id as tag, so a tap toggles the selection and redraws
 * the list.
 */
package com.zenvivel.venus.ui.channelv2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common.FmInfo;
import com.zenvivel.venus.utli.CommonUtils;

/*** 频道列表数据容器 */
class ChannelListAdapter extends BaseListAdapter<Common.FmInfo> {

    /**
     * Rows read their items through fragment.itemsAdapter, so the fragment's itemsAdapter must be this
     * adapter.
     */
    final ChooseChannelFragment fragment;

    ChannelListAdapter(ChooseChannelFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChannelItemHolder2 holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(
                    R.layout.recommend_item_layout, null);
            holder = new ChannelItemHolder2(fragment, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChannelItemHolder2) convertView.getTag();
        }

        holder.bottomLayout.setBackgroundColor(Color.WHITE);
        FmInfo info = fragment.itemsAdapter.getItem(position);
        // Only position 0 shows the header. Its params are changed in place to 52dp high with a
        // 5dp left margin, converted to pixels for this screen. The else branch hides the header
        // again on recycled rows at other positions.
        if (position == 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.topLayout
                    .getLayoutParams();
            params.height = CommonUtils.dpToPx(52f, fragment.getActivity());
            params.leftMargin = CommonUtils.dpToPx(5f, fragment.getActivity());
            holder.topLayout.setVisibility(View.VISIBLE);
            holder.middleTitleText.setVisibility(View.VISIBLE);

            holder.middleTitleText.setText("总有一个频道能抓住你的心，\n抬杠小编对挖掘好频道总是乐此不疲");
            holder.titleText.setVisibility(View.GONE);
            holder.allText.setVisibility(View.GONE);
        } else {
            holder.topLayout.setVisibility(View.GONE);
        }
        // The selected card gets the selected drawable and 2px padding so the border shows around
        // its content. Other rows reset both, which matters when a recycled row was the selected
        // one.
        if (info.id_ == ChooseChannelFragment.selectedChannelId) {
            holder.bottomLayout.setBackgroundResource(R.drawable.common_channel_selected);
            holder.bottomLayout.setPadding(2, 2, 2, 2);
        } else {
            holder.bottomLayout.setBackgroundResource(R.drawable.top_dynamic_item_bg);
            holder.bottomLayout.setPadding(0, 0, 0, 0);
        }
        holder.bottomLayout.setOnClickListener(fragment.selectListener);
        // The tag is the channel id. ChannelSelectListener turns it back into an int with toString
        // and parseInt.
        holder.bottomLayout.setTag(info.id_);
        holder.nameText.setText(info.title);
        // A new loader is created on every bind and tied to the fragment's host state.
        new ImageLoader(fragment.getHostState()).load(info.icon).placeholder(0).into(holder.image);
        holder.descText.setText(info.description);
        holder.personText.setText("成员" + info.members);
        holder.idText.setText("" + info.fmnumber);
        holder.categoryText.setText(info.caname);
        return convertView;
    }

}
