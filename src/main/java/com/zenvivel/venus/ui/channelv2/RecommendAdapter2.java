/*
 * Binds each recommended-channel row: getView inflates or reuses a row view, keeps its
 * RecommendViewHolder in the view's tag, then fills name, icon, description, member count, number
 * and category from the Common.FmInfo at that position. The first row also shows a header block
 * with a fixed two-line intro text, and all other rows hide it. The row body and the join button
 * both send clicks to the host's itemClickListener, and the two are set apart only by the tags set
 * here.
 */
package com.zenvivel.venus.ui.channelv2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.utli.ScreenUtil;

/**
 * Adapter for the recommended-channel list. The row count comes from items, but each row's data is
 * read from host.itemsAdapter, so both must hold the same list.
 */
class RecommendAdapter2 extends BaseListAdapter<Common.FmInfo> {

    /**
     * Supplies the view and image contexts, the item source and the shared click listener; getView
     * reads all four from it on every call.
     */
    final ChannelRecommendFragment3 host;

    RecommendAdapter2(final ChannelRecommendFragment3 host, final Context context) {
        super(context);
        this.host = host;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        RecommendViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the row root's layout_ attributes are not applied
            // from a parent, which is why the InflateParams lint warning is suppressed.
            convertView = LayoutInflater.from(host.getViewContext()).inflate(R.layout.recommend_item_layout,
                    null);
            holder = new RecommendViewHolder(host, convertView);
            convertView.setTag(holder);
        } else {
            holder = (RecommendViewHolder) convertView.getTag();
        }
        final Common.FmInfo model = host.itemsAdapter.getItem(position);

        // Reset on every bind because rows are recycled, and a reused view keeps whatever
        // visibility its last binding left.
        holder.joinButton.setVisibility(View.VISIBLE);

        // Only the first row shows the header; the else branch must hide it, or a recycled
        // first-row view would show the header at another position. The height and margin change
        // the holder's existing LayoutParams object in place.
        if (position == 0) {
            final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.topLayout
                    .getLayoutParams();
            lp.height = ScreenUtil.dpToPx(52, host.getViewContext());
            lp.leftMargin = ScreenUtil.dpToPx(5, host.getViewContext());
            holder.topLayout.setVisibility(View.VISIBLE);
            holder.middleTitleText.setVisibility(View.VISIBLE);
            holder.middleTitleText.setText("总有一个频道能抓住你的心，\n抬杠小编对挖掘好频道总是乐此不疲");
            holder.titleText.setVisibility(View.GONE);
            holder.allText.setVisibility(View.GONE);
        } else {
            holder.topLayout.setVisibility(View.GONE);
        }

        holder.bottomLayout.setOnClickListener(host.itemClickListener);
        // The body's tag is the bare id, while the join button's tag is "<id>,<isjoin>", so the
        // two tags differ in form even though both views use one listener.
        holder.bottomLayout.setTag(model.id_);
        holder.nameText.setText(model.title);

        new ImageLoader(host.getImageContext()).load(model.icon)
                .placeholder(0).into(holder.image);

        holder.descText.setText(model.description);

        holder.personText.setText(model.members + "成员");
        holder.idText.setText(model.fmnumber + "");

        // The button shares itemClickListener with bottomLayout. Its tag packs "<id>,<isjoin>",
        // e.g. id 12 not yet joined gives "12,0".
        holder.joinButton.setTag(model.id_ + "," + model.isjoin);
        holder.joinButton.setOnClickListener(host.itemClickListener);

        holder.categoryText.setText(model.caname);

        // Red add icon when isjoin is 0 and gray for any other value, so the icon and the button
        // tag set above come from the same isjoin.
        holder.joinButton
                .setImageResource(model.isjoin == 0 ? R.drawable.com_icon_addred
                        : R.drawable.com_icon_addgray);

        return convertView;
    }

}
