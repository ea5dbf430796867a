/*
 * Wait screen for a leisure question: it loads the question through topics/view, hides the
 * bubble's hint, lock, unlock and date views, and gives the list an empty data source. Posting
 * needs two activity round trips. tryStartPosting requires hasListened and opens
 * PostDecibelActivity with request code 3, whose decibelNum result is stored and sent to
 * questions/againstlock. A result for code 1 carries duration, invitees and photo, which
 * submitAgainst posts to topics/against with the stored decibelNumber. Subclasses change the
 * endpoints and type through loadQuestion, submitAgainst and resetQuestionType.
 */
package com.zenvivel.venus.ui.gank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseDialog;
import com.zenvivel.venus.base.QuestionBaseActivity;
import com.zenvivel.venus.model.QuestionsAgainstlock;
import com.zenvivel.venus.model.TopicsAgainst;
import com.zenvivel.venus.model.TopicsView;
import com.zenvivel.venus.utli.ApiRequest;
import com.zenvivel.venus.widget.QuestionWaitListener;

import java.util.ArrayList;

/**
 * 休闲娱乐等待页面
 */
public class LeisureGankWaitActivity extends QuestionBaseActivity implements QuestionWaitListener {

    /**
     * Set from the code 3 result and later sent as points by submitAgainst, so the unlock step
     * must come before the against post.
     */
    protected int decibelNumber;
    /**
     * Overwritten by resetQuestionType before every unlock request, so subclasses control the
     * value actually sent.
     */
    protected int questionType = 2;

    @Override
    public void onContentReady() {

    }

    @Override
    public void dimLeftButton() {
        // Dims the button and disables it so it cannot be pressed again; the right button is
        // handled the same way.
        leftButton.setAlpha(50);
        leftButton.setEnabled(false);
    }

    @Override
    public void dimRightButton() {
        rightButton.setAlpha(50);
        rightButton.setEnabled(false);
    }

    @Override
    protected void setupBubbleView(){
        super.setupBubbleView();
        // Bubble playback events are reported back to this activity through its
        // QuestionWaitListener methods.
        bubbleHolder.getBubbleView().setOnBubbleViewPlayListener(this);
        hintView.setVisibility(View.GONE);
        lockView.setVisibility(View.GONE);
        unlockView.setVisibility(View.GONE);
        rootView.findViewById(R.id.item_date).setVisibility(View.GONE);
    }

    @Override
    public void setItemBackground(){
        rootView.setBackgroundResource(R.drawable.tgbg_default);
    }

    @Override
    protected void setupListView() {
        super.setupListView();
        // The list starts empty and getItemView returns null, so this screen shows no list rows.
        listView.setDataSource(new ArrayList<Object>());
        listView.setOnGetItemViewListener(this);
    }

    @Override
    public View getItemView(AbsListView listView, Object item, View convertView, ViewGroup parent, int viewType){
        return null;

    }

    @Override
    public void showQuestionTitle(){
        ActionBarHelper.showTitle(question, R.dimen.gank_wait_question);
    }

    @Override
    protected boolean tryStartPosting(){
        if(super.tryStartPosting()){
            // The user must have played the question before answering; otherwise a notice is shown
            // and false is returned.
            if(!hasListened){
                BaseDialog dialog = new BaseDialog();
                dialog.setTitle(getString(R.string.dialog_db_title));
                dialog.setMessage(getString(R.string.listen_first));
                dialog.setButtonText(getString(R.string.uc_dialog_btn));
                showDialog(2, dialog);
                return false;
            }
            Intent intent = new Intent(this, PostDecibelActivity.class);
            intent.putExtra("isanswer", true);
            intent.putExtra("sentbypoints", sentPoints);
            startActivityForResult(intent, 3);
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        log("onActivityResult");
        switch(resultCode){
            case RESULT_OK:
                if(requestCode == 3){
                    // Falls back to 50 when the extra is missing.
                    decibelNumber = data.getIntExtra("decibelNum", 50);
                    submitUnlock();
                }else if(requestCode == 1){
                    duration = data.getIntExtra("duration", -1);
                    invitee = data.getStringExtra("friendsids");
                    photoUrl = data.getStringExtra("photourl");
                    submitAgainst(duration, invitee, photoUrl);
                }
                break;
        }
    }

    private void submitUnlock() {
        ApiRequest<QuestionsAgainstlock> apiRequest = new QuestionsAgainstlockCallback(this, this);
        QuestionsAgainstlock.Input input = new QuestionsAgainstlock.Input();
        // Runs just before the type is read, so a value restored from a saved state cannot
        // override the class's own type.
        resetQuestionType();
        input.setQuestiontype(questionType);
        input.setQuestionid(questionId);
        // Sent without a progress dialog, unlike the view and against requests.
        apiRequest.request("questions/againstlock", input);
    }

    protected void resetQuestionType(){
        questionType = 2;
    }

    protected void submitAgainst(int duration, String invitee, String photoUrl) {
        ApiRequest<TopicsAgainst> apiRequest = new TopicsAgainstCallback(this, this);
        TopicsAgainst.Input input = new TopicsAgainst.Input();
        input.setQuestionid(questionId);
        input.setVoice(AppConfig.getRecordFilePath(this));
        input.setVoicetime(duration);
        input.setPoints(decibelNumber);
        if (photoUrl != null)
            input.setPhoto(photoUrl);
        if(invitee != null)
            input.setInvitee(invitee);
        apiRequest.requestWithProgress("topics/against", input, this, getString(R.string.sending_data));
    }


    @Override
    protected void loadQuestion() {
        ApiRequest<TopicsView> apiRequest = new TopicsViewCallback(this, this);
        TopicsView.Input input = new TopicsView.Input();
        input.setQuestionid(questionId);
        apiRequest.requestWithProgress("topics/view", input, this, null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mid", questionId);
        outState.putString("question", question);
        outState.putInt("favorited", favorited);
        outState.putBoolean("isGankArea", isGankArea);
        outState.putInt("questionStatus", questionStatus);
        outState.putInt("decibelNumber", decibelNumber);
        outState.putInt("questionType",questionType);
        outState.putInt("duration",duration);
        outState.putString("invitee",invitee);
        outState.putString("photoUrl",photoUrl);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        if (savedInstanceState != null) {
            questionId = savedInstanceState.getInt("mid", 0);
            question = savedInstanceState.getString("question");
            favorited = savedInstanceState.getInt("favorited", 0);
            isGankArea = savedInstanceState.getBoolean("isGankArea");
            questionStatus = savedInstanceState.getInt("questionStatus", 0);
            decibelNumber = savedInstanceState.getInt("decibelNumber",0);
            // Defaults to 0 when missing, but submitUnlock resets the type before it is used.
            questionType = savedInstanceState.getInt("questionType", 0);
            duration = savedInstanceState.getInt("duration", 0);
            invitee = savedInstanceState.getString("invitee");
            photoUrl = savedInstanceState.getString("photoUrl");

        }
    }

    @Override
    public void onClick(View v){
        super.onClick(v);
        // Only views tagged with an Integer are handled; tag -1 opens the bubble's photo.
        Integer v_id = (Integer) v.getTag();
        if(v_id != null){
            switch (v_id.intValue()){
                case -1:
                    // Opens PhotoActivity only for a non-null, non-empty photo URL.
                    if(bubbleHolder.getPhotoUrl()!= null && bubbleHolder.getPhotoUrl().equals("") == false){
                        Intent it = new Intent(this,PhotoActivity.class);
                        it.putExtra("photo_url",bubbleHolder.getPhotoUrl());
                        startActivity(it);
                    }

                    break;
            }
        }
    }
}
