/*
 * Handles the batch follow reply on CompleteFucosActivity. Success closes the screen; failure
 * shows the server message in a short toast and leaves the screen open.
 */
package com.zenvivel.venus.ui.login;

import android.content.Context;
import android.widget.Toast;

import com.zenvivel.venus.model.FeedsFollowbatch;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class FollowBatchCallback extends ApiAsyncTask<FeedsFollowbatch> {
    
    final CompleteFucosActivity activity;

    FollowBatchCallback(CompleteFucosActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }
    
    @Override
    protected void onSuccess(FeedsFollowbatch data) {
        super.onSuccess(data);
        // Only extraType 1 shows the 7-day VIP toast and opens SlidingActivity. Any other value
        // just closes the screen, and the new screen is started before finish().
        if(activity.extraType == 1) {
            CommonUtils.showToast(activity.getApplicationContext(), "您已获得7天钻石vip特权");
            activity.openActivityByName("SlidingActivity");
        }
        activity.finish();
    }
    
    @Override
    protected void onError(int code, String msg) {
        super.onError(code, msg);
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
    
}
