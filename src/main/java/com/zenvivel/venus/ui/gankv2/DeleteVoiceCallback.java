/*
 * Handles the voice-delete response. In both outcomes it dismisses the "progress" loading fragment
 * shown by DeleteBubbleListener. On success it passes the returned voice length and URL to
 * onActionDone, then restyles the bubble with them. owner.owner reaches the
 * BubbleLongClickListener that holds the context, bubble view and comment id.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Context;

import com.zenvivel.venus.base.LoadingDialogFragment;
import com.zenvivel.venus.model.ArguesDeletevoice;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.HDBubbleCircleView;
import com.zenvivel.venus.widget.UserTagType;

class DeleteVoiceCallback extends ApiAsyncTask<ArguesDeletevoice> {
    final DeleteBubbleListener owner;

    DeleteVoiceCallback(DeleteBubbleListener listener, Context context) {
        super(context);
        owner = listener;
    }

    @Override
    protected void onSuccess(ArguesDeletevoice info) {
        android.support.v4.app.FragmentManager fragmentManager = ((android.support.v4.app.FragmentActivity) owner.owner.context).getSupportFragmentManager();
        LoadingDialogFragment fragment = (LoadingDialogFragment) fragmentManager.findFragmentByTag("progress");
        if (fragment != null) {
            fragment.dismiss();
        }

        ArguesDeletevoice.ArguesDeletevoiceData data = info.getData();
        owner.owner.onActionDone(data.vlen, data.v);
        // Circle bubbles take an applyStyle form with no direction argument; other bubbles are
        // restyled keeping their current direction.
        if (owner.owner.bubbleView instanceof HDBubbleCircleView) {
            ((HDBubbleCircleView) owner.owner.bubbleView).applyStyle(UserTagType.Moon, data.vlen, -1, 2);
            ((HDBubbleCircleView) owner.owner.bubbleView).setVoice(data.v, true, owner.owner.commentId);
        } else {
            owner.owner.bubbleView.applyStyle(UserTagType.Moon, owner.owner.bubbleView.getDirection(), data.vlen, -1, -1);
            owner.owner.bubbleView.setVoice(data.v, true, owner.owner.commentId);
        }

    }

    /**
     * Errors only clear the progress fragment; the bubble keeps its previous voice.
     */
    @Override
    protected void onError(int errCode, String errMsg) {
        android.support.v4.app.FragmentManager fragmentManager = ((android.support.v4.app.FragmentActivity) owner.owner.context).getSupportFragmentManager();
        LoadingDialogFragment fragment = (LoadingDialogFragment) fragmentManager.findFragmentByTag("progress");
        if (fragment != null) {
            fragment.dismiss();
        }

    }
}
