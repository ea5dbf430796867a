/*
 * Handles the reply to the photo list request: on success it replaces the adapter's items and the
 * static photoList with the new data, writes the reply to the cache file, and restores the list
 * UI; on error it restores the same UI and shows the error message as a toast.
 */
package com.zenvivel.venus.ui.gankv3;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.HomePhotolist;
import com.zenvivel.venus.model.HomePhotolist.HomePhotolistData;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class PhotolistRequest extends ApiAsyncTask<HomePhotolist>{
    final SquarePhotoFragment fragment;

	 PhotolistRequest( SquarePhotoFragment f,Fragment fmt) {
		super(fmt);
		fragment = f;
	}

	@Override
	protected void onSuccess(HomePhotolist res) {
		super.onSuccess(res);
		HomePhotolistData data = res.getData();
		
		//更新数据
		fragment.adapter8.clear();
		// The static photoList is pointed at the same list just added to the adapter.
		SquarePhotoFragment.photoList = data.getData();
		fragment.adapter8.addAll(data.getData());
		fragment.saveCache(res);
		// Ends the list's loading indicators for the flags given, then finishes the
		// pull-to-refresh and shows the list hidden by ensureList.
		fragment.updateState(5);
		fragment.getListView().onRefreshComplete();
		fragment.setListShown(true);
	}

	@Override
	protected void onError(int errCode, String errMsg) {
		super.onError(errCode, errMsg);
		fragment.updateState(5);
		fragment.setListShown(true);
		fragment.getListView().onRefreshComplete();
		// The toast is skipped when the fragment is detached or its activity is finishing.
		if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
			CommonUtils.showToast(fragment.getActivity(), errMsg);
		}
	}

}
