/*
 * Applies one page of photo comments to the detail fragment. A refresh, or a page that arrives
 * with nothing cached, clears the adapter and replaces cachedData. Other pages update cachedData's
 * page markers and append their messages. Either way, showData adds only the new page's rows.
 */
package com.zenvivel.venus.ui.usercenter;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.PhotoalbumGetlist;
import com.zenvivel.venus.model.PhotoalbumGetlist.PhotoalbumGetlistData;
import com.zenvivel.venus.utli.ApiAsyncTask;

class PhotoalbumGetlistCallback extends ApiAsyncTask<PhotoalbumGetlist>
{
    final boolean isRefresh;
    final GankDetailFragment outer;
    
    PhotoalbumGetlistCallback(GankDetailFragment outer, Fragment fragment, boolean isRefresh)
    {
        super(fragment);
        this.outer = outer;
        this.isRefresh = isRefresh;
    }

    @Override
    protected void onSuccess(PhotoalbumGetlist result)
    {
        super.onSuccess(result);
        PhotoalbumGetlistData data = result.data;
        if (isRefresh || outer.cachedData == null)
        {
            outer.adapter.clear();
            outer.cachedData = data;
        }
        else
        {
            outer.cachedData.setLastpage(data.lastpage);
            outer.cachedData.setPage(data.page);
            outer.cachedData.messages.addAll(data.messages);
        }
        outer.showData(data);
    }

    @Override
    protected void onError(int code, String message)
    {
        // On error, loading stops by removing the load-more listener; the getActivity check skips
        // this once the fragment is detached.
        if (outer.getActivity() != null)
            outer.listView.setOnLoadMoreListener(null);
    }
}
