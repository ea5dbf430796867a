/*
 * Gets the banner's selected page index and, when a swipe settles, its direction flags.
 */
package com.zenvivel.venus.widget;

public interface BannerChangeCallback {
	public void onPageChanged(int index);
	
	public void onDirectionChanged(boolean toLeft,boolean toRight);
}
