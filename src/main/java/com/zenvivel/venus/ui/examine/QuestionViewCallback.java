/*
 * Fills ExamineActivity's voice bubbles from the questions/view response. The sender always goes
 * on the left with avatar, voice style, playback source and name, plus a photo when one is given.
 * The opponent goes on the right only when one exists, and each side is made visible only after
 * its data is bound.
 */
package com.zenvivel.venus.ui.examine;

import android.content.Context;

import com.zenvivel.venus.model.QuestionsView;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDBubbleView;
import com.zenvivel.venus.widget.UserTagType;

class QuestionViewCallback extends ApiAsyncTask<QuestionsView> {

    final ExamineActivity activity;

    QuestionViewCallback(ExamineActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(QuestionsView data) {

        QuestionsView.QuestionsViewData viewData = data.getData();

        // 展示发送者、应答者信息
        // 发送者坐在左侧
        activity.leftPortrait.loadImage(viewData.getSentby().getAvatar(), activity
                .getImageLoader());

        // 气泡内部展示用户的自定义声音
        HDBubbleView leftBubbleView = activity.leftVoice.getBubbleView();
        // The voice time is converted with Integer.valueOf, so a non-numeric value throws
        // NumberFormatException before the left side is shown.
        leftBubbleView.applyVoiceStyle(UserTagType.Green, BubbleSide.LEFT, Integer
                .valueOf(viewData.getVoicetime()).intValue(), viewData.sentby.kind,
                viewData.sentby.vcolor);
        leftBubbleView.play(viewData.getVoice(),
                true,
                viewData.getSentby().getAccountid());
        leftBubbleView.setFid(viewData.fid1);
        activity.leftName.setText(viewData.getSentby().getNickname());

        //设置配图url
        if (!viewData.getPhoto().equals("")) {
            // Only a non-empty photo URL is attached to the left bubble.
            activity.leftVoice.setPhoto(viewData.getPhoto(), true, activity.getImageLoader());
        }

        activity.showLeftViews();

        // An opponent account id of 0 leaves the right side hidden.
        if (viewData.getOpponent().getAccountid() != 0) {

            activity.rightPortrait.loadImage(viewData.getOpponent()
                    .getAvatar(), activity.getImageLoader());
            HDBubbleView rightBubbleView = activity.rightVoice.getBubbleView();
            rightBubbleView.applyVoiceStyle(UserTagType.Green, BubbleSide.RIGHT, Integer
                    .valueOf(viewData.opponentvoicetime).intValue(), viewData
                    .opponent.kind, viewData.opponent.vcolor);
            rightBubbleView.play(viewData.opponentvoice,
                    true,
                    viewData.getOpponent().getAccountid());
            rightBubbleView.setFid(viewData.fid0);
            activity.rightName.setText(viewData.getOpponent().getNickname
                    ());
            activity.showLeftViews();
            activity.showRightViews();

        }

        super.onSuccess(data);
    }

    @Override
    protected void onError(int errorCode, String errMsg) {
        // Errors only reach the base handler; both sides stay invisible because nothing shows
        // them.
        super.onError(errorCode, errMsg);
    }
}
