/*
 * Shows an album's photos two to a list row: getCount halves the item count, rounding up, and
 * getView maps row p to items 2p and 2p+1. Each row sizes its two square images and two buttons to
 * half the screen width less 6dp. It loads thumbnails through ImageLoader with a placeholder and
 * shows each uptot count only when it is above zero. Each button gets a PhotoItemClickListener
 * carrying the item's index in items. Rows are recycled through an AlbumPhotoHolder kept as the
 * row view's tag.
 */
package com.zenvivel.venus.ui.photosubject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.SubjectsGetalbumphotolist.SubjectsGetalbumphotolistDataData;
import com.zenvivel.venus.utli.CommonUtils;

class AlbumPhotoAdapter extends BaseListAdapter<SubjectsGetalbumphotolistDataData> {
	/**
	 * The hosting fragment supplies resources, the activity used for inflating and dp conversion,
	 * and the image host state, and it is handed to every click listener.
	 */
	final PhotoSubjectFragment fragment;

	AlbumPhotoAdapter(PhotoSubjectFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
	    // Rows hold two items, so an odd count needs one extra row for its last item: 5 items give
	    // 5/2 + 1 = 3 rows, 4 items give 2, and an empty list gives 0.
	    if (items.size() % 2 == 0)
	        return items.size() / 2;
	    return items.size() / 2 + 1;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AlbumPhotoHolder holder;
		// Tile side in pixels: on a 1080px-wide screen where 6dp converts to 18px, this is (1080 -
		// 18) / 2 = 531.
		int width = (fragment.getResources().getDisplayMetrics().widthPixels - CommonUtils.dpToPx(6, fragment.getActivity())) / 2;

		if (convertView == null) {
			holder = new AlbumPhotoHolder(this);
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.photo_subject_list_item, null);
			holder.imageLeft = (ImageView) convertView.findViewById(R.id.photo_subject_item_image_left);
			holder.imageRight = (ImageView) convertView.findViewById(R.id.photo_subject_item_image_right);
			holder.countLeft = (TextView) convertView.findViewById(R.id.photo_up_btn_left);
			holder.countRight = (TextView) convertView.findViewById(R.id.photo_up_btn_right);
			holder.buttonLeft = (Button) convertView.findViewById(R.id.photo_down_left);
			holder.buttonRight = (Button) convertView.findViewById(R.id.photo_down_right);
			
			// Sizes are written into the existing layout params only when a row is first inflated,
			// so a recycled row keeps the width it was built with.
			LayoutParams layoutParams = holder.imageLeft.getLayoutParams();
			layoutParams.width = width;
			layoutParams.height = width;
			
			LayoutParams layoutParamsRight = holder.imageRight.getLayoutParams();
			layoutParamsRight.width = width;
			layoutParamsRight.height = width;

			// The buttons get the same square size as the images.
			LayoutParams buttonLayoutParams = holder.buttonLeft.getLayoutParams();
			buttonLayoutParams.width = width;
			buttonLayoutParams.height = width;
			
			LayoutParams buttonLayoutParamsRight = holder.buttonRight.getLayoutParams();
			buttonLayoutParamsRight.width = width;
			buttonLayoutParamsRight.height = width;

			convertView.setTag(holder);
		} else {
			holder = (AlbumPhotoHolder) convertView.getTag();
		}

		// The left slot always has an item, because getCount keeps 2p below items.size() for every
		// row p.
		SubjectsGetalbumphotolistDataData item = items.get(position * 2);

		// A new loader is made for each image; maxSize caps the loaded image at the tile width,
		// and the placeholder shows until the image is set.
		ImageLoader leftLoader = new com.android.lib.image.ImageLoader(fragment.getHostState());
		leftLoader.load(item.p_s).maxSize(width).placeholder(this.fragment.getResources().getDrawable(R.drawable.com_pic_def)).into(holder.imageLeft);

		// The count's parent is set to VISIBLE or INVISIBLE on every bind, so a recycled row never
		// keeps the previous item's count.
		if (item.uptot > 0) {
		    holder.countLeft.setText(String.valueOf(item.uptot));
		    ((ViewGroup) holder.countLeft.getParent()).setVisibility(View.VISIBLE);
		} else {
            ((ViewGroup) holder.countLeft.getParent()).setVisibility(View.INVISIBLE);
        }

		// The index is stored as the button's tag and read back for the listener, so row 3's left
		// button reports item 6.
		holder.buttonLeft.setTag(position * 2);
		holder.buttonLeft.setOnClickListener(new PhotoItemClickListener(this.fragment, (Integer)(holder.buttonLeft.getTag())));

		// Only the last row of an odd-sized list fails this test: with 5 items, row 2 has item 4
		// on the left and no item 5, so the right image's parent is hidden.
		if ((position * 2 + 1) < items.size()) {
			SubjectsGetalbumphotolistDataData rightItem = items.get(position * 2 + 1);
			ImageLoader rightLoader = new com.android.lib.image.ImageLoader(fragment.getHostState());
			rightLoader.load(rightItem.p_s).maxSize(width).placeholder(this.fragment.getResources().getDrawable(R.drawable.com_pic_def)).into(holder.imageRight);

	        if (rightItem.uptot > 0) {
	            holder.countRight.setText(String.valueOf(rightItem.uptot));
	            ((ViewGroup) holder.countRight.getParent()).setVisibility(View.VISIBLE);
	        } else {
	            ((ViewGroup) holder.countRight.getParent()).setVisibility(View.INVISIBLE);
	        }

			((ViewGroup) holder.imageRight.getParent()).setVisibility(View.VISIBLE);
			holder.buttonRight.setTag(position * 2 + 1);
			holder.buttonRight.setOnClickListener(new PhotoItemClickListener(this.fragment, (Integer) holder.buttonRight.getTag()));
		} else {
			((ViewGroup) holder.imageRight.getParent()).setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

}
