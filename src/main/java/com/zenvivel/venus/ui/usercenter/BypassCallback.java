/*
 * Finishes a shield or unshield request for the fragment's target user. On success it records or
 * drops that user in shieldedUsers according to shieldAllDynamics and shows the server's message
 * as a toast; on error it shows the error text as a toast.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.model.FeedsBypass;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class BypassCallback extends ApiAsyncTask<FeedsBypass> {
    final UserCenterHomeFragment fragment;

    BypassCallback(UserCenterHomeFragment userCenterHomeFragment, Context context) {
        super(context);
        fragment = userCenterHomeFragment;
    }

    @Override
    protected void onSuccess(FeedsBypass result) {
        super.onSuccess(result);
        // Replies can arrive after the page is gone, so nothing is touched unless the activity
        // still exists and is not finishing.
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            if (fragment.shieldAllDynamics) {
                // The id is stored as both key and value; because put and remove are idempotent, a
                // repeated reply leaves the same result.
                fragment.shieldedUsers.put(fragment.targetUserId, fragment.targetUserId);
            } else {
                fragment.shieldedUsers.remove(fragment.targetUserId);
            }
            CommonUtils.showToast(fragment.getActivity(), result.message);
        }
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            CommonUtils.showToast(fragment.getActivity(), message);
        }
    }
}
