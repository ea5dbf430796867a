/*
 * Binds package entries to shop_countenance_item_cell rows for GetPackageV2Activity. Each row
 * shows the photo, name, quantity, a new marker and a use button. Clicking that button passes the
 * row index and entry to the activity's confirmUseItem through ShopItemEmployClickListener.
 * Recycled rows keep their views in a ShopItemHolder2 tag, so every shown property is set on each
 * bind to avoid stale values.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.ItemsGetpackage.ItemsGetpackageDataItems;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDImageView;

class ShopItemAdapter extends BaseListAdapter<ItemsGetpackageDataItems> {
    final GetPackageV2Activity activity;

    ShopItemAdapter(GetPackageV2Activity getPackageV2Activity, Context context) {
        super(context);
        this.activity = getPackageV2Activity;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        ItemsGetpackageDataItems listItem = getItem(index);
        ShopItemHolder2 viewHolder = null;
        // A layout is inflated only when no recycled view is given; otherwise the holder stored as
        // its tag is reused.
        if (convertView == null) {
            convertView = activity.layoutInflater.inflate(R.layout.shop_countenance_item_cell, null, false);
            viewHolder = new ShopItemHolder2(activity);
            viewHolder.photoView = (HDImageView) convertView.findViewById(R.id.shop_item_icon_view);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.shop_item_name_view);
            viewHolder.detailsView = (TextView) convertView.findViewById(R.id.shop_item_details_view);
            viewHolder.typeView = (TextView) convertView.findViewById(R.id.shop_item_type_view);
            viewHolder.newView = (ImageView) convertView.findViewById(R.id.shop_item_new_view);
            viewHolder.employButton = (Button) convertView.findViewById(R.id.shop_item_employ_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ShopItemHolder2) convertView.getTag();
        }
        // A new loader is made on each bind. The photo is sized to 60dp converted to pixels, and
        // gift_default is shown while it loads.
        ImageLoader bitmapLoader = new ImageLoader(activity);
        bitmapLoader.load(listItem.photo)
                .size(CommonUtils.dpToPx(60.0f, activity)).placeholder(activity.getResources().getDrawable(R.drawable.gift_default)).into(viewHolder.photoView);
        viewHolder.nameView.setText(listItem.itemname);
        viewHolder.detailsView.setText("数量：" + listItem.quantity);
        viewHolder.typeView.setVisibility(View.GONE);
        // The new marker shows only while quantity equals initialquantity: an entry that started
        // at 5 shows it at 5 and hides it at 4.
        viewHolder.newView.setVisibility(listItem.initialquantity == listItem.quantity ? View.VISIBLE : View.GONE);
        // Only type 1 shows the button; for other types INVISIBLE keeps its layout space, so rows
        // stay aligned.
        viewHolder.employButton.setVisibility(listItem.type == 1 ? View.VISIBLE : View.INVISIBLE);
        // A fresh listener is set on each bind with the current index and entry, replacing any
        // listener left on a recycled button.
        viewHolder.employButton.setOnClickListener(new ShopItemEmployClickListener(this, index, listItem));
        return convertView;
    }
}
