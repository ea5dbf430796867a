/*
 * Follows the photo pager. Each page selection updates the title counter and the activity's
 * position, loads more photos at the end of the list, refreshes the menu and stops voice playback.
 */
package com.zenvivel.venus.ui.usercenter;

import android.support.v4.view.ViewPager;

import com.zenvivel.venus.widget.HDBubbleView;

class PhotoPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	final PhotoDetailActivity activity;
	
	PhotoPageChangeListener(PhotoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// A drag that goes straight back to idle without settling on a page closes the viewer
		if (state == ViewPager.SCROLL_STATE_IDLE
				&& activity.defaultFromType == 1) {
			activity.finish();
		}
		// The next call's check reads this stored value, so defaultFromType always holds the
		// previous scroll state.
		activity.defaultFromType = state;
	}
	
	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}
	
	@Override
	public void onPageSelected(int position) {
		activity.actionBar.setTitle(position + 1 + " of " + activity.photos.size());
		activity.position = position;
		// The last loaded photo with lastPage at 0 triggers the next fetch. For example, with 10
		// photos, selecting index 9 calls loadPhotoList.
		if (position == activity.photos.size() - 1 && activity.lastPage == 0) {
			activity.loadPhotoList();
		}
		activity.updateMenuVisibility();
		HDBubbleView.stopPlaying();
	}
}
