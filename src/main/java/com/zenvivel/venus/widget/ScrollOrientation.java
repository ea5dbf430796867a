package com.zenvivel.venus.widget;

/**
 * Defines the orientation for a HDHorizontalScrollView.
 * 
 */
public enum ScrollOrientation {

	/**
	 * Normal horizontal orientation.
	 */
	HORIZONTAL,

	/**
	 * Normal vertical orientation.
	 */
	VERTICAL
}
