/*
 * Completes the direct-state toggle started by BubbleLongClickListener.sendDirectRequest. On
 * success it reports the new state to the owner's onActionSelected hook. In both outcomes it
 * dismisses the "progress" loading fragment. The owner's directState field is not changed here.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Context;

import com.zenvivel.venus.base.LoadingDialogFragment;
import com.zenvivel.venus.model.TopiccommentsSetdirected;
import com.zenvivel.venus.utli.ApiAsyncTask;

class SetDirectedCallback extends ApiAsyncTask<TopiccommentsSetdirected> {
    final BubbleLongClickListener owner;

    SetDirectedCallback(BubbleLongClickListener listener, Context context) {
        super(context);
        owner = listener;
    }

    @Override
    protected void onSuccess(TopiccommentsSetdirected result) {
        // Computed the same way as the request type: directState 0 gives 1, anything else 0.
        owner.onActionSelected(owner.directState == 0 ? 1 : 0);
        android.support.v4.app.FragmentManager fragmentManager = ((android.support.v4.app.FragmentActivity) owner.context).getSupportFragmentManager();
        LoadingDialogFragment fragment = (LoadingDialogFragment) fragmentManager.findFragmentByTag("progress");
        if (fragment != null) {
            fragment.dismiss();
        }

    }

    @Override
    protected void onError(int errCode, String errMsg) {
        android.support.v4.app.FragmentManager fragmentManager = ((android.support.v4.app.FragmentActivity) owner.context).getSupportFragmentManager();
        LoadingDialogFragment fragment = (LoadingDialogFragment) fragmentManager.findFragmentByTag("progress");
        if (fragment != null) {
            fragment.dismiss();
        }

    }
}
