/*
 * Completes the questions/answer request sent by SupportDialogFragment.submitAnswer. Success and
 * error both dismiss the "progress" dialog that submitAnswer showed, then pop the back stack.
 * Success also updates the "detail" fragment with the reply target, the points and the chosen
 * side.
 */
package com.zenvivel.venus.ui.gankv2;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenvivel.venus.base.LoadingDialogFragment;
import com.zenvivel.venus.model.QuestionsAnswer;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class SupportAnswerCallback extends ApiAsyncTask<QuestionsAnswer> {
    final SupportDialogFragment owner;

    SupportAnswerCallback(SupportDialogFragment owner, Fragment ctx) {
        super(ctx);

        this.owner = owner;
    }

    @Override
    protected void onSuccess(QuestionsAnswer result) {
        CommonUtils.log("post questions answer success");
        LoadingDialogFragment progressFragment = (LoadingDialogFragment) owner
                .getFragmentManager()
                .findFragmentByTag("progress");
        if (progressFragment != null) {
            progressFragment.dismiss();
        }

        // With no detail fragment the updates are skipped, but the back stack is still popped.
        GankDetailFragment detail = (GankDetailFragment) owner
                .getFragmentManager()
                .findFragmentByTag("detail");
        if (detail != null) {
            detail.resetReplyButton();

            // set reply target if needed
            Bundle b = owner.getArguments();
            // Only answers opened from an @ reply carry a reply target; a missing floor, type or
            // comment id defaults to -1.
            if (b != null
                    && b.getBoolean(SupportDialogFragment.KEY_IS_FROM_AT, false)) {
                String nickname = b.getString(SupportDialogFragment.KEY_NICKNAME);
                int floor = b.getInt(SupportDialogFragment.KEY_FLOOR, -1);
                String avatar = b.getString(SupportDialogFragment.KEY_AVATAR);
                detail.setReplyTarget(avatar, floor, nickname, b.getInt(SupportDialogFragment.KEY_AT_TYPE, -1), b.getInt(SupportDialogFragment.KEY_COMMENT_ID, -1));
            }

            // points is the slider value from the dialog, and getSelectedSide returns 1 for the
            // left side and 0 for the right.
            detail.showMyPoints(owner.points);

            detail.setMyAnswer(owner.getSelectedSide());
        }

        owner.getFragmentManager().popBackStack();
    }

    @Override
    protected void onError(int errCode, String msg) {
        super.onError(errCode, msg);

        LoadingDialogFragment progressFragment = (LoadingDialogFragment) owner
                .getFragmentManager()
                .findFragmentByTag("progress");
        if (progressFragment != null) {
            progressFragment.dismiss();
        }

        // The server message is shown as is. Both outcomes end in popping the back stack.
        CommonUtils.showToast(owner.getActivity(), msg);
        owner.getFragmentManager().popBackStack();
    }
}
