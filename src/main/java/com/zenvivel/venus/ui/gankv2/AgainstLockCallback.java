/*
 * Handles the reply to the against-lock request started from a ListenGateClickListener. On success
 * it closes the "progress" loading dialog and opens a TranslucentBgFragment over the activity
 * content to record a reply. On error it closes the same dialog and shows the failure text as a
 * toast. Both paths read owner.page, so that page must still be attached when the response
 * arrives.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.zenvivel.venus.base.LoadingDialogFragment;
import com.zenvivel.venus.model.QuestionsAgainstlock;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class AgainstLockCallback extends ApiAsyncTask<QuestionsAgainstlock> {
    final ListenGateClickListener owner;

    AgainstLockCallback(ListenGateClickListener listenGateclickListener, Context context) {
        super(context);
        this.owner = listenGateclickListener;
    }

    @Override
    protected void onSuccess(QuestionsAgainstlock questionsAgainstlock) {
        LoadingDialogFragment loadingDialogFragment = (LoadingDialogFragment) owner.page.getFragmentManager().findFragmentByTag("progress");
        if (loadingDialogFragment != null) loadingDialogFragment.dismiss();
        CommonUtils.log("question against lock success");
        Bundle args = new Bundle();
        // At-text and avatar extras are only added when the owner has a label; without one,
        // show_at is left out of the bundle.
        if (owner.label != null) {
            args.putBoolean("show_at", true);
            args.putString("at_text", owner.label);
            args.putString("avatar", owner.hint);
        }
        args.putInt("record_type", 8);
        args.putInt("plus_type", 35);
        TranslucentBgFragment t = (TranslucentBgFragment) Fragment.instantiate(owner.page.getActivity(), TranslucentBgFragment.class.getName(), args);
        // The reply callback keeps a reference to this task, so AgainstLockResultListener can
        // reach the owner's question id, number and flag.
        t.setReplyCallback(new AgainstLockResultListener(this));

        // Added over android.R.id.content and pushed on the back stack, so Back removes the
        // recorder with the fade-out animation.
        owner.page.getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
                .add(android.R.id.content, t, "translucent_bg_record").addToBackStack((String) null)
                .commit();
    }

    @Override
    protected void onError(int code, String failure) {
        CommonUtils.log("question against lock fail:" + failure);
        super.onError(code, failure);
        LoadingDialogFragment loadingDialogFragment = (LoadingDialogFragment) owner.page.getFragmentManager().findFragmentByTag("progress");
        if (loadingDialogFragment != null) loadingDialogFragment.dismiss();
        Toast.makeText(owner.page.getActivity(), failure, Toast.LENGTH_SHORT).show();
    }
}
