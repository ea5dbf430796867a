/*
 * Applies the result of a feeds/up like or unlike request to the owning PraiseClickListener. On
 * success it calls onUpdateState with the pre-toggle myUp, then flips myUp. When a count view
 * exists it also updates the number, color and icon, shows the like animation on a like, and
 * re-enables the view. For initial types 201 and 101 it broadcasts the question id and the new
 * liked flag through StateListenerHub. On error it shows the message and re-enables the count
 * view.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.FeedsUp;
import com.zenvivel.venus.ui.argue.LikeAnimationFragment;
import com.zenvivel.venus.ui.commune.StateListenerHub;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class PraiseCallback extends ApiAsyncTask<FeedsUp> {
    final PraiseClickListener owner;

    PraiseCallback(PraiseClickListener listener, Context context) {
        super(context);
        owner = listener;
    }

    @Override
    protected void onSuccess(FeedsUp up) {
        super.onSuccess(up);
        CommonUtils.logWithTag("gx", "onSuccess*****");

        // myUp still holds the value from before the request here; it is flipped below.
        owner.onUpdateState(owner.myUp, owner.frid);
        if (owner.countView != null) {
            CommonUtils.logWithTag("gx_", "myup=" + owner.myUp);
            Bundle stateBundle = new Bundle();
            stateBundle.putInt("type", owner.questionId);
            // Like (0 to 1): empty text or the placeholder label counts as zero, giving "1";
            // otherwise the number is parsed and raised, e.g. "7" becomes "8".
            if (owner.myUp == 0) {
                owner.myUp = 1;
                if (owner.countView.getText().toString().equals("") || owner.countView.getText().toString().equals("喜欢")) {
                    owner.countView.setText(String.valueOf(1));
                } else {
                    owner.countView.setText(String.valueOf(Integer.valueOf(owner.countView.getText().toString()) + 1));
                }

                owner.countView.setTextColor(owner.context.getResources().getColor(R.color.red));
                Drawable drawablePraise = owner.context.getResources().getDrawable(R.drawable.common_praise_highlight);
                drawablePraise.setBounds(0, 0, drawablePraise.getIntrinsicWidth(), drawablePraise.getIntrinsicHeight());
                owner.countView.setCompoundDrawables(drawablePraise, null, null, null);
                // Adds the like animation over the whole activity content; commitAllowingStateLoss
                // lets this run even after the activity state was saved. The context must be a
                // FragmentActivity.
                Fragment fragment = Fragment.instantiate(owner.context, LikeAnimationFragment.class.getName(), null);
                ((android.support.v4.app.FragmentActivity) owner.context).getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "like_fragment").commitAllowingStateLoss();
                stateBundle.putBoolean("message", true);
            } else if (owner.myUp == 1) {
                owner.myUp = 0;
                int value = Integer.valueOf(owner.countView.getText().toString()) - 1;
                if (value == 0) {
                    owner.countView.setText("喜欢");
                } else {
                    owner.countView.setText(String.valueOf(value));
                }

                owner.countView.setTextColor(owner.context.getResources().getColor(R.color.g2));
                Drawable drawablePraise = owner.context.getResources().getDrawable(R.drawable.common_praise);
                drawablePraise.setBounds(0, 0, drawablePraise.getIntrinsicWidth(), drawablePraise.getIntrinsicHeight());
                owner.countView.setCompoundDrawables(drawablePraise, null, null, null);
                stateBundle.putBoolean("message", false);
            }

            StateListenerHub stateListenerHub = StateListenerHub.getInstance();
            // Broadcast only for initial types 201 and 101; "type" carries questionId and
            // "message" the new liked flag.
            if (owner.initialType == 201 || owner.initialType == 101) {
                stateListenerHub.dispatchState(stateBundle);
            }

            owner.countView.setEnabled(true);
        } else {
            // Without a count view the flag is still flipped between 0 and 1; any other value is
            // left as it is.
            owner.myUp = owner.myUp == 0 ? 1 : owner.myUp == 1 ? 0 : owner.myUp;
        }
    }

    /**
     * Re-enables the count view so the user can try again; myUp is not changed on failure.
     */
    @Override
    protected void onErrorWithUrl(int errCode, String errMsg, String errUrl) {
        super.onErrorWithUrl(errCode, errMsg, errUrl);
        CommonUtils.logWithTag("gx_", "onFail****");
        CommonUtils.showToast(owner.context, errMsg);
        if (owner.countView != null) {
            owner.countView.setEnabled(true);
        }
    }
}
