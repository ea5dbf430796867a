/*
 * Draws one gift row: the sender's avatar and nickname, the gift photo, and the creation date as
 * received. Rows are inflated from gift_item with the owning activity's inflater and cached
 * through a GiftViewHolder tag. Images load through ImageLoader with the head and gift_default
 * drawables as placeholders.
 */
package com.zenvivel.venus.ui.ganklist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.ItemsGetitemlistbyvoice.ItemsGetitemlistbyvoiceDataItems;
import com.zenvivel.venus.widget.HDImageView;

class GiftListAdapter extends BaseListAdapter<ItemsGetitemlistbyvoiceDataItems> {
	/**
	 * Supplies the inflater, the image loader context and the resources used for the placeholders.
	 */
	final GiftListActivity owner;

	GiftListAdapter(GiftListActivity owner, Context context) {
		super(context);
		this.owner = owner;
	}

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ItemsGetitemlistbyvoiceDataItems data = getItem(position);
        GiftViewHolder holder;
        // A row and its holder are created only when no view is recycled; otherwise the cached
        // holder is reused and every field is rebound.
        if (view == null) {
            view = owner.inflater.inflate(R.layout.gift_item, null, false);
            holder = new GiftViewHolder(owner);
            holder.avatar = (HDImageView) view
                    .findViewById(R.id.gift_item_avatar);
            holder.nickname = (TextView) view
                    .findViewById(R.id.gift_item_nickname);
            holder.photo = (HDImageView) view
                    .findViewById(R.id.gift_item_photo);
            holder.date = (TextView) view.findViewById(R.id.gift_item_date);
            view.setTag(holder);
        } else {
            holder = (GiftViewHolder) view.getTag();
        }
        // Each row builds two loaders, one for the avatar and one for the gift photo. Both are
        // bound to the activity's loader context.
        ImageLoader imageLoader = new ImageLoader(owner.getLoaderContext());
        imageLoader.load(data.getFrom().getAvatar())
                .placeholder(owner.getResources().getDrawable(R.drawable.head))
                .into(holder.avatar);
        holder.nickname.setText(data.getFrom().getNickname());
        new ImageLoader(owner.getLoaderContext()).load(data.getItem().getPhoto()).placeholder(owner.getResources().getDrawable(R.drawable.gift_default)).into(holder.photo);
        holder.date.setText(data.getCreated());
        return view;
    }
}
