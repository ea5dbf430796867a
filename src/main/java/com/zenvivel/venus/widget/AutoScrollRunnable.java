/*
 * Moves the banner forward one page and reposts itself after 3000 ms on the banner's handler, so a
 * single post keeps it cycling until it is removed.
 */
package com.zenvivel.venus.widget;

class AutoScrollRunnable implements Runnable {
	final HDBannerView banner;

	AutoScrollRunnable(HDBannerView banner) {
		this.banner = banner;
	}

	@Override
	public void run() {
		int total = 0;
		if (this.banner.dataType == 1) {// 显示图片
			total = this.banner.images.size();
		} else if (this.banner.dataType == 2) {// 显示视图
			total = this.banner.viewGroups.size();
		}
		
		if(total!=0){
			// With 3 pages, index 2 becomes (2+1)%3 = 0. An empty list resets the index to 0.
			this.banner.currentIndex = (this.banner.currentIndex + 1) % total;
		}else{
			this.banner.currentIndex = 0;
		}
		
		this.banner.viewPager.setCurrentItem(this.banner.currentIndex, true);
		this.banner.handler.postDelayed(this, 3000);
	}
}
