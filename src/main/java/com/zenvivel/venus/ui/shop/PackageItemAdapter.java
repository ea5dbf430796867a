/*
 * Adapter for the package list that binds each ItemsGetpackageDataItems to a row showing a photo,
 * name, quantity, a "new" marker and a use button. Rows are recycled through a ShopItemHolder2
 * kept in the view tag. Each use button gets a UseItemClickListener that hands the row position
 * and item to PackageFragment.confirmUseItem.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Context;
import android.view.LayoutInflater;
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

 class PackageItemAdapter extends BaseListAdapter<ItemsGetpackageDataItems> {

	final PackageFragment fragment;
	
	PackageItemAdapter(PackageFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ItemsGetpackageDataItems item = getItem(position);
		ShopItemHolder2 holder = null;
		
		if (convertView == null) {
			// Rows are inflated without a parent, and the holder is created only for fresh views.
			convertView = LayoutInflater.from( fragment.getActivity()).inflate(R.layout.shop_countenance_item_cell, null, false);
			holder = new ShopItemHolder2( fragment);
			holder.photoView = (HDImageView) convertView.findViewById(R.id.shop_item_icon_view);
			holder.nameView =  (TextView) convertView.findViewById(R.id.shop_item_name_view);
			holder.detailsView =  (TextView) convertView.findViewById(R.id.shop_item_details_view);
			holder.typeView =  (TextView) convertView.findViewById(R.id.shop_item_type_view);
			holder.newView =  (ImageView) convertView.findViewById(R.id.shop_item_new_view);
			holder.employButton =  (Button) convertView.findViewById(R.id.shop_item_employ_view);
			convertView.setTag(holder);
		}else{
			holder = (ShopItemHolder2) convertView.getTag();
		}
		
		// The image is loaded on every bind, recycled rows included, at 60dp converted to pixels,
		// with gift_default shown until it arrives.
		new ImageLoader(fragment.getHostState())
			.load(item.photo)
			.size(CommonUtils.dpToPx(60.0F, fragment.getActivity()))
			.placeholder(fragment.getResources().getDrawable(R.drawable.gift_default))
			.into(holder.photoView);
		
		holder.nameView.setText(item.itemname);
		
		holder.detailsView.setText("数量："+item.quantity);
		holder.typeView.setVisibility(View.GONE);
		
		// The new marker shows while quantity still equals initialquantity, for example 5 of 5;
		// after one use, at 4 of 5, it is hidden.
		holder.newView.setVisibility(item.initialquantity == item.quantity ? View.VISIBLE : View.GONE);
		// INVISIBLE keeps the button's space for items that are not type 1, so every row keeps the
		// same layout.
		holder.employButton.setVisibility(item.type != 1 ? View.INVISIBLE : View.VISIBLE);
		// A new listener on every bind keeps a recycled button tied to the current position and
		// item.
		holder.employButton.setOnClickListener(new UseItemClickListener(this, position, item));
		
		return convertView;
	}
}
