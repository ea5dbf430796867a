package com.zenvivel.venus.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** Pages of the pager: its images (type 1) or its view groups (type 2). */
class PicPagerAdapter extends PagerAdapter {
	final HDPicViewPager pager;

	PicPagerAdapter(HDPicViewPager pager) {
		this.pager = pager;
	}

	private View page(int position) {
		return pager.type == 1 ? pager.images.get(position) : pager.viewGroups.get(position);
	}

	@Override
	public int getCount() {
		if (pager.type == 1) {
			return pager.images == null ? 0 : pager.images.size();
		}
		return pager.type == 2 && pager.viewGroups != null ? pager.viewGroups.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = page(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
