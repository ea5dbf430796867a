package com.zenvivel.venus.ui.usercenter;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.PhotoalbumGetlist;
import com.zenvivel.venus.model.PhotoalbumGetlist.PhotoalbumGetlistData;
import com.zenvivel.venus.utli.ApiAsyncTask;

class PhotoalbumGetlistCallback extends ApiAsyncTask<PhotoalbumGetlist>
{
    final boolean isRefresh;
    final GankDetailFragment outer;
    
    PhotoalbumGetlistCallback(GankDetailFragment detailfragment, Fragment fragment, boolean flag)
    {
        super(fragment);
        outer = detailfragment;
        isRefresh = flag;
    }

    @Override
    protected void onSuccess(PhotoalbumGetlist photoalbumgetlist)
    {
        super.onSuccess(photoalbumgetlist);
        PhotoalbumGetlistData photoalbumgetlistdata = photoalbumgetlist.data;
        // A refresh, or a first load without a cache, replaces the cache and clears the list.
        // Otherwise the page is merged into the cache, and showData appends only the new messages.
        if (isRefresh || outer.cachedData == null)
        {
            outer.adapter.clear();
            outer.cachedData = photoalbumgetlistdata;
        }
        else
        {
            outer.cachedData.setLastpage(photoalbumgetlistdata.lastpage);
            outer.cachedData.setPage(photoalbumgetlistdata.page);
            outer.cachedData.messages.addAll(photoalbumgetlistdata.messages);
        }
        outer.showData(photoalbumgetlistdata);
    }

    @Override
    protected void onError(int i, String s)
    {
        // On failure load-more is switched off, so scrolling stops issuing requests.
        if (outer.getActivity() != null)
            outer.listView.setOnLoadMoreListener(null);
    }
}
