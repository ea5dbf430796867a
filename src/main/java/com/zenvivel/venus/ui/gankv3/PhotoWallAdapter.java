/*
 * Lays out the fragment's photo items three to a list row. getCount rounds the item count up to
 * whole rows, and getView reuses row views through a PhotoWallViewHolder kept in the view's tag,
 * loads each thumbnail with ImageLoader, stores the absolute item index in each image's tag and
 * attaches a PhotoClickListener4 for it, and shows a play button only for items with a voice clip.
 * Only the last row can hold fewer than three items, and its unused slots are hidden.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.HomePhotolist.HomePhotolistDataData;
import com.zenvivel.venus.widget.HDImageView;
import com.zenvivel.venus.widget.HDSimplePlayView;

class PhotoWallAdapter extends BaseListAdapter<HomePhotolistDataData> {

	final SquarePhotoFragment fragment;

	public PhotoWallAdapter(SquarePhotoFragment photoWallFragment, Context context) {
		super(context);
		fragment = photoWallFragment;
	}

	@Override
	public int getCount() {
		// Rows needed for three items each, rounded up: 7 items give 7/3 + 1 = 3 rows, 6 items
		// give 2, and an empty list gives 0.
		return items.size() % 3 == 0 ? items.size() / 3 : items.size() / 3 + 1;
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {
		PhotoWallViewHolder viewHolder = null;
		if (contentView == null) {
			viewHolder = new PhotoWallViewHolder(this);
			contentView = LayoutInflater.from(context).inflate(R.layout.photos_wall_list_item, null);
			viewHolder.photoViews[0] = (HDImageView) contentView.findViewById(R.id.square_photos_iv1);
			viewHolder.photoViews[1] = (HDImageView) contentView.findViewById(R.id.square_photos_iv2);
			viewHolder.photoViews[2] = (HDImageView) contentView.findViewById(R.id.square_photos_iv3);

			viewHolder.playViews[0] = (HDSimplePlayView) contentView.findViewById(R.id.square_photos_player_img1);
			viewHolder.playViews[1] = (HDSimplePlayView) contentView.findViewById(R.id.square_photos_player_img2);
			viewHolder.playViews[2] = (HDSimplePlayView) contentView.findViewById(R.id.square_photos_player_img3);

			// 设置显示图片的距离宽度
			for (int i = 0; i < viewHolder.photoViews.length; i++) {
				// Each image is made a square of columnWidth pixels once, when the row is
				// inflated; reused rows keep that size.
				viewHolder.photoViews[i].getLayoutParams().width = fragment.columnWidth;
				viewHolder.photoViews[i].getLayoutParams().height = fragment.columnWidth;
			}

			contentView.setTag(viewHolder);
		} else {
			viewHolder = (PhotoWallViewHolder) contentView.getTag();

			// A reused row may still show play buttons from the item it held before, so all three
			// are hidden before rebinding.
			viewHolder.playViews[0].setVisibility(View.GONE);
			viewHolder.playViews[1].setVisibility(View.GONE);
			viewHolder.playViews[2].setVisibility(View.GONE);
		}

		// With 7 items the last row is position 2: the loop binds item 6 into slot 0, length ends
		// at 7, and the loop below hides slots 1 and 2.
		if (position == getCount() - 1) {
			int length = position * 3;
			for (int i = position * 3; i < items.size(); i++) {
				new ImageLoader(fragment.getHostState()).load(items.get(i).getP_s()).size(fragment.columnWidth).mode(3)
						.placeholder(fragment.getResources().getDrawable(R.drawable.square_photo_impg_bg)).into(viewHolder.photoViews[i - position * 3]);
				viewHolder.photoViews[i - position * 3].setVisibility(View.VISIBLE);
				// The tag holds the absolute item index, not the slot, and that index is what the
				// click listener sends on.
				viewHolder.photoViews[i - position * 3].setTag(i);

				viewHolder.photoViews[i - position * 3].setOnClickListener(new PhotoClickListener4(this, (Integer) viewHolder.photoViews[i - position * 3].getTag()));

				// A play button is shown only when the item has a non-empty voice value and a vlen
				// above 2; otherwise it is hidden.
				if ((items.get(i).v != null) && (!"".equals(items.get(i).v)) && (items.get(i).vlen > 2)) {
					viewHolder.playViews[i - position * 3].setVisibility(View.VISIBLE);
					viewHolder.playViews[i - position * 3].setStopResId(R.drawable.look_for_player_pause_img);
					viewHolder.playViews[i - position * 3].setPlayResId(R.drawable.look_for_player_start_img);
					viewHolder.playViews[i - position * 3].setVoice(items.get(i).v, true, i);
					viewHolder.playViews[i - position * 3].setOnVoiceViewPlayListener(((BaseActivity) fragment.getActivity()));
				} else {
					viewHolder.playViews[i - position * 3].setVisibility(View.GONE);
				}
				length = i + 1;
			}

			// 当图片不足3张时隐藏控件.
			for (int i = length; i < (position * 3 + 3); i++) {
				viewHolder.photoViews[i - position * 3].setVisibility(View.INVISIBLE);
			}
		} else {
			// Every row but the last is full, so items position*3 to position*3+2 all exist here.
			for (int i = 0; i < 3; i++) {
				new ImageLoader(fragment.getHostState()).load(items.get(position * 3 + i).getP_s()).size(fragment.columnWidth).placeholder(fragment.getResources().getDrawable(R.drawable.square_photo_impg_bg))
						.mode(3).into(viewHolder.photoViews[i]);

				viewHolder.photoViews[i].setVisibility(View.VISIBLE);
				viewHolder.photoViews[i].setTag(position * 3 + i);

				viewHolder.photoViews[i].setOnClickListener(new PhotoClickListener4(this, (Integer) viewHolder.photoViews[i].getTag()));

				if ((items.get(position * 3 + i).v != null) && (!"".equals(items.get(position * 3 + i).v)) && (items.get(position * 3 + i).vlen > 2)) {
					viewHolder.playViews[i].setVisibility(View.VISIBLE);
					viewHolder.playViews[i].setStopResId(R.drawable.look_for_player_pause_img);
					viewHolder.playViews[i].setPlayResId(R.drawable.look_for_player_start_img);
					viewHolder.playViews[i].setVoice(items.get(position * 3 + i).v, true, position * 3 + i);
					viewHolder.playViews[i].setOnVoiceViewPlayListener(((BaseActivity) fragment.getActivity()));
				} else {
					viewHolder.playViews[i].setVisibility(View.GONE);
				}
			}
		}

		return contentView;
	}

}
