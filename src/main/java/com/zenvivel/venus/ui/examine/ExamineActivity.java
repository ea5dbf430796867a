/*
 * Review screen for one question. It reads the question id, title data and a type flag from the
 * intent, then requests questions/view through QuestionViewCallback to fill the initially hidden
 * sender (left) and opponent (right) voice bubbles. Approving sets result 1, and each refusal
 * option sets result 2 and its own refuseType; most go straight to showConfirmDialog, while the
 * voice option first opens a recording fragment whose VoiceRecordCallback stores the recording and
 * then asks for confirmation. Confirming runs submitCheck, which sends the shared review fields,
 * and CheckQuestionCallback ends the screen.
 */
package com.zenvivel.venus.ui.examine;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvivel.media.PlayerManager;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.QuestionsCheckquestion;
import com.zenvivel.venus.model.QuestionsView;
import com.zenvivel.venus.model.TopicsView;
import com.zenvivel.venus.ui.gankv2.TranslucentBgFragment;
import com.zenvivel.venus.ui.gankv3.ReplyToolFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDBubbleView;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.UserTagType;

import java.io.UnsupportedEncodingException;

public class ExamineActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Last dialog built by showConfirmDialog; ConfirmDialogListener cancels it before submitting.
     */
    protected Dialog dialog;
    /**
     * The voice, portrait and name views are package-private so QuestionViewCallback can fill them
     * and toggle them through showLeftViews and showRightViews.
     */
    HDVoice leftVoice;
    HDVoice rightVoice;
    HDPortrait leftPortrait;
    HDPortrait rightPortrait;

    TextView leftName;
    TextView rightName;
    private TextView moneyText;

    private LinearLayout checkMenu;
    private LinearLayout refuseMenu;
    private TextView labelText;

    /**
     * Parsed from the string extra "id"; it is sent with both requests and handed back to the
     * caller in the result intent.
     */
    int questionId;
    /**
     * Recording length and URL are set by VoiceRecordCallback; submitCheck sends them only when
     * hasVoice is true.
     */
    int voiceTime = 0;
    //点评语音url
    String voiceUrl = "";
    private String nickname = "";
    private String questionText = "";

    /**
     * Set by VoiceRecordCallback once a recording arrives; nothing in this class clears it.
     */
    boolean hasVoice = false;
    //拒绝审核的类型
    private int refuseType = 0;
    //审核结果，1:通过，2:拒绝
    private int result = 0;
    /**
     * List position supplied by the caller and returned unchanged in the result; findViews
     * replaces the -1 with the intent value, which defaults to 0.
     */
    int position = -1;
    /**
     * Intent flag; a value of 1 switches the labels of refusal options 2 to 4 and the sample clips
     * played for options 3 and 4.
     */
    private int type = 0;

    @Override
    protected void onSetupViews() {
        super.onSetupViews();
        findViews();
    }

    /**
     * 初始化控件和变量
     * <p/>
     * ------------------------------------
     */
    private void findViews() {
        // type is read before the refusal labels below, because they depend on it.
        type = getIntent().getIntExtra("type", 0);
        nickname = getIntent().getStringExtra("nickname");
        questionText = getIntent().getStringExtra("question");

        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        // An empty BitmapDrawable leaves the action bar icon blank.
        actionBar.setIcon(new BitmapDrawable());
        //设置标题为用户名
        actionBar.setTitle(nickname + "发起的抬杠");

        leftPortrait = (HDPortrait) findViewById(R.id.item_icon_left);
        rightPortrait = (HDPortrait) findViewById(R.id.item_icon_right);
        leftVoice = (HDVoice) findViewById(R.id.item_voice_left);
        rightVoice = (HDVoice) findViewById(R.id.item_voice_right);
        // The id extra arrives as a decimal string, so "1024" gives 1024; a missing or non-numeric
        // value throws NumberFormatException here.
        questionId = Integer.valueOf(getIntent().getStringExtra("id"));
        position = getIntent().getIntExtra("position", 0);

        leftName = (TextView) findViewById(R.id.item_name_left);
        leftName.setTextColor(Color.WHITE);
        rightName = (TextView) findViewById(R.id.item_name_right);
        rightName.setTextColor(Color.WHITE);
        // The included list-item layout is restyled as a header: the midline is hidden, the
        // decibel count is shown and the background is black.
        findViewById(R.id.list_item_midline).setVisibility(View.INVISIBLE);
        findViewById(R.id.item_decibel_num).setVisibility(View.VISIBLE);
        findViewById(R.id.list_item_head).setBackgroundColor(Color.BLACK);

        moneyText = (TextView) findViewById(R.id.tg_icon_money_num);
        // Concatenating with an empty string turns the money amount into text; a missing extra
        // shows 0.
        moneyText.setText("" + getIntent().getIntExtra("money", 0));

        labelText = (TextView) findViewById(R.id.item_label);

        labelText.setText(questionText);
        labelText.setTextColor(Color.WHITE);
        findViewById(R.id.examine_gank_layout).setBackgroundResource(R.drawable.tgbg_default);

        // The left bubble uses the Green tag style and the right one Ora, for the sender and
        // opponent sides.
        leftVoice.getBubbleView().applyStyle(UserTagType.Green, BubbleSide.LEFT, 0, -1);
        leftVoice.setOnClickListener(this);
        rightVoice.getBubbleView().applyStyle(UserTagType.Ora, BubbleSide.RIGHT, 0, -1);
        rightVoice.setOnClickListener(this);

        TextView text1 = (TextView) findViewById(R.id.examine_text1);
        TextView text2 = (TextView) findViewById(R.id.examine_text2);
        TextView text3 = (TextView) findViewById(R.id.examine_text3);

        // Type 1 relabels options 2 to 4 as uncivil language, same viewpoint and answer off topic.
        if (type == 1) {
            text1.setText("2.不文明用语");
            text2.setText("3.观点一致");
            text3.setText("4.答非所问");
        }

        // Both sides are hidden after the request is sent, so they start invisible; only
        // QuestionViewCallback makes them visible again.
        loadQuestion();
        bindClickListeners();
        hideLeftViews();
        hideRightViews();
    }

    /**
     * Back first tries to collapse the reply bar; the normal back action runs only when nothing
     * was collapsed.
     */
    @Override
    protected void onBackAction() {
        if (!closeReplyFragment()) {
            super.onBackAction();
        }
    }

    /**
     * Returns true only when a reply_tool_fragment exists with bar mode 1 and has just been told
     * to collapse its bar.
     */
    private boolean closeReplyFragment() {
        FragmentManager manager = getSupportFragmentManager();
        manager.beginTransaction();
        boolean intercept = false;
        ReplyToolFragment replyFragment = (ReplyToolFragment) manager.findFragmentByTag("reply_tool_fragment");
        if (null != replyFragment) {
            if (replyFragment.getBarMode() == 1) {
                intercept = true;
                replyFragment.collapseBar();
            }
        }
        return intercept;
    }

    /**
     * A hardware back press that collapsed the reply bar skips super, so the activity does not
     * close on that press.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && closeReplyFragment()) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 绑定监听
     * <p/>
     * ------------------------------------
     */
    private void bindClickListeners() {

        // Every menu, option and sample button here is routed to onClick, which tells them apart
        // by view id.
        checkMenu = (LinearLayout) findViewById(R.id.examine_check_menu);
        checkMenu.setOnClickListener(this);
        refuseMenu = (LinearLayout) findViewById(R.id.examine_refuse_menu);
        refuseMenu.setOnClickListener(this);

        findViewById(R.id.examine_agree).setOnClickListener(this);
        findViewById(R.id.examine_refuse).setOnClickListener(this);
        findViewById(R.id.examine_refuse_voice).setOnClickListener(this);
        findViewById(R.id.examine_refuse_voice2).setOnClickListener(this);
        findViewById(R.id.examine_refuse_voice3).setOnClickListener(this);
        findViewById(R.id.examine_refuse_voice4).setOnClickListener(this);
        findViewById(R.id.examine_refuse_voice5).setOnClickListener(this);
        findViewById(R.id.examine_cancel_refuse).setOnClickListener(this);
        findViewById(R.id.refuse_play_2).setOnClickListener(this);
        findViewById(R.id.refuse_play_3).setOnClickListener(this);
        findViewById(R.id.refuse_play_4).setOnClickListener(this);
        findViewById(R.id.refuse_play_5).setOnClickListener(this);
    }

    final void showRightViews() {
        rightPortrait.setVisibility(View.VISIBLE);
        rightVoice.setVisibility(View.VISIBLE);
        rightName.setVisibility(View.VISIBLE);
    }

    final void showLeftViews() {
        leftPortrait.setVisibility(View.VISIBLE);
        leftVoice.setVisibility(View.VISIBLE);
        leftName.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps each side's space in the layout, so showing one side does
     * not shift the other.
     */
    private void hideRightViews() {
        rightPortrait.setVisibility(View.INVISIBLE);
        rightVoice.setVisibility(View.INVISIBLE);
        rightName.setVisibility(View.INVISIBLE);
    }

    private void hideLeftViews() {
        leftPortrait.setVisibility(View.INVISIBLE);
        leftVoice.setVisibility(View.INVISIBLE);
        leftName.setVisibility(View.INVISIBLE);
    }

    /**
     * 确定给出点评
     * <p/>
     * ------------------------------------
     */
    final void submitCheck() {
        // Reads result, refuseType and the voice fields as left by onClick and
        // VoiceRecordCallback; these must be set before the confirm button is pressed.
        ApiAsyncTask<QuestionsCheckquestion> checkAsyncTask = new CheckQuestionCallback
                (this, this);

        //发起审核抬杠，提交问题id与审核结果
        QuestionsCheckquestion.Input input = new QuestionsCheckquestion.Input();
        input.setQuestionid(questionId);
        input.setResult(result);
        input.setRefusetype(refuseType);

        // The voice URL and length are sent only after a recording was delivered.
        if (hasVoice) {
            input.setVoice(voiceUrl);
            input.setVoicetime(voiceTime);
        }

        // The response goes to CheckQuestionCallback, which closes the screen on success and on
        // error.
        checkAsyncTask.sendWithActivity("questions/checkquestion", input,
                this, getString(R.string.checking_push));
    }

    /**
     * 显示语音点评栏
     * <p/>
     * ------------------------------------
     */
    private void showCommentBar() {
        // The refuse menu is hidden before the recording fragment is laid over the whole content
        // area.
        refuseMenu.setVisibility(View.INVISIBLE);
        //Builds our message bundle
        Bundle args = new Bundle();
        args.putInt("record_type", 24);
        TranslucentBgFragment fragment = (TranslucentBgFragment) Fragment
                .instantiate(this, TranslucentBgFragment.class.getName(), args);
        // VoiceRecordCallback receives the finished recording and continues to the confirmation
        // dialog.
        fragment.setReplyCallback(new VoiceRecordCallback(this));
        // Added to the back stack under tag_comment_bottom_bar, so back pops it, and
        // hideCommentBar and onDestroy can find it by that tag.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                        android.R.anim.fade_in, android.R.anim.fade_out)
                .add(android.R.id.content, fragment, "tag_comment_bottom_bar")
                .addToBackStack((String) null).commit();
    }

    final void hideCommentBar() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment bottomBar = manager.findFragmentByTag("tag_comment_bottom_bar");
        if (null != bottomBar) {
            // popBackStack reverses the most recent back-stack entry, which is this bar's
            // transaction when it was the last one added.
            manager.popBackStack();
        }
    }

    /**
     * 显示确定审核按钮对话框
     * <p/>
     * ------------------------------------
     */
    void showConfirmDialog(int result) {
        PopupConfig config = new PopupConfig();
        // Result 1 (approve) and result 2 (refuse) get different confirmation messages;
        // ConfirmDialogListener performs the submit.
        config.setMessage(result == 1 ? "是否确认您的审核" : "请确认您的审核");
        config.setOnConfirmListener(new ConfirmDialogListener(this));
        // A null popup is skipped, and a dialog that is already showing is not shown again.
        dialog = createPopup(config);
        if (null != dialog && !dialog.isShowing()) dialog.show();
    }

    /**
     * 加载问题，显示问题内容
     * <p/>
     * ------------------------------------
     */
    private void loadQuestion() {
        ApiAsyncTask<QuestionsView> asyncTask = new QuestionViewCallback(this, this);
        // questions/view is sent with a TopicsView input that carries the question id; its
        // response goes to QuestionViewCallback.
        TopicsView.Input input = new TopicsView.Input();

        try {
            // An encoding failure is only printed, and the request is still sent.
            input.buildEntity();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        //设置问题id
        input.setQuestionid(questionId);
        //进行restful请求
        asyncTask.sendWithActivity("questions/view", input,
                this, getString(R.string.loading_more_data));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.examine_agree:
                // Approval sets result 1 and goes straight to confirmation.
                result = 1;
                showConfirmDialog(result);
                break;

            //拒绝
            case R.id.examine_refuse:
                // Refuse only opens the menu of refusal options; nothing is set until an option is
                // chosen.
                refuseMenu.setVisibility(View.VISIBLE);
                break;

            //取消拒绝
            case R.id.examine_cancel_refuse:
                refuseMenu.setVisibility(View.INVISIBLE);
                break;

            //提交点评
            case R.id.examine_refuse_voice:
                // The voice refusal option records a spoken comment first; confirmation comes from
                // VoiceRecordCallback, not from here.
                refuseType = 90;
                result = 2;
                showCommentBar();
                break;

            //跳转到确认画面
            case R.id.examine_refuse_voice2:
                // The other refusal options each store their own refuseType, which is sent as-is
                // with result 2.
                refuseType = 110;
                result = 2;
                showConfirmDialog(result);
                break;

            case R.id.refuse_play_2:
                // Sample buttons only play a bundled asset clip and change no review state.
                PlayerManager.getInstance().obtainPlayer(this).playUri("asset://voice001.mp3", AudioManager.STREAM_MUSIC);
                break;

            case R.id.examine_refuse_voice3:
                refuseType = 120;
                result = 2;
                showConfirmDialog(result);
                break;

            case R.id.refuse_play_3:
                // Type 1 plays a different clip, matching the relabeled option.
                if (type == 1) {
                    PlayerManager.getInstance().obtainPlayer(this).playUri("asset://voice003.mp3", AudioManager.STREAM_MUSIC);
                } else {
                    PlayerManager.getInstance().obtainPlayer(this).playUri("asset://voice002.mp3", AudioManager.STREAM_MUSIC);
                }
                break;

            case R.id.examine_refuse_voice4:
                refuseType = 130;
                result = 2;
                showConfirmDialog(result);
                break;

            case R.id.refuse_play_4:
                if (type == 1) {
                    PlayerManager.getInstance().obtainPlayer(this).playUri("asset://voice005.mp3", AudioManager.STREAM_MUSIC);
                } else {
                    PlayerManager.getInstance().obtainPlayer(this).playUri("asset://voice004.mp3", AudioManager.STREAM_MUSIC);
                }
                break;

            case R.id.examine_refuse_voice5:
                refuseType = 140;
                result = 2;
                showConfirmDialog(result);
                break;

            case R.id.refuse_play_5:
                PlayerManager.getInstance().obtainPlayer(this).playUri("asset://voice006.mp3", AudioManager.STREAM_MUSIC);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the values findViews read from the intent under the same keys.
        super.onSaveInstanceState(outState);
        outState.putInt("id", questionId);
        outState.putInt("position", position);
        outState.putInt("type", type);
        outState.putString("nickname", nickname);
        outState.putString("question", questionText);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this after onStart, so these values replace the ones findViews read from
        // the intent; views already filled from the intent keep their text.
        if (null != savedInstanceState) {
            questionId = savedInstanceState.getInt("id", 0);
            position = savedInstanceState.getInt("position", 0);
            type = savedInstanceState.getInt("type", 0);
            nickname = savedInstanceState.getString("nickname");
            questionText = savedInstanceState.getString("question");
        }
    }

    @Override
    protected void onDestroy() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment bottomBar = manager.findFragmentByTag("tag_comment_bottom_bar");
        if (null != bottomBar) {
            // commitAllowingStateLoss is used because destruction can follow onSaveInstanceState,
            // when a plain commit would throw IllegalStateException.
            manager.beginTransaction().remove(bottomBar).commitAllowingStateLoss();
        }
        HDBubbleView.releaseAll();
        super.onDestroy();
    }
}
