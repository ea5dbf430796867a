/*
 * Binds gift-ranking entries to rows and reuses each row's GiftRankItemHolder through the view
 * tag. Each row shows the sender's portrait and nickname and the points. The gold amount appears
 * only when it is nonzero. The first three positions show the channel_hot_1 to channel_hot_3
 * drawables instead of a rank number.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.FmUgiftrank.FmUgiftrankDataList;

/*** 礼物排行数据容器 */
class GiftRankAdapter extends BaseListAdapter<FmUgiftrankDataList> {

    final GiftRankFragment fragment;

    GiftRankAdapter(GiftRankFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftRankItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(
                    R.layout.channel_gift_rank_item, null);
            holder = new GiftRankItemHolder(fragment, convertView);
            convertView.setTag(holder);
        } else {
            holder = (GiftRankItemHolder) convertView.getTag();
        }

        // Items are read through fragment.itemsAdapter, which must be this adapter.
        FmUgiftrankDataList info = fragment.itemsAdapter.getItem(position);

        // sentby is read without a null check, so every entry must carry a sender.
        holder.portrait.loadImage(info.sentby.accountid, info.sentby.avatar, fragment.getHostState());
        holder.nameText.setText(info.sentby.nickname);

        // Visibility is set in both branches so a recycled row that hid the gold text shows it
        // again. For example, gold 0 hides the text and gold 5 shows 5 followed by the unit label.
        if (info.gold==0) {
            holder.goldText.setVisibility(View.GONE);
        } else {
            holder.goldText.setVisibility(View.VISIBLE);
            holder.goldText.setText(info.gold+"元宝");
        }
        holder.pointText.setText(info.points+"分贝");
        // The text is cleared first so positions 0 to 2 show only their drawable. From position 3
        // on, the background is removed and the server's rank is shown, e.g. position 3 with rank
        // 4 shows 4.
        holder.rankText.setText("");
        if (position == 0) {
            holder.rankText.setBackgroundResource(R.drawable.channel_hot_1);
        } else if (position == 1) {
            holder.rankText.setBackgroundResource(R.drawable.channel_hot_2);
        } else if (position == 2) {
            holder.rankText.setBackgroundResource(R.drawable.channel_hot_3);
        } else {
            holder.rankText.setBackgroundResource(0);
            holder.rankText.setText(""+info.rank);
        }

        return convertView;
    }

}
