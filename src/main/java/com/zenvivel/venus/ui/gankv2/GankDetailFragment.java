/*
 * Shows one question's detail screen: a header panel for either side of the question (sender or
 * opponent) above a pull-to-refresh comment list, with reply, favorite, share, gift and result
 * actions around them. initContent reads the fragment arguments. initList then either lists at-me
 * comments at once or first requests the question through questions/view. The fields expandedTag,
 * previousItem and headerItem track which panel or row is open, and they are cleared together when
 * the list is reset, dragged or filtered. Requests go through ApiAsyncTask subclasses that are
 * given this fragment and call back into it; for example, CommentSubmitCallback inserts a posted
 * comment through addComment.
 */
package com.zenvivel.venus.ui.gankv2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.android.lib.app.HostActivity;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.ArguesAddfavorite;
import com.zenvivel.venus.model.Common$AvatarInfo;
import com.zenvivel.venus.model.CommentsComment;
import com.zenvivel.venus.model.CommentsGetcommentlist;
import com.zenvivel.venus.model.CommentsGetcommentlist.CommentsGetcommentlistDataComments;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.QuestionsView;
import com.zenvivel.venus.model.QuestionsView.QuestionsViewData;
import com.zenvivel.venus.model.manual.LocalTopicsViewData;
import com.zenvivel.venus.ui.gank.ExpandAnimation;
import com.zenvivel.venus.ui.gank.GankResultActivity;
import com.zenvivel.venus.ui.gankv3.ReplyToolFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.EmptyViewProvider;
import com.zenvivel.venus.widget.ListItemExtra;
import com.zenvivel.venus.widget.PullStateListener;
import com.zenvivel.venus.widget.ScrollFinishListener;
import com.zenvivel.venus.widget.VoiceMessageData;

public class GankDetailFragment extends HeaderPagerFragment implements OnClickListener, OnTouchListener,
        GankStateListener {

    private ActionBar actionBar;

    private LinearLayout tvLinear;

    Button recordButton;

    BaseListAdapter<CommentsGetcommentlistDataComments> commentAdapter;

    QuestionsViewData questionData;

    protected ListItemExtra previousItem;

    protected ListItemExtra headerItem;

    protected View pointsPanel;

    private LocalTopicsViewData localTopicData;

    public int questionType;

    /**
     * Stays -1 until a reply target carries a comment id; bindLocalTopic copies it from the local
     * topic.
     */
    protected int replyCommentId = -1;

    /**
     * Which side a reply goes to: 0 in at-me mode, 1 for the sender, 2 for the opponent, 3 for a
     * local topic of type 603, and -1 until set.
     */
    protected int replyTarget = -1;

    protected Dialog dialog;

    /**
     * -1 means nothing is open, and -3 or -2 means the sender or opponent header panel is open.
     * Values of 0 or more are shifted up by one by CommentSubmitCallback when a comment is
     * inserted at the top, so they follow list rows.
     */
    protected int expandedTag = -1;

    public static int sCounter = 0;

    protected int questionId;

    /**
     * 0 lists comments from every account. filterByAccount sets it and shows the show-all button
     * only when it is non-zero.
     */
    protected int filterAccountId = 0;

    /**
     * Sent as the order of each comment list request; onHide puts it back to 2.
     */
    protected int sortOrder = 2;

    public boolean isDynamicHp;

    protected boolean isAtMe = false;

    protected boolean isIncludeMe = false;

    protected EmptyViewProvider emptyViewFactory = new NoDataViewFactory(this);

    private int atAccountId = 0;

    /**
     * Raw screen Y of the last touch-down, which onTouch compares with the move and release
     * positions.
     */
    private int downY = 0;

    private int upY = 0;

    private int moveY;

    private Common$AvatarInfo avatarInfo = new Common$AvatarInfo();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.gank_detailv2_layout, null, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        // Assumes the host is a HostActivity. initList needs this action bar in at-me mode.
        actionBar = ((HostActivity) getActivity()).getSupportActionBar();
        Bundle bundle = getArguments();
        // Without arguments, questionId stays 0 and every flag keeps its default.
        if (bundle != null) {
            questionId = bundle.getInt("question_id");
            questionType = bundle.getInt("question_type");
            isAtMe = bundle.getBoolean("is_atme", false);
            isIncludeMe = bundle.getBoolean("is_include_me", false);
            atAccountId = bundle.getInt("at_account", 0);
            isDynamicHp = bundle.getBoolean("dynamic_hp", false);
            localTopicData = (LocalTopicsViewData) bundle.getSerializable("local_data");
        }

        tvLinear = (LinearLayout) rootView.findViewById(R.id.tv_linear);
        recordButton = (Button) rootView.findViewById(R.id.record_tv_btn);
        recordButton.setOnClickListener(this);

        // A fully transparent selector removes the default pressed highlight on rows.
        listView.setSelector(new ColorDrawable(0));
        listView.setOnScrollStateChangedListener(this);

        findChildView(R.id.gank_show_all).setOnClickListener(this);
        listView.setDivider(null);
        // initList runs after the list is styled; in at-me mode it attaches the adapter and starts
        // a refresh straight away.
        initList();
        listView.setOnTouchListener(this);

        // At-me screens do not reply to a particular side, so the target is 0 and the button shows
        // the default prompt.
        if (isAtMe) {
            recordButton.setText("说几句");
            replyTarget = 0;
        }

    }

    /**
     * In at-me mode the comment list is wired and refreshed at once, with atMeMode 1. Otherwise
     * this method only requests the question.
     */
    protected void initList() {
        commentAdapter = new CommentListAdapter(this, getActivity());
        listView.setOnItemClickListener(new CommentItemClickListener(this));
        if (isAtMe) {
            atMeMode = 1;
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setNavigationMode(0);
            setHasOptionsMenu(true);
            listView.setOnEmptyViewListener(emptyViewFactory);
            listView.setOnLoadMoreListener(loadMoreListener);
            listView.setOnRefreshListener(refreshListener);
            listView.setAdapter(commentAdapter);
            listView.refresh();
        } else {
            atMeMode = 0;
            loadQuestion();
        }
    }

    /**
     * Posts the current questionId to questions/view; GankHeaderCallback receives the result.
     */
    protected void loadQuestion() {
        ApiAsyncTask<QuestionsView> api = new GankHeaderCallback(this, this);
        QuestionsView.Input input = new QuestionsView.Input();
        input.setQuestionid(questionId);
        api.send("questions/view", input);
    }

    /**
     * Changes the target only when no question is loaded yet, or when the loaded question has a
     * recorded answer (not -1) and a status other than 10. Otherwise nothing changes; for example,
     * with answer -1 the button text and the target stay as they were.
     */
    public void setReplyTarget(String avatar, int accountid, String name, int target, int commentId) {
        if ((questionData == null || questionData.myjoindata.answer != -1)
                && (questionData == null || questionData.status != 10)) {
            if (recordButton != null) {
                recordButton.setText("对 " + name + " 说");
            }

            replyTarget = target;

            this.replyCommentId = commentId;
        }

    }

    /**
     * 为了让下面的评论可以立即跟上，不需要刷新
     */
    protected void addComment(CommentsComment.CommentsCommentDataComments datas) {
        // Copies the response fields one by one into the list's item type. A field added to the
        // response will not show in the list until it is copied here.
        CommentsGetcommentlistDataComments data = new CommentsGetcommentlistDataComments();
        data.setAtedaccountid(datas.getAtedaccountid());
        data.setAtedcommentid(datas.getAtedcommentid());
        data.setAtedfloor(datas.getAtedfloor());
        data.setComment(datas.getComment());
        data.setCreated(datas.getCreated());
        data.setFid(datas.getFid());
        data.setFloor(datas.getFloor());
        data.setId_(datas.getId_());
        data.setIsat(datas.getIsat());
        data.setAtedman(datas.getAtedman());
        data.setIsfriend(datas.getIsfriend());
        data.setPhoto(datas.getPhoto());
        data.setPointsgiven(datas.getPointsgiven());
        data.setQuestionid(datas.getQuestionid());
        data.setSentby(datas.getSentby());
        data.setTag(datas.getTag());
        data.setVoice(datas.getVoice());
        data.setVoicetime(datas.getVoicetime());
        commentAdapter.insert(0, data);
    }

    /**
     * 1 in at-me mode and 0 otherwise; sent as the atme flag of every comment list request.
     */
    private int atMeMode = 0;

    /**
     * With clearList true the request asks for start page -1. Otherwise it continues from the
     * adapter's highlight index plus one, so index 2 asks for page 3.
     */
    protected void loadComments(boolean clearList) {
        // The expanded state is reset only when a row was open; an open header panel with no open
        // row keeps its tag here.
        if (clearList && previousItem != null) {
            previousItem = null;
            expandedTag = -1;
        }
        ApiAsyncTask<CommentsGetcommentlist> api = new CommentsListCallback(this, this);
        CommentsGetcommentlist.Input input = new CommentsGetcommentlist.Input();
        input.setQuestionid(questionId);
        input.setStartpage(clearList ? -1 : commentAdapter.getHighlightIndex() + 1);
        input.setOrder(sortOrder);
        input.setAnswer(100);
        input.setAtme(atMeMode);
        input.setAccountid(filterAccountId);
        api.send("comments/getcommentlist", input);

    }

    @Override
    public void onFavoriteClick() {

        // Flips the sender side's flag between 1 and 0, then sends the new value with voice type
        // 1.
        questionData.isfavorited1 = questionData.isfavorited1 == 1 ? 0 : 1;

        ((GankActivity) getActivity()).setFavorited(questionData.isfavorited1 == 1);
        addFavorite(questionData.isfavorited1, questionType, 1, questionData.id_);

    }

    /**
     * Sends newFavoriteState as the add-or-cancel flag for message voiceMessageId, and
     * AddFavoriteCallback2 receives the new state. For voice type 1, the activity's favorite
     * indicator is updated before the request returns.
     */
    public void addFavorite(final int newFavoriteState, int questionType, final int voiceType, int voiceMessageId) {
        if (voiceType == 1) {
            ((GankActivity) getActivity()).setFavorited(newFavoriteState == 1);
        }
        ApiAsyncTask<ArguesAddfavorite> api = new AddFavoriteCallback2(this, activity, newFavoriteState);
        ArguesAddfavorite.Input input = new ArguesAddfavorite.Input();
        input.setAddcancel(newFavoriteState);
        input.setQuestiontype(questionType);
        input.setVoicetype(voiceType);
        input.setVcid(voiceMessageId);
        api.send("argues/addfavorite", input);

    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Tags -3 and -2 mark the sender and opponent header areas. They act only once both the
        // header item and the question are present; any other click falls through to the id switch
        // below.
        if (tag != null && (tag.equals(-3) || tag.equals(-2)) && headerItem != null && questionData != null) {
            int currentTag = (Integer) tag;
            // Any open comment row is collapsed first, so only one area is open at a time.
            if (previousItem != null) {
                previousItem.startAnimation(new ExpandAnimation(previousItem, 400, 1, true));
                previousItem = null;
            }

            // Clicking the area that is already open closes it. Clicking the other area switches
            // the panel's contents without hiding it.
            if (expandedTag == -3 || expandedTag == -2) {
                if (expandedTag == currentTag) {
                    collapseInfoPanel();
                    expandedTag = -1;
                    return;
                }
            }

            // The arrow under the panel is moved to the clicked side, 40 dip in from that edge.
            LayoutParams lp = (LayoutParams) ((ImageView) headerItem.findViewById(R.id.list_item_extra_arrow))
                    .getLayoutParams();

            VoiceMessageData data = new VoiceMessageData();
            switch (currentTag) {
                case -3:
                    lp.gravity = Gravity.LEFT;
                    lp.leftMargin = CommonUtils.dip2px(40, getActivity());
                    data.nickname = questionData.sentby.nickname;
                    data.friend = questionData.sentby.isfriend;
                    // A friend value of 2 leaves the reply target alone. Any other value lets
                    // setReplyTarget point replies at the sender, as target 1.
                    if (data.friend != 2)
                        setReplyTarget(questionData.sentby.avatar, -1, questionData.sentby.nickname, 1, -1);
                    data.voiceType = 1;
                    data.avatar = questionData.sentby.avatar;
                    data.forumId = questionData.fid1;
                    data.accountId = questionData.sentby.accountid;
                    data.target = 1;

                    // The favorite mark shows the sender side's flag, isfavorited1; the opponent
                    // case below uses isfavorited0.
                    if (questionData.isfavorited1 == 1)
                        headerItem.setFavorited(true);
                    else
                        headerItem.setFavorited(false);
                    break;
                case -2:
                    lp.gravity = Gravity.RIGHT;
                    lp.rightMargin = CommonUtils.dip2px(40, getActivity());
                    data.nickname = questionData.opponent.nickname;
                    data.friend = questionData.opponent.isfriend;
                    if (data.friend != 2)
                        setReplyTarget(questionData.opponent.avatar, -1, questionData.opponent.nickname, 2, -1);
                    data.voiceType = 2;
                    data.avatar = questionData.opponent.avatar;
                    data.forumId = questionData.fid0;
                    data.accountId = questionData.opponent.accountid;
                    data.target = 2;
                    if (questionData.isfavorited0 == 1)
                        headerItem.setFavorited(true);
                    else
                        headerItem.setFavorited(false);
                    break;
            }

            data.voice = questionData.voice;
            data.voiceTime = questionData.voicetime;
            data.questionId = questionData.id_;
            data.questionType = questionType;
            data.photo = questionData.photo;

            headerItem.setGankArea(7);
            headerItem.setGankHeaderInfo(data);
            headerItem.setQuestion(questionData.question);
            headerItem.setOwnerActivity(getActivity());

            // Fades in only when the panel is hidden, so switching sides while it is open does not
            // replay the animation.
            if (headerItem.getVisibility() != View.VISIBLE) {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                alphaAnimation.setDuration(400);
                alphaAnimation.setFillAfter(false);
                headerItem.startAnimation(alphaAnimation);
                headerItem.setVisibility(View.VISIBLE);
            }

            // Recorded last, so the toggle check above sees the side now shown on the next click.
            expandedTag = currentTag;
        } else {
            switch (v.getId()) {
                case R.id.gank_show_all:
                    // Passing 0 clears the account filter and reloads from the first page.
                    filterByAccount(0);
                    v.setVisibility(View.GONE);
                    break;
                case R.id.gank_at_me:

                    Intent intent = new Intent(getActivity(), GankActivity.class);
                    intent.putExtra("question_id", questionId);
                    intent.putExtra("question_type", questionType);
                    intent.putExtra("is_atme", true);
                    startActivity(intent);

                    break;
                // Outside at-me mode the button depends on the question. With status 1, no answer
                // yet (-1) and type 1, it opens the support dialog; with status 10 it opens the
                // result page. In every other case, including when the question is not yet loaded,
                // it opens the reply tool.
                case R.id.record_tv_btn:
                    if (isAtMe) {
                        openReplyTool();

                    } else if (questionData != null && questionData.status == 1 && questionData.myjoindata.answer == -1
                            && questionType == 1) {
                        showSupportFragment(false, null, -1, null, -1, -1);
                        return;
                    } else if (questionData != null && questionData.status == 10) {
                        openResultPage();
                        return;
                    } else {
                        openReplyTool();
                    }
                    break;
                case R.id.gank_head_relative:

                    collapseInfoPanel();
                    expandedTag = -1;
                    break;
            }
        }
    }

    /**
     * Toggles the stored flag of the side named by voiceType (1 for the sender, 2 for the
     * opponent) and updates the header mark. It then sends the toggled value with questionId as
     * the message id. Any other voice type returns without doing anything.
     */
    public void updateFavoriteState(final int voiceType, int favoriteState, final int questionType) {
        if (voiceType == 1) {
            questionData.isfavorited1 = questionData.isfavorited1 == 0 ? 1 : 0;

            if (questionData.isfavorited1 == 1)
                headerItem.setFavorited(true);
            else
                headerItem.setFavorited(false);
            addFavorite(questionData.isfavorited1, questionType, voiceType, questionId);
        } else if (voiceType == 2) {
            questionData.isfavorited0 = questionData.isfavorited0 == 0 ? 1 : 0;

            if (questionData.isfavorited0 == 1)
                headerItem.setFavorited(true);
            else
                headerItem.setFavorited(false);
            addFavorite(questionData.isfavorited0, questionType, voiceType, questionId);
        } else {
            return;
        }

    }

    /**
     * Adds SupportDialogFragment over the whole content view, tagged gank_support, with a
     * back-stack entry so Back removes it. The at-specific keys are added only when isFromAt is
     * true; otherwise the dialog gets just the question id. commitAllowingStateLoss lets this run
     * after the activity state is saved.
     */
    public void showSupportFragment(boolean isFromAt, String avatar, int floor, String nickname, int type,
            int comment_id) {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        Bundle args = new Bundle();
        args.putInt(SupportDialogFragment.KEY_QUESTION_ID, questionId);
        if (isFromAt) {
            args.putBoolean(SupportDialogFragment.KEY_IS_FROM_AT, isFromAt);
            args.putInt(SupportDialogFragment.KEY_COMMENT_ID, comment_id);
            args.putInt(SupportDialogFragment.KEY_AT_TYPE, type);
            args.putString(SupportDialogFragment.KEY_AVATAR, avatar);
            args.putInt(SupportDialogFragment.KEY_FLOOR, floor);
            args.putString(SupportDialogFragment.KEY_NICKNAME, nickname);
        }
        Fragment f = Fragment.instantiate(getActivity(), SupportDialogFragment.class.getName(), args);
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in,
                android.R.anim.fade_out);
        ft.addToBackStack((String) null);
        ft.add(android.R.id.content, f, "gank_support");
        ft.commitAllowingStateLoss();
    }

    public QuestionsViewData getQuestionData() {
        return questionData;
    }

    public void showMyPoints(int point) {

        // The red span starts at character 3 of the formatted string and is as long as the
        // number's digits. For 25 it covers indices 3 and 4, with end 5 exclusive. pointsPanel
        // must already be set.
        String string = getString(R.string.my_pointsgiven, point + "");
        SpannableStringBuilder sp = new SpannableStringBuilder(string);
        sp.setSpan(new ForegroundColorSpan(Color.RED), 3, (point + "").length() + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView item = (TextView) pointsPanel.findViewById(R.id.tg_my_points_tv);
        item.setText(sp);
        item.setVisibility(View.VISIBLE);
    }

    public void setMyAnswer(int answer) {
        // Ignored until the question has loaded.
        if (questionData != null) {
            questionData.myjoindata.answer = answer;
        }
    }

    @Override
    public void onShareClick() {
        // Needs questionData, and the shared header is always the sender side. This uses plain
        // commit, which throws if called after the activity state is saved.
        ShareFragment share = (ShareFragment) Fragment.instantiate(getActivity(), ShareFragment.class.getName(), null);
        share.setContentType(1);
        share.setQuestion(buildHeaderInfo());
        share.setQuestionText(questionData.question);
        share.setExtraFrom(120);
        FragmentTransaction ft = getFragmentManager().beginTransaction().addToBackStack((String) null);
        ft.add(android.R.id.content, share, "share");
        ft.commit();
    }

    /**
     * Always describes the sender side (voice type 1, forum fid1), unlike onClick, which can build
     * either side. questionData must be loaded.
     */
    protected VoiceMessageData buildHeaderInfo() {
        VoiceMessageData info = new VoiceMessageData();
        info.accountId = questionData.sentby.accountid;
        info.voice = questionData.voice;
        info.voiceType = 1;
        info.forumId = questionData.fid1;
        info.nickname = questionData.sentby.nickname;
        info.avatar = questionData.sentby.avatar;
        info.questionId = questionId;
        info.questionType = questionType;
        info.photo = questionData.photo;

        return info;
    }

    /**
     * A vertical drag of more than 60 dip from the touch-down point, seen during a move or on
     * release, closes the header panel and any open row. Returning false leaves the event to the
     * list, so scrolling and item clicks still work.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:

                upY = (int) event.getRawY();

                if (Math.abs(upY - downY) > CommonUtils.dip2px(60, getActivity())) {
                    collapseInfoPanel();
                    collapseItem();
                    expandedTag = -1;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveY = (int) event.getRawY();

                if (Math.abs(moveY - downY) > CommonUtils.dip2px(60, getActivity())) {
                    collapseInfoPanel();
                    collapseItem();
                    expandedTag = -1;
                }
                break;

            default:
                break;
        }
        return false;
    }

    /**
     * Restores the default prompt after a reply aimed at someone.
     */
    public void resetReplyButton() {
        recordButton.setText("说几句");

    }

    /**
     * Removes any existing fragment tagged reply_tool_fragment in its own transaction, then adds a
     * new one under the same tag; CommentSubmitCallback looks it up after a post. The question id
     * is captured now as an int, so later changes to questionId do not reach this tool.
     */
    public void openReplyTool() {
        int question_id = this.questionId;
        Bundle ft = new Bundle();
        ft.putBoolean("init_bounce", true);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction ft2 = fragmentManager.beginTransaction();
        final Fragment existing = getFragmentManager().findFragmentByTag("reply_tool_fragment");
        if (existing != null)
            ft2.remove(existing).commitAllowingStateLoss();
        Fragment shareFragment = Fragment.instantiate(getActivity(), ReplyToolFragment.class.getName(), ft);
        ((ReplyToolFragment) shareFragment).setStatus(115);
        ((ReplyToolFragment) shareFragment).setCallback(new SendingProgressListener(this, question_id));

        getFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in,
                        android.R.anim.fade_out)
                .add(android.R.id.content, shareFragment, "reply_tool_fragment")
                .addToBackStack((String) null).commitAllowingStateLoss();

    }

    /**
     * The filter is stored before the reload so the request carries it, and the reload starts from
     * the first page.
     */
    public void filterByAccount(int accountId) {
        filterAccountId = accountId;
        loadComments(true);
        // Cleared again here because loadComments resets them only when a row was open.
        previousItem = null;
        expandedTag = -1;
        findChildView(R.id.gank_show_all).setVisibility(accountId == 0 ? View.GONE : View.VISIBLE);
    }

    protected void collapseInfoPanel() {
        // Does nothing when the panel has not been created or is already hidden.
        if (headerItem != null && headerItem.getVisibility() == View.VISIBLE) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(400);
            alphaAnimation.setFillAfter(false);
            headerItem.startAnimation(alphaAnimation);
            headerItem.setVisibility(View.GONE);
        }
    }

    protected void collapseItem() {
        if (previousItem != null) {
            previousItem.startAnimation(new ExpandAnimation(previousItem, 400, 1, true));
            previousItem = null;
        }
    }

    /**
     * Posts to comments/comment, and CommentSubmitCallback handles the reply. Voice and photo are
     * left out when empty, and the at type is sent only when isAt is true. The ated comment id is
     * sent only for type 3, and the share flag goes as the string 1 or 0.
     */
    protected void submitComment(int targetId, int voiceTime, boolean isAt, int commentId, int type, String target,
            String paths, String voicePath, boolean needShare) {
        ApiAsyncTask<CommentsComment> api = new CommentSubmitCallback(this, this);
        CommentsComment.Input input = new CommentsComment.Input();
        input.setQuestionid(targetId);
        if (voicePath != null && voicePath.length() > 0) {
            input.setVoice(voicePath);
        }
        input.setVoicetime(voiceTime);
        if (paths != null && !"".equals(paths)) {
            input.setPhoto(paths);
        }
        if (isAt) {
            input.setIsat(type);
            if (type == 3) {
                input.setAtedcommentid(commentId);
            }
        }
        if (target != null)
            input.setInvitee(target);
        input.setShared(needShare ? "1" : "0");
        api.send("comments/comment", input);
    }

    protected void bindGiftClick(int accountid, String name, int questionId, int questionType, int voiceType,
            int commentId, View target) {
        // The listener stores these values now, so the clicked view keeps the ids it was bound
        // with.
        target.setOnClickListener(new GiftClickListener(this, accountid, name, questionId, questionType, voiceType,
                commentId));
    }

    /**
     * Users with jointype 0 or less, and questions of type 2, get a dialog instead of the result
     * page. Any earlier dialog is cancelled before a new one is made, so only one shows.
     * GankResultActivity starts, with the question id, only when neither case applies.
     */
    public void openResultPage() {
        if (questionData != null && questionData.myjoindata.jointype <= 0) {
            PopupConfig config = new PopupConfig();
            if (dialog != null)
                dialog.cancel();
            config.setNegativeText(getString(R.string.result_not_join));
            config.setMessage(getString(R.string.dialog_close));
            if (activity != null)
                dialog = activity.createDialog(config);
            if (dialog != null && !dialog.isShowing())
                dialog.show();
            return;
        } else if (questionType == 2) {
            PopupConfig config = new PopupConfig();
            if (dialog != null)
                dialog.cancel();
            config.setNegativeText(getString(R.string.topics_area_finished_text));
            config.setMessage(getString(R.string.dialog_close));
            if (activity != null)
                dialog = activity.createDialog(config);
            if (dialog != null && !dialog.isShowing())
                dialog.show();
            return;
        }

        Intent intent = new Intent(getActivity(), GankResultActivity.class);
        intent.putExtra("questionid", questionId);
        startActivity(intent);
    }

    PullStateListener loadMoreListener = new GankDetailLoadMoreListener(this);

    protected ScrollFinishListener refreshListener = new GankLoadMoreListener(this);

    /**
     * Maps the local topic type to a reply target: 601 and 604 to 1, 602 to 2, 603 to 3 and
     * anything else to 0. localTopicData must be set. replyTarget is assigned here even when
     * setReplyTarget then leaves things unchanged.
     */
    public void bindLocalTopic() {
        switch (localTopicData.mQuestionType) {
            case 601:
            case 604:
                replyTarget = 1;
                break;
            case 602:
                replyTarget = 2;
                break;
            case 603:
                replyTarget = 3;
                break;
            default:
                replyTarget = 0;
                break;
        }
        setReplyTarget(localTopicData.sentby.avatar, -1, localTopicData.sentby.nickname, replyTarget, -1);
        // The question id and reply comment id come from the local topic after the target is set.
        questionId = localTopicData.id_;
        replyCommentId = localTopicData.rcmtid;
    }

    /**
     * Each time the page is shown, the list refreshes and scrolls back to the top.
     */
    @Override
    public void onShow() {
        listView.refresh();
        listView.setSelection(0);

    }

    /**
     * Resets to the default order 2 and reloads from the first page, so the next show starts
     * fresh.
     */
    @Override
    public void onHide() {
        sortOrder = 2;
        loadComments(true);
    }

    /**
     * Needs questionData loaded.
     */
    public String getQuestion() {
        return questionData.question;
    }

}
