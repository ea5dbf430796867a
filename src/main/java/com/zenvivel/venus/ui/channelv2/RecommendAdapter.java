/*
 * Flattens the home data into one list: every recommended channel in data.fms comes first, then
 * every new channel in data.list. The data lives on ChannelRecommendFragment2 and is replaced
 * through updateData, which also notifies the list. getCount caches the total in count, and
 * getView uses it to map positions past the fms block into list. The first row of each block shows
 * a section header with a more button. Every row connects its body, join button and more button to
 * the fragment's itemClickListener through string tags.
 */
package com.zenvivel.venus.ui.channelv2;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.FmUfmhome.FmUfmhomeData;
import com.zenvivel.venus.model.FmUfmhome.FmUfmhomeDataFms;
import com.zenvivel.venus.model.FmUfmhome.FmUfmhomeDataList;

class RecommendAdapter extends BaseAdapter {

    final ChannelRecommendFragment2 owner;

    /**
     * Holds the total from the last getCount call; getView needs it for the second block's index,
     * so getCount must have run for the current data.
     */
    int count = 0;

    public RecommendAdapter(ChannelRecommendFragment2 owner, FmUfmhomeData data) {
        super();

        this.owner = owner;
        // The constructor stores the data on the owner rather than in the adapter, so the adapter
        // and the fragment share one object.
        this.owner.data = data;
    }

    final void updateData(FmUfmhomeData data) {
        owner.data = data;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For example, 3 recommended channels and 5 new channels give 8 rows.
        return (count = owner.data.fms.size() + owner.data.list.size());
    }

    @Override
    public Object getItem(int position) {
        // Positions past the fms block use the same formula as getView.
        return position < owner.data.fms.size() ? owner.data.fms.get(position) : owner.data.list.size() - (count - position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendViewHolder2 viewHolder = null;

        View rowView = convertView;

        // A new row is inflated only when no recycled view is offered, and its holder is kept in
        // the tag so recycled rows can reuse it.
        if (rowView == null) {
            rowView = LayoutInflater.from(owner.getActivity()).inflate(R.layout.recommend_item_layout, null);
            viewHolder = new RecommendViewHolder2(owner, rowView);
            rowView.setTag(viewHolder);
        } else {
            rowView = convertView;
            viewHolder = (RecommendViewHolder2) rowView.getTag();
        }

        // Visibility is reset on every bind because recycled rows keep their earlier state.
        viewHolder.joinButton.setVisibility(View.VISIBLE);

        if (position < owner.data.fms.size()) {
            FmUfmhomeDataFms fms = owner.data.fms.get(position);

            // Only the first recommended channel shows the header, titled "推荐频道" with a "更多"
            // button tagged "1"; other rows hide the header.
            if (position == 0) {
                viewHolder.top.setVisibility(View.VISIBLE);
                viewHolder.title.setText(fms.title);
                viewHolder.headerTitle.setText("推荐频道");
                viewHolder.moreButton.setText("更多");
                viewHolder.moreButton.setOnClickListener(owner.itemClickListener);
                viewHolder.moreButton.setTag("1");
            } else {
                viewHolder.title.setText(fms.title);
                viewHolder.top.setVisibility(View.GONE);
            }

            new ImageLoader(owner.getHostState()).load(fms.icon).effect(0).into(viewHolder.avatar);

            // The row body's tag is the channel id as a string, which a click handler parses to
            // open that channel.
            viewHolder.bottom.setTag("" + fms.id_);
            viewHolder.bottom.setOnClickListener(owner.itemClickListener);

            viewHolder.desc.setText(fms.description);
            viewHolder.person.setText(fms.members + "成员");
            viewHolder.person.setTextColor(owner.getResources().getColor(R.color.g3));

            // An isjoin of 0 shows the red add icon; any other value shows the gray one.
            viewHolder.joinButton.setImageResource(fms.isjoin != 0 ? R.drawable.com_icon_addgray : R.drawable.com_icon_addred);
            viewHolder.joinButton.setOnClickListener(owner.itemClickListener);
            // The tag takes the form "id,isjoin", for example "42,0", which a join click handler
            // splits into two integers.
            viewHolder.joinButton.setTag(fms.id_ + "," + fms.isjoin);

            viewHolder.idText.setText("" + fms.fmnumber);

            viewHolder.category.setText(fms.caname);
        } else {
            // Maps the row into data.list: with count 8 and 3 fms entries, position 3 gives 5 - (8
            // - 3) = 0 and position 7 gives 4.
            position = owner.data.list.size() - (count - position);

            if (position < owner.data.list.size()) {
                FmUfmhomeDataList list = owner.data.list.get(position);

                // The first new channel carries the second header, "频道新秀", with a "全部" button
                // tagged "2".
                if (position == 0) {
                    viewHolder.top.setVisibility(View.VISIBLE);
                    viewHolder.title.setText(list.title);
                    viewHolder.headerTitle.setText("频道新秀");
                    viewHolder.moreButton.setText("全部");
                    viewHolder.moreButton.setOnClickListener(owner.itemClickListener);
                    viewHolder.moreButton.setTag("2");
                } else {
                    viewHolder.title.setText(list.title);
                    viewHolder.top.setVisibility(View.GONE);
                }

                // This overwrites the title set just above with the value from getTitle().
                viewHolder.title.setText(list.getTitle());

                new ImageLoader(owner.getHostState()).load(list.icon).effect(0).into(viewHolder.avatar);

                viewHolder.bottom.setTag("" + list.id_);
                viewHolder.bottom.setOnClickListener(owner.itemClickListener);

                viewHolder.desc.setText(list.description);
                // Both branches set the text color, so recycled rows switch correctly between gray
                // member counts and pink nicknames.
                viewHolder.person.setText("抬长：" + list.nickname);
                viewHolder.person.setTextColor(owner.getResources().getColor(R.color.pink));

                viewHolder.joinButton.setImageResource(list.isjoin != 0 ? R.drawable.com_icon_addgray : R.drawable.com_icon_addred);
                viewHolder.joinButton.setTag(list.id_ + "," + list.isjoin);
                viewHolder.joinButton.setOnClickListener(owner.itemClickListener);

                viewHolder.idText.setText("" + list.fmnumber);

                viewHolder.category.setText(list.caname);
            }
        }

        return rowView;
    }
}
