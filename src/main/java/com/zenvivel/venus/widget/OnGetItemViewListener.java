/*
 * Callback supplying the view for one SwipeGallery item; SwipeGalleryAdapter returns its result.
 */
package com.zenvivel.venus.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * 回调接口
 * 
 */
public interface OnGetItemViewListener {
	View getItemView(SwipeGallery child, Object obj, View convertView, ViewGroup parent, int position);
}
