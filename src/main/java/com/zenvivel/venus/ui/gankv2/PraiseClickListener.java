/*
 * Sends a feeds/up request that likes or unlikes a resource, depending on the myUp flag. The count
 * view is disabled until PraiseCallback handles the reply and re-enables it. The callback reads
 * and updates this listener's package-private fields, so after a successful reply myUp holds the
 * new state.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenvivel.venus.model.FeedsUp;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

public class PraiseClickListener implements View.OnClickListener {

    Context context;

    TextView countView;

    /**
     * 0 means not liked and 1 liked; both the request type here and the toggle in PraiseCallback
     * depend on it.
     */
    int myUp;

    int questionId;

    int frid;

    private int praiseType;
    /**
     * Copy of the constructor's type; PraiseCallback reads it to decide whether to broadcast the
     * change.
     */
    final int initialType;

    public PraiseClickListener(Context context, TextView countView, int myUp, int questionId, int praiseType, int frid) {
        super();
        this.context = context;
        this.countView = countView;
        this.myUp = myUp;
        this.questionId = questionId;
        this.praiseType = praiseType;
        this.frid = frid;
        this.initialType = praiseType;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.logWithTag("gx_base onclick", "questionid=" + questionId + "       myup=" + myUp);
        ApiAsyncTask<FeedsUp> callback = new PraiseCallback(this, context);

        FeedsUp.Input up = new FeedsUp.Input();
        up.setFrtype(0);
        up.setFtype(0);
        up.setRid(questionId);
        up.setRtype(praiseType);
        // Only types 203 and 103 carry frid; every other type sends 0.
        if (praiseType == 203 || praiseType == 103) {
            up.setFrid(frid);
        } else {
            up.setFrid(0);
        }
        // myUp 0 sends type 1 and myUp 1 sends type 2; other values leave the type unset. For type
        // 201 the static NO_EXPANDED_POS in BaseCommentListFragment is set to match the new state,
        // 1 or 0.
        if (myUp == 0) {
            if (praiseType == 201) {
                BaseCommentListFragment.NO_EXPANDED_POS = 1;
            }
            up.setType(1);
        } else if (myUp == 1) {
            if (praiseType == 201) {
                BaseCommentListFragment.NO_EXPANDED_POS = 0;
            }
            up.setType(2);
        }
        // The request source is set statically before sending.
        ApiAsyncTask.setFromSource(110);

        callback.send("feeds/up", up);
        // Disabling the view blocks repeat taps while the request is in flight.
        if (countView != null) {
            countView.setEnabled(false);
        }

    }

    /**
     * Called on success with the pre-toggle myUp and frid.
     */
    protected void onUpdateState(int up, int frid) {}
}
