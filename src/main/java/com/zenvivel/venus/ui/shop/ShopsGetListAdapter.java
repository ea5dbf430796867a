/*
 * Adapter for the shop goods list of ShopsGetListActivity. Each row shows a square icon a quarter
 * of the screen width wide, the goods name, and a buy button labelled with the price. Rows are
 * recycled through an ItemViewHolder2 kept in the view tag. Each bind attaches a BuyClickListener2
 * for the current item, which starts the Alipay purchase.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.ShopsGetlist;
import com.zenvivel.venus.widget.HDImageView;

class ShopsGetListAdapter extends BaseListAdapter<ShopsGetlist.ShopsGetlistDataItems> {

	final ShopsGetListActivity activity;

	ShopsGetListAdapter(ShopsGetListActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ShopsGetlist.ShopsGetlistDataItems shopGoodsItem = getItem(position);

		ItemViewHolder2 holder;

		if (convertView == null) {
			convertView = activity.layoutInflater.inflate(R.layout.shopsgetlis_item, null, false);
			holder = new ItemViewHolder2(activity);
			holder.icon = (HDImageView) convertView.findViewById(R.id.mall_centre_item);
			holder.nameView = (TextView) convertView.findViewById(R.id.goods_name);
			holder.buyButton = (Button) convertView.findViewById(R.id.buy_yb_btn);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder2) convertView.getTag();
		}
		ViewGroup.LayoutParams lp = holder.icon.getLayoutParams();
		// Width and height are both the screen width divided by 4, so a 1080 px wide screen gives
		// a 270 x 270 icon, and the image is requested at that same size.
		lp.width = activity.getResources().getDisplayMetrics().widthPixels / 4;
		lp.height = activity.getResources().getDisplayMetrics().widthPixels / 4;

		holder.icon.setLayoutParams(lp);
		new ImageLoader(activity.getImageHost()).load(shopGoodsItem.photo).placeholder(activity.getResources().getDrawable(R.drawable.gift_default)).size(activity.getResources().getDisplayMetrics().widthPixels / 4)
				.into(holder.icon);
		holder.nameView.setText(shopGoodsItem.goodsname);
		// The label reads "￥ " followed by the price and " RMB", for example "￥ 6 RMB".
		holder.buyButton.setText("￥ " + shopGoodsItem.price + " RMB");
		// A new listener on every bind keeps a recycled button tied to the item it currently
		// shows.
		holder.buyButton.setOnClickListener(new BuyClickListener2(this, shopGoodsItem));

		return convertView;
	}
}
