/*
 * Applies a newest-questions reply to NewestQuestionFragment, but only while it is resumed. Paging
 * state and items go into itemsAdapter, and the load-more listener follows the last-page flag. A
 * refresh with items shows a count message. Errors end the loading state when the fragment is
 * still attached.
 */
package com.zenvivel.venus.ui.gankv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.ArguesGetnewestlist;
import com.zenvivel.venus.model.ArguesGetnewestlist.ArguesGetnewestlistData;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class NewestQuestionsCallback extends ApiAsyncTask<ArguesGetnewestlist> {

    final NewestQuestionFragment owner;
    final boolean refresh;

    NewestQuestionsCallback(NewestQuestionFragment owner, Fragment host, boolean refresh) {
        super(host);
        this.owner = owner;
        this.refresh = refresh;
    }

    @Override
    protected void onSuccess(ArguesGetnewestlist response) {
        // The response is applied only when isResumed() returns true; otherwise it is dropped and
        // the list is left as it was.
        if (owner.isResumed()) {
            ArguesGetnewestlistData data = response.getData();
            // Page and last-page from the reply drive the next startpage; a refresh clears the
            // rows first, and a later page appends.
            owner.itemsAdapter.setLastPage(data.getLastpage());
            owner.itemsAdapter.setPage(data.getPage());
            if (refresh) {
                owner.itemsAdapter.clear();
            }
            owner.itemsAdapter.addAll(data.getQuestions());
            // The adapter is attached on the first applied reply only.
            if (owner.getListAdapter() == null) {
                owner.setListAdapter(owner.itemsAdapter);
            }
            owner.getListView().onLoadComplete();
            // A lastpage of 1 detaches load-more; any other value keeps it, so scrolling asks for
            // page+1.
            if (owner.itemsAdapter.getLastPage() != 1) {
                owner.getListView().setOnLoadMoreListener(owner.loadMoreScrollListener);
            } else if (owner.itemsAdapter.getLastPage() == 1) {
                owner.getListView().setOnLoadMoreListener(null);
            }

            // The count message appears only on a non-empty refresh; under HomeNewActivity the
            // content also gets a 48dp top margin.
            if (data.getQuestions().size() > 0 && refresh) {
                if (owner.getActivity() instanceof HomeNewActivity) {
                    owner.setContentTopMargin(CommonUtils.dpToPx(48, owner.getActivity()));
                }
                owner.setMessage("你有" + data.getQuestions().size() + "个杠题更新");
            }
            // Ends the loading display whether or not any rows arrived.
            owner.setListShown(true);
        }
    }

    @Override
    protected void onError(int errCode, String errMsg) {
        super.onError(errCode, errMsg);
        // The list is touched only while the activity is attached and not finishing, and
        // isDetached() returns false.
        if (owner.getActivity() != null && !owner.getActivity().isFinishing() && !owner.isDetached()) {
            owner.getListView().onLoadComplete();
            owner.setListShown(true);
        }
    }
}
