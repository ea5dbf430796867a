package com.zenvivel.venus.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.PagedAdapter;
import com.zenvivel.venus.model.TopicsView;
import com.zenvivel.venus.ui.gank.GankSupportActivity;
import com.zenvivel.venus.ui.gank.ItemsActivity;
import com.zenvivel.venus.ui.gank.MicViewNewActivity;
import com.zenvivel.venus.widget.HDListView;
import com.zenvivel.venus.widget.PullStateListener;

/**
 * The older question page (ui.gank.LeisureGankActivity for topics, FashionEntertainmentGankActivity
 * for questions): a header (headerView, also tabContainer) over the comment list, the account
 * filter bar, and the record button that opens the recorder (result 5: a comment, or an answer
 * when it is aimed at one side); the header's support button opens GankSupportActivity (result 4).
 * The two screens name the same hooks differently (loadTopicView / loadQuestionDetail,
 * onLoadData / loadComments, ...): the base calls both names, each screen overrides its own.
 */
public abstract class BaseActivity2 extends BaseActivity implements AdapterView.OnItemClickListener {

    /** What is playing, for the quick-play screen. */
    public static class PlayInfo {
        public String nickname, avatar, voice, question;
        public int isFriend, accountId, voiceTime, fid, questionId;
        public boolean isQuestion;
    }

    /** The header line that shows which side (1 asker, 0 opponent) the user supports. */
    public class SupportBar {
        public void showAtSupport(int answer, int points) {
            TextView tv = (TextView) headerView.findViewById(R.id.tg_my_points_tv);
            tv.setText(getString(R.string.my_pointsgiven, points + ""));
            tv.setVisibility(View.VISIBLE);
            BaseActivity2.this.answer = answer;
        }
    }

    /** Plays one side of the header (answer 1 the asker, 0 the opponent) from a position. */
    public class DecibelSeek {
        public void seekTo(int answer, int position) {
            fillPlayInfo(answer == 1 ? -1 : -2);
            preparePlayInfo(answer == 1 ? -1 : -2);
        }
    }

    public class TitleHelper {
        public void setCustomTitle(View view) {
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(view);
        }
    }

    public int questionId, favorited, questionStatus, tabType, order = 1, filterAccountId = -1;
    public String question;
    public boolean isGankArea;
    protected boolean isAt;
    protected int duration, answer, atAnswer, atType, commentedId, supportPoints, atSupportPoints;
    protected String invitee, photoUrl, voice;
    protected TopicsView.TopicsViewData currentComment;
    protected final PlayInfo playInfo = new PlayInfo();

    public HDListView listView;
    protected View headerView, tabContainer, accountBar, accountFilterView;
    protected ImageView statusIcon, navigationBarImage;
    protected ImageButton recordButton;
    public PagedAdapter allAdapter, commentAdapter;
    public final SupportBar supportBar = new SupportBar();
    protected final DecibelSeek decibelSeekListener = new DecibelSeek();
    protected final TitleHelper actionBar = new TitleHelper();
    protected final PullStateListener loadMoreListener = new PullStateListener() {
        @Override
        public void onPullStateChanged(AbsListView view, boolean down) {
            if (down) {
                loadMore();
            }
        }
    };

    @Override
    protected void setupContentView() {
        Intent intent = getIntent();
        questionId = intent.getIntExtra("questionid", 0);
        question = intent.getStringExtra("question");
        favorited = intent.getIntExtra("isfavorited", 0);
        isGankArea = intent.getBooleanExtra("isGankArea", false);
        setContentView(R.layout.question_detail);
    }

    @Override
    protected void initViews() {
        listView = (HDListView) findViewById(R.id.question_list);
        accountBar = accountFilterView = findViewById(R.id.question_account_bar);
        recordButton = (ImageButton) findViewById(R.id.question_record);
        headerView = tabContainer = inflater.inflate(R.layout.question_detail_header, null, false);
        statusIcon = navigationBarImage = (ImageView) headerView.findViewById(R.id.question_status_icon);
        ((TextView) headerView.findViewById(R.id.question_title)).setText(question);
        listView.addHeaderView(headerView, null, false);
        recordButton.setOnClickListener(this);
        accountBar.setOnClickListener(this);
        headerView.findViewById(R.id.question_support).setOnClickListener(this);
        headerView.findViewById(R.id.question_play).setOnClickListener(this);
    }

    @Override
    protected void onInitData() {
        setupHeader();
        setupHeaderBackground();
        applyBackground();
        setupTitleView();
        setupListFooter();
        setupTabListeners();
        setupScrollListener();
        listView.setAdapter(allAdapter != null ? allAdapter : commentAdapter);
        listView.setOnItemClickListener(this);
        listView.setOnLoadMoreListener(loadMoreListener);
        loadQuestionDetail();
        loadTopicView();
    }

    protected void setupHeader() {
    }

    protected void setupHeaderBackground() {
    }

    protected void applyBackground() {
    }

    protected void setupTitleView() {
    }

    protected void setupListFooter() {
    }

    protected void setupTabListeners() {
    }

    protected void setupScrollListener() {
    }

    protected void loadQuestionDetail() {
    }

    protected void loadTopicView() {
    }

    public void onLoadData(boolean clean, int order, int accountId) {
    }

    public void loadComments(boolean isRefresh, int order, int accountId) {
    }

    protected void loadMore() {
        onLoadData(false, order, filterAccountId);
        loadComments(false, order, filterAccountId);
    }

    protected void switchSortAndReload() {
        order = order == 2 ? 1 : 2;
        onLoadData(true, order, filterAccountId);
        loadComments(true, order, filterAccountId);
    }

    /** The question's status is known: shows it (status 10 = the result is out). */
    public void setQuestionStatus(int status) {
        questionStatus = status;
        refreshStatusIcon();
        updateNavigationBar();
    }

    protected void refreshStatusIcon() {
    }

    protected void updateNavigationBar() {
    }

    protected void onEmptyHook() {
    }

    protected void fillPlayInfo(int voiceIndex) {
    }

    protected void preparePlayInfo(int position) {
    }

    protected void openQuickPlay() {
        fillPlayInfo(-1);
    }

    protected void onPlayQuestion() {
        preparePlayInfo(-1);
    }

    protected void fillIntentExtras(Intent intent) {
    }

    protected void putQuestionExtras(Intent intent) {
    }

    /** A new comment goes first in the list the page shows. */
    @SuppressWarnings("unchecked")
    protected void insertComment(int position, Object comment) {
        PagedAdapter adapter = allAdapter != null ? allAdapter : commentAdapter;
        adapter.insert(position, comment);
        onEmptyHook();
    }

    /** The gift row of a comment: tapping it opens the gift items for that voice. */
    protected void loadGiftList(final int accountId, final String nickname, final int questionId,
            final int questionType, final int voiceType, final int commentId, View giftView) {
        giftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BaseActivity2.this, ItemsActivity.class);
                intent.putExtra("accountid", accountId);
                intent.putExtra("nickname", nickname);
                intent.putExtra("questionid", questionId);
                intent.putExtra("questiontype", questionType);
                intent.putExtra("voicetype", voiceType);
                intent.putExtra("commentid", commentId);
                startActivity(intent);
            }
        });
    }

    protected void bindPresentPanel(int accountId, String nickname, int questionId, int questionType,
            int voiceType, int commentId, View giftView) {
        loadGiftList(accountId, nickname, questionId, questionType, voiceType, commentId, giftView);
    }

    public void setLoadingState(int id, String text) {
        navigate(id, text);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == recordButton) {
            Intent intent = new Intent(this, MicViewNewActivity.class);
            intent.putExtra("isgankarea", isGankArea);
            startActivityForResult(intent, 5);
        } else if (v == accountBar) {
            onLoadData(true, order, -1);
            loadComments(true, order, -1);
        } else if (v.getId() == R.id.question_support) {
            Intent intent = new Intent(this, GankSupportActivity.class);
            intent.putExtra("isGankArea", isGankArea);
            startActivityForResult(intent, 4);
        } else if (v.getId() == R.id.question_play) {
            openQuickPlay();
            onPlayQuestion();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        restoreInstanceState(savedInstanceState);
    }

    protected void restoreInstanceState(Bundle savedInstanceState) {
    }
}
