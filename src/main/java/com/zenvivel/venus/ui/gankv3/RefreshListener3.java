/*
 * Reloads the fragment's photos when the list reports a finished refresh scroll, through
 * ensureList, which hides the list and sends a new request.
 */
package com.zenvivel.venus.ui.gankv3;

import android.widget.AbsListView;

import com.zenvivel.venus.widget.ScrollFinishListener;

class RefreshListener3 implements ScrollFinishListener {
    final SquarePhotoFragment fragment;

	RefreshListener3( SquarePhotoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
    public void onScrollFinished(AbsListView view) {
		fragment.ensureList();
    }
}
