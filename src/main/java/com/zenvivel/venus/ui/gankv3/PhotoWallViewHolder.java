/*
 * Holds the three image slots and three play buttons of one photo-wall row, in arrays sized to the
 * adapter's three items per row.
 */
package com.zenvivel.venus.ui.gankv3;

import com.zenvivel.venus.widget.HDImageView;
import com.zenvivel.venus.widget.HDSimplePlayView;

class PhotoWallViewHolder {
    final PhotoWallAdapter adapter;

	HDImageView[] photoViews;
	HDSimplePlayView[] playViews;

	PhotoWallViewHolder( PhotoWallAdapter adapter) {
		this.adapter = adapter;
		photoViews = new HDImageView[3];
		playViews = new HDSimplePlayView[3];
	}
}
