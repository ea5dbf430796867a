/*
 * Binds the hottest-channel ranking rows of ChannelHottestFragment. Each row shows a channel's
 * image, number, title, description and popularity value, plus a rank taken from the list
 * position. Rows are recycled through a HottestViewHolder kept as the view tag, so every field is
 * written again on each bind.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.FmUpoprank.FmUpoprankDataList;
import com.zenvivel.venus.utli.CommonUtils;

class HottestAdapter extends BaseListAdapter<FmUpoprankDataList> {

    final ChannelHottestFragment owner;
    
    HottestAdapter(ChannelHottestFragment channelHottestFragment, Context context) {
        super(context);
        owner = channelHottestFragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HottestViewHolder holder;
        if (convertView == null)  {
            // Views are looked up only when a row is first inflated. Recycled rows reuse the
            // holder from the tag, which is why each visible property below is reset and never set
            // only in some cases.
            convertView = LayoutInflater.from(owner.getActivity()).inflate(R.layout.channel_hottest_item, null);
            holder = new HottestViewHolder(owner);
            // 初始化TopLayout
            holder.topLayout = ((RelativeLayout) convertView.findViewById(R.id.hottest_item_top));
            holder.image = (ImageView) convertView.findViewById(R.id.hottest_item_image);
            holder.icon = (ImageView) convertView.findViewById(R.id.hottest_item_icon);
            holder.number = (TextView) convertView.findViewById(R.id.hottest_item_number);
            holder.title = (TextView) convertView.findViewById(R.id.hottest_item_name);
            holder.desc = (TextView) convertView.findViewById(R.id.hottest_item_desc);
            holder.person = (TextView) convertView.findViewById(R.id.hottest_item_person);
            holder.rank = (TextView) convertView.findViewById(R.id.hottest_item_rank);
            convertView.setTag(holder);
        } else {
            holder = (HottestViewHolder) convertView.getTag();
        }
        FmUpoprankDataList item = getItem(position);
        // Rank is 1-based: position 0 is rank 1, and position 3 is rank 4.
        int rank = position + 1;
        
        // Only rank 1 shows the top section. Every other row sets GONE, which also hides the
        // section again when the first row's view is recycled further down.
        holder.topLayout.setVisibility( rank == 1 ? View.VISIBLE : View.GONE);
        // Every icon click goes to the fragment itself, which acts as the View.OnClickListener.
        // The row's item is not passed along, so the fragment gets only the clicked view.
        holder.icon.setOnClickListener(owner);
        
        // The image loads through the fragment's image cache at 69dp converted to pixels, with
        // square corners and a placeholder drawable until it arrives.
        new ImageLoader(owner.getImageCache()).load(item.icon).size(CommonUtils.dipToPx(69F, owner.getActivity())).placeholder(owner.getResources().getDrawable(R.drawable.channel_coll2)).cornerRadius(0).into(holder.image);
        holder.number.setText(item.fmnumber);
        holder.title.setText(item.title);
        holder.desc.setText(item.description);
        holder.person.setText("热度："+item.popvalue);
        
        // Ranks 1 to 3 each get their own background drawable and no text. From rank 4 on, the
        // background is white and the number is printed, so position 9 shows "10". Clearing the
        // text for the top three stops a recycled row from keeping an old number.
        if(rank == 1){
            holder.rank.setBackgroundResource(R.drawable.channel_hot_1);
            holder.rank.setText(null);
        }else if(rank == 2){
            holder.rank.setBackgroundResource(R.drawable.channel_hot_2);
            holder.rank.setText(null);
        }else if(rank == 3){
            holder.rank.setBackgroundResource(R.drawable.channel_hot_3);
            holder.rank.setText(null);
        }else{
            holder.rank.setBackgroundResource(R.color.color_white);
            holder.rank.setText(String.valueOf(rank));
        }
        return convertView;
    }
}
