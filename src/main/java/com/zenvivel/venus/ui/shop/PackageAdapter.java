package com.zenvivel.venus.ui.shop;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.PagedAdapter;
import com.zenvivel.venus.model.ItemsGetpackage;

/** The rows of GetPackageActivity: name, quantity and a use button. */
class PackageAdapter extends PagedAdapter<ItemsGetpackage.ItemsGetpackageDataItems> {
    final GetPackageActivity activity;

    PackageAdapter(GetPackageActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View getConvertView(final int position, View convertView, ListView listView) {
        if (convertView == null) {
            convertView = activity.layoutInflater.inflate(R.layout.shop_countenance_item_cell, null, false);
        }
        final ItemsGetpackage.ItemsGetpackageDataItems item = getItem(position);
        ((TextView) convertView.findViewById(R.id.shop_item_name_view)).setText(item.itemname);
        ((TextView) convertView.findViewById(R.id.shop_item_details_view)).setText("数量：" + item.quantity);
        convertView.findViewById(R.id.shop_item_employ_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.applyItem(position, item.itemid, item.quantity, 0);
            }
        });
        return convertView;
    }
}
