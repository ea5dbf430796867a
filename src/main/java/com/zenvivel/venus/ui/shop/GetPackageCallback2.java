/*
 * Applies one page of package items to PackageFragment's adapter. The paging fields are stored
 * first, the adapter is cleared when refresh is set, and then the page is appended and the
 * load-more listener is set or removed. Both reply paths do nothing once the fragment's activity
 * is gone or finishing.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Context;

import com.zenvivel.venus.model.ItemsGetpackage;
import com.zenvivel.venus.model.ItemsGetpackage.ItemsGetpackageData;
import com.zenvivel.venus.utli.ApiAsyncTask;

class GetPackageCallback2 extends ApiAsyncTask<ItemsGetpackage> {
    final PackageFragment fragment;
    final boolean refresh;

    GetPackageCallback2(PackageFragment fragment, Context context, boolean refresh) {
        super(context);
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    protected void onSuccess(ItemsGetpackage data) {
        super.onSuccess(data);
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            ItemsGetpackageData items = data.data;
            fragment.packageAdapter.setLastId(items.lastpage);
            fragment.packageAdapter.setHighlightIndex(items.page);
            // With refresh false the page is added after the existing rows, which is how later
            // pages accumulate.
            if (refresh) {
                fragment.packageAdapter.clear();
            }
            fragment.setListShown(true);
            fragment.packageAdapter.addAll(items.items);
            fragment.getListView().notifyDataSetChanged();
            // While the adapter's selected index is 1 the load-more listener is removed, so no
            // further pages are requested.
            fragment.getListView().setOnLoadMoreListener(fragment.packageAdapter.getSelectedIndex() != 1 ? fragment.loadMoreListener : null);
        }
    }

    @Override
    protected void onError(int code, String err) {
        super.onError(code, err);
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            // On error the list is still shown and the pull-refresh indicator is stopped, so it
            // does not stay in the loading state.
            fragment.setListShown(true);
            fragment.getListView().onRefreshComplete();
        }
    }
}
