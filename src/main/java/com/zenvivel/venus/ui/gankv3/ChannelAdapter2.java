/*
 * Binds each channel item to a reusable row view, filling the name, description and icon. The add
 * button's image, content description and the label text next to it all depend on whether the
 * item's id is in the fragment's selectedIds. The button's tag holds the id, and its clicks go to
 * the fragment, which toggles the selection. Selection is read again on every getView call, so a
 * recycled or rescrolled row always shows the current state.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.lib.image.ImageRequest;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.FmUpushlist;
import com.zenvivel.venus.utli.CommonUtils;

class ChannelAdapter2 extends BaseListAdapter<FmUpushlist.FmUpushlistDataFms> {

    public ChannelAdapter2(ChannelListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    /**
     * Supplies the activity for inflating rows, the host state for image loading, resources, the
     * shared selectedIds list and the click listener.
     */
    final ChannelListFragment fragment;

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ChannelViewHolder2 holder;
        // A null view means nothing can be reused, so a row is inflated and its holder is cached
        // in the tag; otherwise the cached holder is taken back.
        if (view == null) {
            view = LayoutInflater.from(fragment.getActivity())
                    .inflate(R.layout.chooses_interest_channel_item, null, false);
            holder = new ChannelViewHolder2(fragment, view);
            view.setTag(holder);
        } else {
            holder = (ChannelViewHolder2) view.getTag();
        }

        FmUpushlist.FmUpushlistDataFms data = getItem(position);
        holder.nameText.setText(data.title);

        // The icon is resized to 60dp converted to pixels for this activity, and the placeholder
        // drawable shows until the load finishes.
        new ImageRequest(fragment.getHostState())
                .load(data.icon)
                .resize(CommonUtils.dpToPx(60.0F, fragment.getActivity()))
                .placeholder(fragment.getResources().getDrawable(R.drawable.channel_coll2))
                .into(holder.coverImage);

        holder.descText.setText(data.description);

        // onClick reads this tag with toString, which gives the same text as String.valueOf here,
        // so the contains checks below match the ids the fragment stores.
        holder.addButton.setTag(data.id_);
        holder.addButton.setImageResource(fragment.selectedIds.contains(String.valueOf(data.id_)) ?
                R.drawable.com_icon_addgray : R.drawable.com_icon_addred);
        holder.addButton.setContentDescription(fragment.selectedIds.contains(String.valueOf(data.id_)) ?
                "T" : "F");
        ((TextView) view.findViewById(R.id.choose_add_word)).setText(fragment.selectedIds.contains(String.valueOf(data.id_)) ?
                "已选" : "加入");
        holder.addButton.setOnClickListener(fragment);

        return view;
    }
}
