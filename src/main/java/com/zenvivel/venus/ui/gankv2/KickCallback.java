/*
 * Handles the commune/kick response. In both outcomes it dismisses the "progress" loading
 * fragment. On success it passes the returned voice length and voice to onActionDone, then
 * restyles the bubble with them, keeping its current direction. Unlike DeleteVoiceCallback it uses
 * the same applyStyle form for every bubble type.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Context;

import com.zenvivel.venus.base.LoadingDialogFragment;
import com.zenvivel.venus.model.CommuneKick;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.UserTagType;

class KickCallback extends ApiAsyncTask<CommuneKick> {
    final DeleteBubbleListener owner;

    KickCallback(DeleteBubbleListener listener, Context context) {
        super(context);
        owner = listener;
    }

    @Override
    protected void onSuccess(CommuneKick kick) {
        android.support.v4.app.FragmentManager fragmentManager = ((android.support.v4.app.FragmentActivity) owner.owner.context).getSupportFragmentManager();
        LoadingDialogFragment fragment = (LoadingDialogFragment) fragmentManager.findFragmentByTag("progress");
        if (fragment != null) {
            fragment.dismiss();
        }

        // Read straight from the response's data field.
        CommuneKick.CommuneKickData data = kick.data;
        owner.owner.onActionDone(data.voicetime, data.voice);
        owner.owner.bubbleView.applyStyle(UserTagType.Moon, owner.owner.bubbleView.getDirection(), data.voicetime, -1, -1);
        owner.owner.bubbleView.setVoice(data.voice, true, owner.owner.commentId);
    }

    /**
     * Errors only clear the progress fragment; the bubble is left unchanged.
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
