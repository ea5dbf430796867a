/*
 * Handles the reply to a question-lock request made from a GankHeaderFragment: success refreshes
 * the whole fragment, and failure runs the base error handling and toasts the server message.
 */
package com.zenvivel.venus.ui.gankv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.QuestionsAgainstlock;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class AgainstLockCallback2 extends ApiAsyncTask<QuestionsAgainstlock> {
    final GankHeaderFragment parent;

    AgainstLockCallback2(GankHeaderFragment parent, Fragment fragment) {
        super(fragment);

        this.parent = parent;
    }

    @Override
    protected void onSuccess(QuestionsAgainstlock data) {
        CommonUtils.log("question against lock success");
        parent.refresh();
    }

    @Override
    protected void onError(int code, String msg) {
        CommonUtils.log("question against lock fail:"+msg);
        super.onError(code, msg);
        CommonUtils.showToast(parent.getActivity(), msg);
        // Only the header is redrawn after a failure, unlike the full refresh on success.
        parent.refreshHeader();
    }
}
