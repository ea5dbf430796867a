/*
 * Handles the reply to a grab request for one row of the fragment's itemsAdapter. On success it
 * toasts, removes that row and pops the back stack. On error it toasts the server message and also
 * pops the back stack, so both outcomes leave the current screen.
 */
package com.zenvivel.venus.ui.gankv2;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.zenvivel.venus.model.QuestionsAgainst;
import com.zenvivel.venus.utli.ApiAsyncTask;

/**
 * 抢杠请求的结果回调
 *
 */

class QuestionsAgainstCallback extends ApiAsyncTask<QuestionsAgainst> {
    final AgainstFragment page;
    final int position;

    QuestionsAgainstCallback(AgainstFragment fragment, Fragment f, int position) {
        super(f);
        this.page = fragment;
        this.position = position;
    }

    @Override
    protected void onSuccess(QuestionsAgainst data) {
        if (page.getActivity() == null || page.getActivity().isFinishing()) {
            return;
        }
        Toast.makeText(page.getActivity(), "抢杠成功", Toast.LENGTH_SHORT).show();
        // position is fixed at construction, so it must still index the same row when the reply
        // arrives.
        page.itemsAdapter.removeAt(position);
        page.getFragmentManager().popBackStack();
    }

    @Override
    protected void onError(int code, String lastError) {
        super.onError(code, lastError);

        if (page.getActivity() == null || page.getActivity().isFinishing()) {
            return;
        }

        Toast.makeText(page.getActivity(), lastError, Toast.LENGTH_SHORT).show();
        page.getFragmentManager().popBackStack();
    }

}
