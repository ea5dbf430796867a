/*
 * Shows the user's package items in GiftWallActivity. Each row gets the item's image, name and
 * quantity, plus a use button that is visible only for type 1 items. Taps on the button go to a
 * GiftUseClickListener bound to that row's item and position.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.ItemsGetpackage.ItemsGetpackageDataItems;

class GiftWallAdapter2 extends BaseListAdapter<ItemsGetpackageDataItems> {

    final GiftWallActivity activity;

    GiftWallAdapter2(GiftWallActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // For an empty list this returns 0; otherwise it returns the list size.
        if(this.items.size()<=0)
            return 0;
        else
            return this.items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GiftWallItemHolder holder;
        if (convertView == null) {
            convertView = activity.inflater.inflate(R.layout.getpackage_item, null, false);
            holder = new GiftWallItemHolder(activity,convertView);
            convertView.setTag(holder);
        } else {
            holder = (GiftWallItemHolder)convertView.getTag();
        }
        // The item is read from activity.packageAdapter, so the position must index that adapter's
        // list.
        final ItemsGetpackageDataItems item = activity.packageAdapter.getItem(position);
        // The default gift drawable is shown until the item's photo loads, and also if it never
        // does.
        new ImageLoader(activity.getActivityContext()).load(item.photo).placeholder(activity.getResources().getDrawable(R.drawable.gift_default)).into(holder.image);
        holder.name.setTextColor(activity.getResources().getColor(R.color.black_color));
        holder.name.setText(item.itemname);
        // The quantity is shown in parentheses; for example, 3 is shown as "(3)".
        holder.count.setText("(" + item.quantity + ")");
        holder.arrowImage.setVisibility(View.GONE);
        if (1 == item.type) {
            holder.makeImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space, so rows line up whatever the
            // type.
            holder.makeImage.setVisibility(View.INVISIBLE);
        }
        // A new listener is created on every bind, so a recycled row always acts on the item and
        // position it currently shows.
        holder.makeImage.setOnClickListener(new GiftUseClickListener(this,item,position));
        return convertView;
    }
}
