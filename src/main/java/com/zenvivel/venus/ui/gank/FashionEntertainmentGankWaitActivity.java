/*
 * Fashion and entertainment variant of the leisure wait screen: it keeps the parent's flow but
 * loads from questions/view, posts to questions/against and sends question type 1 with the unlock
 * request. Posting first runs the inherited gate in tryStartPosting, then refuses when
 * isSelfQuestion() is true and otherwise opens PostDecibelActivity with request code 3. The
 * parent's onActivityResult handles that code by storing decibelNum and sending the unlock
 * request, and submitAgainst later sends that value as points.
 */
package com.zenvivel.venus.ui.gank;

import android.content.Intent;
import android.os.Bundle;

import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseDialog;
import com.zenvivel.venus.model.QuestionsAgainst;
import com.zenvivel.venus.model.QuestionsView;
import com.zenvivel.venus.utli.ApiRequest;

/**
 * 时尚，娱乐的问题等待页面
 */
public class FashionEntertainmentGankWaitActivity extends LeisureGankWaitActivity {

    /**
     * Left empty, so the content-ready callback has no effect on this screen.
     */
    @Override
    public void onContentReady() {

    }


    @Override
    protected boolean tryStartPosting(){
        // Only when the inherited checks pass is the own-question test applied; a false return
        // from super stops here.
        if(super.tryStartPosting()){
            // A user may not answer their own question, so a notice dialog is shown instead of the
            // decibel screen.
            if(isSelfQuestion()){
                BaseDialog dialog = new BaseDialog();
                dialog.setTitle(getString(R.string.dialog_db_title));
                dialog.setMessage(getString(R.string.cant_post_self_gank));
                dialog.setButtonText(getString(R.string.uc_dialog_btn));
                showDialog(2,dialog);
                return false;
            }
            Intent intent = new Intent(this, PostDecibelActivity.class);
            intent.putExtra("isanswer", true);
            intent.putExtra("sentbypoints", sentPoints);
            // Request code 3 is the one the parent's onActivityResult turns into decibelNumber and
            // an unlock request.
            startActivityForResult(intent, 3);
            return true;
        }
        return false;
    }

    @Override
    protected void resetQuestionType(){
        // The parent's submitUnlock calls this right before setting the type, so 1 is sent even if
        // a restored state held another value.
        questionType =1;
    }

    @Override
    protected void submitAgainst(int duration, String invitee, String photoUrl) {
        // Posts the recording at the shared record file path with its duration, plus decibelNumber
        // taken from the earlier code 3 result; photo and invitee are added only when non-null.
        ApiRequest<QuestionsAgainst> apiRequest = new QuestionsAgainstCallback(this, this);
        QuestionsAgainst.Input input = new QuestionsAgainst.Input();
        input.setQuestionid(questionId);
        input.setVoice(AppConfig.getRecordFilePath(this));
        input.setVoicetime(duration);
        input.setPoints(decibelNumber);
        if (photoUrl != null)
            input.setPhoto(photoUrl);
        if(invitee != null)
            input.setInvitee(invitee);
        apiRequest.requestWithProgress("questions/against", input, this, getString(R.string.sending_data));
    }

    @Override
    protected void loadQuestion() {
        ApiRequest<QuestionsView> apiRequest = new QuestionsViewCallback(this, this);
        QuestionsView.Input input = new QuestionsView.Input();
        input.setQuestionid(questionId);
        apiRequest.requestWithProgress("questions/view", input, this, null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys as the parent, so restoreState below reads back exactly these values.
        outState.putInt("mid", questionId);
        outState.putString("question", question);
        outState.putInt("favorited", favorited);
        outState.putBoolean("isGankArea", isGankArea);
        outState.putInt("questionStatus", questionStatus);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // The parent restores its wider set of fields first; this override then reads the five
        // shared keys again.
        super.restoreState(savedInstanceState);
        if (savedInstanceState != null) {
            questionId = savedInstanceState.getInt("mid", 0);
            question = savedInstanceState.getString("question");
            favorited = savedInstanceState.getInt("favorited", 0);
            isGankArea = savedInstanceState.getBoolean("isGankArea");
            questionStatus = savedInstanceState.getInt("questionStatus", 0);
        }
    }
}
