/*
 * Binds Common.FmInfo channel records into recommend_item_layout rows. Each inflated row is reused
 * through its tagged RecommendItemHolder, and the row's clickable parts are tagged with the data
 * the click listener needs.
 */
package com.zenvivel.venus.ui.channelv2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.Common;

/**
 * Adapter for recommended and category channel rows. The fragment stores it as itemsAdapter, so rows
 * are read back through owner.itemsAdapter. Every click goes to the fragment's categoryClickListener,
 * and the listener tells rows apart by their tags.
 */
class ChannelCategoryAdapter extends BaseListAdapter<Common.FmInfo> {
	final ChannelCategoryFragment owner;
    ChannelCategoryAdapter(ChannelCategoryFragment owner, Context context){
        super(context);
    	this.owner = owner;
    }

    @Override
    public int getCount() {
        // The count comes from the base adapter's items list, the same list that getItem reads.
        return items.size();
    }

    @SuppressLint("InflateParams")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A new row is inflated and given a holder only when there is no convertView. A recycled
        // row brings its holder back through getTag.
        RecommendItemHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(owner.getActivity()).inflate(R.layout.recommend_item_layout, null);
            holder = new RecommendItemHolder(owner, view);
            view.setTag(holder);
        } else {
            holder = (RecommendItemHolder) view.getTag();
        }

        // This reads through owner.itemsAdapter, which initContent sets to this adapter, so it
        // gets the item at this position in this adapter.
        final Common.FmInfo data = owner.itemsAdapter.getItem(position);
        // These are reset on every bind, because a recycled row may still hold the visibility from
        // an earlier use.
        holder.join.setVisibility(View.VISIBLE);
        holder.top.setVisibility(View.GONE);
        holder.bottom.setOnClickListener(owner.categoryClickListener);
        // The bottom area is tagged with the bare channel id, while join gets a string, so the
        // shared listener receives different tag types.
        holder.bottom.setTag(data.id_);
        holder.name.setText(data.title);
        (new ImageLoader(owner.getImageCache())).load(data.icon).defaultResId(0).into(holder.image);
        holder.desc.setText(data.description);
        // The chief's nickname is shown after a fixed label in red.
        holder.person.setText("抬长：" + data.chief.nickname);
        holder.person.setTextColor(owner.getResources().getColor(R.color.red));
        // Concatenating with the empty string turns the numeric fmnumber into text.
        holder.idText.setText("" + data.fmnumber);
        // This packs the id and join state into one comma-separated string. For example, channel
        // 12 with isjoin 0 gives "12,0".
        holder.join.setTag(data.id_ + "," + data.isjoin);
        holder.category.setText(data.caname);
        holder.join.setOnClickListener(owner.categoryClickListener);
        // An isjoin of 0 shows com_icon_addred, and any other value shows com_icon_addgray.
        holder.join.setImageResource(data.isjoin == 0 ? R.drawable.com_icon_addred : R.drawable.com_icon_addgray);
        return view;
    }
}
