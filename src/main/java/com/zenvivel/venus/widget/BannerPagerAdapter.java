/*
 * Feeds the banner's ViewPager with pages taken straight from the banner's image list when
 * dataType is 1, or its view-group list when dataType is 2. Each page object is the view itself:
 * it is added to the pager on instantiate and removed on destroy.
 */
package com.zenvivel.venus.widget;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class BannerPagerAdapter extends PagerAdapter {
	final HDBannerView banner;

	BannerPagerAdapter(HDBannerView banner) {
		super();
		this.banner = banner;
	}

	@Override
	public int getCount() {
		// Stays -1 when dataType is neither 1 nor 2.
		int total = -1;
		if (this.banner.dataType == 1) {// 显示图片
			total = this.banner.images.size();
		} else if (this.banner.dataType == 2) {// 显示视图
			total = this.banner.viewGroups.size();
		}
		return total;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are returned as their own views, so comparing identity is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		// Stays null when dataType matches neither branch.
		Object item = null;
		if (this.banner.dataType == 1) {// 显示图片
			HDImageView child = this.banner.images.get(position);
			((ViewPager) container).addView(child);
			item = this.banner.images.get(position);
		} else if (this.banner.dataType == 2) {// 显示视图
			ViewGroup child = this.banner.viewGroups.get(position);
			((ViewPager) container).addView(child);
			item = this.banner.viewGroups.get(position);
		}
		return item;
	}

	@Override
	public void destroyItem(View container, int pos, Object object) {
		((ViewPager) container).removeView((View) object);
	}
};
