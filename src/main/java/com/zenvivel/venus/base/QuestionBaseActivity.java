package com.zenvivel.venus.base;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.Common$TopicsSentby;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDBubbleView;
import com.zenvivel.venus.widget.HDGridView;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.OnGetAbsItemViewListener;
import com.zenvivel.venus.widget.QuestionWaitListener;
import com.zenvivel.venus.widget.UserTagType;

/**
 * A question that waits for an opponent (ui.gank.LeisureGankWaitActivity and its subclass): the
 * question row (list_item) with its voice, a hint, the lock marks, and two buttons below: the left
 * one plays the question, the right one takes the opposing side (tryStartPosting). The question
 * comes from loadQuestion(), whose callback hands it to showQuestion().
 */
public abstract class QuestionBaseActivity extends BaseActivity implements OnGetAbsItemViewListener,
        QuestionWaitListener {

    public String question;
    public int questionId;
    public int favorited;
    public boolean isGankArea;
    public int questionStatus;
    public int sentPoints;
    public int askerId;
    public boolean hasListened;
    protected int duration;
    protected String invitee;
    protected String photoUrl;

    protected View rootView;
    protected View hintView;
    protected View lockView;
    protected View unlockView;
    protected ImageButton leftButton;
    protected ImageButton rightButton;
    protected HDGridView listView;
    protected BubbleHolder bubbleHolder;
    protected final TitleHelper ActionBarHelper = new TitleHelper();

    /** The question's voice bubble and the photo shown with it. */
    public static class BubbleHolder {
        final HDVoice voice;
        String photoUrl;

        BubbleHolder(HDVoice voice) {
            this.voice = voice;
        }

        public HDBubbleView getBubbleView() {
            return voice.getBubbleView();
        }

        public String getPhotoUrl() {
            return photoUrl;
        }
    }

    public class TitleHelper {
        public void showTitle(String title, int textSizeRes) {
            getTitleBar().setTitle(title);
        }
    }

    @Override
    protected void setupContentView() {
        Intent intent = getIntent();
        questionId = intent.getIntExtra("questionid", 0);
        question = intent.getStringExtra("question");
        isGankArea = intent.getBooleanExtra("isGankArea", false);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        rootView = inflater.inflate(R.layout.list_item, layout, false);
        layout.addView(rootView);
        hintView = new TextView(this);
        ((TextView) hintView).setText(R.string.listen_first);
        layout.addView(hintView);
        lockView = new ImageView(this);
        unlockView = new ImageView(this);
        layout.addView(lockView);
        layout.addView(unlockView);
        listView = new HDGridView(this);
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout buttons = new LinearLayout(this);
        leftButton = new ImageButton(this);
        leftButton.setImageResource(R.drawable.com_support_nosay);
        rightButton = new ImageButton(this);
        rightButton.setImageResource(R.drawable.mic_post);
        buttons.addView(leftButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(rightButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        setContentView(layout);
    }

    @Override
    protected void onInitData() {
        bubbleHolder = new BubbleHolder((HDVoice) rootView.findViewById(R.id.item_voice_left));
        rootView.findViewById(R.id.item_voice_right).setVisibility(View.GONE);
        setupBubbleView();
        setItemBackground();
        setupListView();
        loadQuestion();
    }

    protected void setupBubbleView() {
    }

    public void setItemBackground() {
    }

    protected void setupListView() {
    }

    protected abstract void loadQuestion();

    /** What the question callbacks hand over once loaded. */
    public void showQuestion(String question, String voice, int voiceTime, int fid, String photo,
            Common$TopicsSentby sentby, int status, int points) {
        this.question = question;
        questionStatus = status;
        sentPoints = points;
        askerId = sentby.accountid;
        bubbleHolder.photoUrl = photo;
        ((TextView) rootView.findViewById(R.id.item_name_left)).setText(sentby.nickname);
        getBubbleView().setStyle(UserTagType.Green, BubbleSide.LEFT, voiceTime, sentby.kind, sentby.vcolor);
        getBubbleView().setVoice(voice, false, fid);
        if (isSelfQuestion()) {
            dimRightButton();
        }
    }

    private HDBubbleView getBubbleView() {
        return bubbleHolder.getBubbleView();
    }

    public boolean isSelfQuestion() {
        return askerId == getUserInfo().accountId;
    }

    public void dimLeftButton() {
    }

    public void dimRightButton() {
    }

    /** True when the question is there to be answered; subclasses then open what comes next. */
    protected boolean tryStartPosting() {
        return questionId > 0 && question != null;
    }

    @Override
    public void onBubbleSelected(HDBubbleView bubbleView) {
        hasListened = true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == leftButton) {
            getBubbleView().startPlayback();
            hasListened = true;
        } else if (v == rightButton) {
            tryStartPosting();
        }
    }
}
