/*
 * Handles the album photo list response for PhotoSubjectFragment: success merges the page into
 * itemsAdapter with its paging cursors, attaches the adapter once and sets load-more, while an
 * error only ends the refresh and reveals the list.
 */
package com.zenvivel.venus.ui.photosubject;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.SubjectsGetalbumphotolist;
import com.zenvivel.venus.utli.ApiAsyncTask;

class AlbumPhotoListCallback extends ApiAsyncTask<SubjectsGetalbumphotolist>
{

	final PhotoSubjectFragment owner;

	AlbumPhotoListCallback(PhotoSubjectFragment owner, Fragment fragment)
	{
		super(fragment);
		this.owner = owner;
	}

	@Override
	protected void onSuccess(SubjectsGetalbumphotolist data)
	{
		com.zenvivel.venus.model.SubjectsGetalbumphotolist.SubjectsGetalbumphotolistData pageData = data.data;
		
		// A page of 1 or lower replaces the list and higher pages append, so page 3 adds to pages
		// 1 and 2.
		if (pageData.page <= 1)
			owner.itemsAdapter.clearItems();
		owner.itemsAdapter.addItems(pageData.data);
		owner.itemsAdapter.setLastPage(pageData.lastpage);
		owner.itemsAdapter.setPage(pageData.page);
		owner.itemsAdapter.setSinceId(pageData.sinceid);
		owner.itemsAdapter.setMaxId(pageData.maxid);

		if (owner.getListView().getAdapter() == null)
		{
			owner.getListView().setAdapter(owner.itemsAdapter);
		}
		owner.setListShown(true);
		owner.getListView().onRefreshComplete();
		owner.getListView().setOnLoadMoreListener(pageData.lastpage != 1 ? owner.loadMoreScrollListener : null);
	}

	@Override
	protected void onError(int code, String err)
	{
		owner.setListShown(true);
		owner.getListView().onRefreshComplete();
	}
}
