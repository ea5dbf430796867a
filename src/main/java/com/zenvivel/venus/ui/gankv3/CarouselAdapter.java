/*
 * Builds the home carousel. For each ad it inflates a page, sizes the page image to screen width
 * at a 300:640 height ratio, loads the picture, and attaches a CarouselAdClickListener. It then
 * hands the pages to the fragment's focusHeader and starts it. buildCarousel runs on construction
 * and on every setData, so new data rebuilds every page. As a list adapter it counts one item per
 * ad, but getView returns the recycled view or, when there is none, the shared focusHeader.
 */
package com.zenvivel.venus.ui.gankv3;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.TopicsTpsquare;
import com.zenvivel.venus.model.TopicsTpsquare;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDImageView;

import java.util.ArrayList;

class CarouselAdapter extends BaseAdapter {
	/**
	 * Holds only the image of the most recently built page; it is reassigned on each loop pass.
	 */
	HDImageView currentImage;
	final FeedHomeFragment fragment;
	TopicsTpsquare.TopicsTpsquareData data;

	public CarouselAdapter(FeedHomeFragment fragment,
			TopicsTpsquare.TopicsTpsquareData data) {
		this.fragment = fragment;
		CommonUtils.logWithTag("CarouselAdapter", "CarouselAdapter");
		this.data = data;
		buildCarousel();
	}

	final void setData(TopicsTpsquare.TopicsTpsquareData data) {
		this.data = data;
		buildCarousel();
		notifyDataSetChanged();
	}

	@SuppressLint("InflateParams")
	private void buildCarousel() {
		CommonUtils.logWithTag("CarouselAdapter", "mFmHomeData.ad.size()==="
				+ (data != null ? data.ad.size() : null));
		if (data != null && data.ad.size() != 0) {
			ArrayList<ViewGroup> list = new ArrayList<ViewGroup>();
			list.clear();
			for (int i = 0; i < data.ad.size(); i++) {
				final TopicsTpsquare.TopicsTpsquareDataAd ad = data.ad.get(i);
				View view = LayoutInflater.from(fragment.activity).inflate(
						R.layout.hp_focus_top_item, null, false);

				currentImage = (HDImageView) view
						.findViewById(R.id.focus_top_img);
				currentImage.getLayoutParams().width = fragment.getResources()
						.getDisplayMetrics().widthPixels;
				// Example: on a 1080-pixel-wide screen the height is 300 * 1080 / 640 = 506,
				// because integer division drops the fraction.
				currentImage.getLayoutParams().height = 300
						* fragment.getResources().getDisplayMetrics().widthPixels / 640;

				// The bitmap is decoded at full screen width and height even though the view is
				// shorter; FIT_XY then stretches it to the view bounds.
				new ImageLoader(fragment.getHostState())
						.load(ad.pic)
						.resize(fragment.getResources().getDisplayMetrics().widthPixels,
								fragment.getResources().getDisplayMetrics().heightPixels)
								.placeholder(fragment.getResources().getDrawable(
										R.drawable.home_translucent_black))
										.into(currentImage);
				currentImage.setScaleType(ImageView.ScaleType.FIT_XY);
				TextView cText = (TextView) view
						.findViewById(R.id.focus_slide_title);
				cText.setVisibility(View.INVISIBLE);
				// Passes i+1, so the reported ad position is 1-based.
				currentImage.setOnClickListener(new CarouselAdClickListener(fragment, i+1, ad));
				list.add((ViewGroup) view);
			}
			fragment.focusHeader.setType(2);
			fragment.focusHeader.setViewGroups(list);
			fragment.focusHeader.start();
		}
	}

	public void stopCarousel() {
		fragment.focusHeader.stop();
	}

	@Override
	public int getCount() {
		return data != null ? data.ad.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		if (data == null) {
			return null;
		} else if (data.ad.size() > 0 && i == 0) {
			return data.ad;
		} else {
			CommonUtils.logWithTag("CarouselAdapter", "getItem--getItem");
			return data.ad;
		}
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		if (view == null) {
			view = fragment.focusHeader;
		}

		return view;
	}

}
