/*
 * Opens the photo detail screen for one tapped thumbnail: it refills the shared channelInfo photo
 * list with every item now in the fragment's adapter, then starts PhotoDetailActivity with the
 * thumbnail's item index as the "position" extra.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.ui.usercenter.PhotoDetailActivity;

class PhotoClickListener4 implements View.OnClickListener {
    final PhotoWallAdapter adapter;

    private int position;

	public PhotoClickListener4( PhotoWallAdapter adapter, int position) {
		this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
		// Clearing before adding makes the shared list equal the adapter's items, so the index
		// sent in the extra refers to the same item there.
		BaseFragment.channelInfo.photos.clear();
		BaseFragment.channelInfo.photos.addAll(adapter.fragment.adapter8.getItems());
        Intent intent = new Intent(adapter.fragment.getActivity(), PhotoDetailActivity.class);
        intent.putExtra("position", position);
        adapter.fragment.startActivity(intent);
    }
}
