/*
 * Handles the reply to a topic grab request. On success it removes the row and leaves the screen;
 * on failure it shows the error. In both cases the back stack is popped only while
 * page.needsRefresh is false.
 */
package com.zenvivel.venus.ui.gankv2;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.zenvivel.venus.model.TopicsAgainst;
import com.zenvivel.venus.utli.ApiAsyncTask;

/**
 * Callback for the topic request. position is the itemsAdapter row that is removed once the server
 * accepts it.
 */
class TopicsAgainstCallback extends ApiAsyncTask<TopicsAgainst> {
    final AgainstFragment page;
    final int position;

    TopicsAgainstCallback(AgainstFragment page, Fragment fragment, int position) {
        super(fragment);
        this.page = page;
        this.position = position;
    }

    @Override
    protected void onSuccess(TopicsAgainst data) {

        // Row removal and the back-stack pop run before the activity check, so they still happen
        // when the toast is skipped for a finishing activity.
        page.itemsAdapter.removeAt(position);
        if (!page.needsRefresh) {
            page.getFragmentManager().popBackStack();
        }
        if (page.getActivity() == null || page.getActivity().isFinishing()) {
            return;
        }
        Toast.makeText(page.getActivity(), "抢杠成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onError(int code, String lastError) {
        super.onError(code, lastError);

        if (page.getActivity() == null || page.getActivity().isFinishing()) {
            return;
        }

        Toast.makeText(page.getActivity(), lastError, Toast.LENGTH_SHORT).show();
        if (!page.needsRefresh) {
            page.getFragmentManager().popBackStack();
        }
    }
}
