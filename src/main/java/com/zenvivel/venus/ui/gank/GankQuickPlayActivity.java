/*
 * Plays a question's replies one after another, one reply on screen at a time. The intent supplies
 * two opening items, the left and right sides with floors -1 and -2. These are added to
 * commentAdapter ahead of the replies that loadComments fetches from argues/getautoplaylist. The
 * index field points into the adapter. navigate moves it, updates the header, avatar, name and
 * photo, and starts the voice on playBar. At either edge it requests the previous or next page
 * instead, and playback completion advances through onComplete. When gankTab is 0, onDestroy saves
 * the current reply id, and the next launch resumes from it. The played voices are also reported
 * to statistics/reportvoicelisten.
 */
package com.zenvivel.venus.ui.gank;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.media.PlayerManager;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.ArguesGetautoplaylist;
import com.zenvivel.venus.model.ArguesGetautoplaylist.ArguesGetautoplaylistDataComments;
import com.zenvivel.venus.model.StatisticsReportvoicelisten;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.CompletionListener;
import com.zenvivel.venus.widget.HDBubbleView;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDQuickPlayBar;

public class GankQuickPlayActivity extends BaseActivity implements CompletionListener {

    /**
     * 提问内容
     */
    private String questionText;

    /**
     * 问题ID
     */
    private int questionId;

    /**
     * 是否已收藏
     */
    private int favorited;

    /**
     * 当前回复的楼层说明
     */
    private TextView gankNumView;

    private HDPortrait avatarView;

    /**
     * 用户的昵称
     */
    private TextView nameView;

    /**
     * 回复附带的图片
     */
    private ImageView extraPicView;

    /**
     * 播放条
     */
    HDQuickPlayBar playBar;

    /**
     * 用户语音切换
     */
    private ImageView ownerButton;

    private TextView ownerFilterView;

    /**
     * 用户信息存储
     */
    private SharedPreferences prefs;

    /**
     * 左右的箭头图片
     */
    private View rightArrow, leftArrow;

    /**
     * true表示正在读取数据, false表示数据读取完毕
     */
    boolean loading = false;

    /**
     * 当前显示的回复是第几条
     */
    int index = 0;

    /**
     * 当前加载的页码
     */
    int page;

    /**
     * Runs autoNextTask on the main thread. onDestroy removes pending posts so the task cannot
     * fire after the screen is gone.
     */
    private Handler handler = new Handler();

    /**
     * 加载更多回复的类型
     */
    int loadType = 1;

    /**
     * 决定请求的问题类型
     */
    private boolean isGankArea = false;

    /**
     * 作为atme参数上传, 为0时会记录播放位置
     */
    int gankTab = 0;

    /**
     * Posted one second after showCurrentComment renders a reply.
     */
    Runnable autoNextTask = new GankQuickPlayVoiceTask(this);

    /**
     * 回复列表适配器
     */
    BaseListAdapter<ArguesGetautoplaylistDataComments> commentAdapter;

    /**
     * Kept so reloadPlayList can put the two opening items back at positions 0 and 1 after
     * clearing the adapter.
     */
    private ArguesGetautoplaylistDataComments leftComment, rightComment;

    /**
     * 0 plays the whole list, including the right opening item. 1 is the filtered mode, toggled by
     * the owner button, in which reloadPlayList leaves the right item out.
     */
    private int listenMode;

    /**
     * For accountId 42 and questionId 7, the value is stored under the key
     * "42_7_channel_quick_play_lastcommentid". 0 means there is nothing to resume.
     */
    int lastCommentId;

    public GankQuickPlayActivity() {
        // Created in the constructor so the adapter already exists when initViews calls
        // loadIntentData and adds the opening items.
        commentAdapter = new GankQuickPlayCommentAdapter(this, this);
    }

    /**
     * Int extras default to -1 when they are absent. The left item goes in first and the right
     * item second, and navigate relies on this order when it picks play marks -1 and -2 for
     * indexes 0 and 1. The floor values -1 and -2 are what updateGankHeader and the arrow logic
     * test to recognise these two items.
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            questionText = intent.getStringExtra("question");
            questionId = intent.getIntExtra("questionid", -1);
            favorited = intent.getIntExtra("isfavorited", -1);
            isGankArea = intent.getBooleanExtra("isGankArea", false);
            gankTab = intent.getIntExtra("ganktab", 0);
            leftComment = new ArguesGetautoplaylistDataComments();
            leftComment.sentby.nickname = intent.getStringExtra("nameleft");
            leftComment.sentby.avatar = intent.getStringExtra("avatarleft");
            leftComment.sentby.accountid = intent.getIntExtra("accountidleft", -1);
            leftComment.voice = intent.getStringExtra("voiceleft");
            leftComment.fid = intent.getIntExtra("fidleft", -1);
            leftComment.voicetime = intent.getIntExtra("voicetimeleft", -1);
            leftComment.floor = -1;
            leftComment.photo = intent.getStringExtra("photoleft");

            commentAdapter.add(leftComment);

            rightComment = new ArguesGetautoplaylistDataComments();
            rightComment.sentby.nickname = intent.getStringExtra("nameright");
            rightComment.sentby.avatar = intent.getStringExtra("avatarright");
            rightComment.sentby.accountid = intent.getIntExtra("accountidright", -1);
            rightComment.voice = intent.getStringExtra("voiceright");
            rightComment.fid = intent.getIntExtra("fidright", -1);
            rightComment.voicetime = intent.getIntExtra("voicetimeright", -1);
            rightComment.photo = intent.getStringExtra("photoright");
            rightComment.floor = -2;

            commentAdapter.add(rightComment);
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.channelcontentquickplay);
    }

    @Override
    protected void initViews() {
        super.initViews();
        loadIntentData();

        prefs = getSharedPreferences("userinfo", MODE_PRIVATE);
        // Read after loadIntentData because the key includes questionId.
        lastCommentId = prefs.getInt(AppConfig.accountId + "_" + questionId + "_channel_quick_play_lastcommentid", 0);

        CommonUtils.log("Channel quick play index:" + index);

        leftArrow = findViewById(R.id.quick_left);
        leftArrow.setOnClickListener(this);

        rightArrow = findViewById(R.id.quick_right);
        rightArrow.setOnClickListener(this);

        ownerButton = (ImageView) findViewById(R.id.channel_quick_play_owner);
        ownerButton.setOnClickListener(this);

        findViewById(R.id.channel_quick_play_replay).setOnClickListener(this);

        gankNumView = (TextView) findViewById(R.id.quick_gank_num);

        // 头像
        avatarView = (HDPortrait) findViewById(R.id.quick_avatar);

        ownerFilterView = (TextView) findViewById(R.id.channel_quick_play_tv);

        // 昵称文字
        nameView = (TextView) findViewById(R.id.quick_name);

        // 附带图片
        extraPicView = (ImageView) findViewById(R.id.quick_extra_pic);
        extraPicView.setOnClickListener(this);

        playBar = (HDQuickPlayBar) findViewById(R.id.play_bar);
        playBar.setBaseActivity(this);
        playBar.setOnPlayNextListener(this);
        // Registers this activity as the play-next listener, so onComplete fires when a voice
        // finishes.
        playBar.setCanContinuePlay(true);

        // 设置header和actionbar
        getTitleBar().setHomeAsUpEnabled(true);
        getTitleBar().setTitle("正在播放");
        getTitleBar().setBackgroundDrawable(new BitmapDrawable());

        ((TextView) findViewById(R.id.qucke_gank_title)).setText(questionText);

        listenMode = 0;
        loadType = 3;

        // A fetch resumes from the saved reply id with start page 0 only when an id is stored and
        // gankTab is 0. Otherwise it starts from page 1. Both fetches show the loading dialog and
        // pass refresh as true.
        if (lastCommentId != 0 && gankTab == 0) {
            loadComments(lastCommentId, listenMode, 0, true, true);
        } else {
            loadComments(0, listenMode, 1, true, true);
        }
    }

    @Override
    protected void onBackAction() {
        // Stops any voice bubble that is still playing before the screen leaves.
        HDBubbleView.stopAllBubbles();
        super.onBackAction();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;

        switch (keyCode) {
            // Back stops all bubbles and finishes directly instead of going through the
            // superclass.
            case KeyEvent.KEYCODE_BACK:
                HDBubbleView.stopAllBubbles();
                finish();
                break;
            // Search is consumed and does nothing, because result stays true.
            case KeyEvent.KEYCODE_SEARCH:
                break;
            default:
                result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    /**
     * Hides the left arrow on the left opening item. It hides the right arrow on the last item
     * when the adapter's selected index is 1, which navigate also treats as "no more pages". Then
     * it renders the header, avatar, name and photo, and queues autoNextTask.
     */
    final void showCurrentComment() {
        if (commentAdapter.getItem(index).floor == -1) {
            leftArrow.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        } else {
            if (index == commentAdapter.getCount() - 1 && commentAdapter.getSelectedIndex() == 1) {
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.INVISIBLE);
            } else {
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.VISIBLE);
            }
        }

        updateGankHeader();

        avatarView.loadImage(commentAdapter.getItem(index).sentby.accountid, commentAdapter.getItem(index).sentby.avatar, getImageContext());

        // 回复的昵称
        nameView.setText(commentAdapter.getItem(index).sentby.nickname);

        // 额外的图片
        String extra = commentAdapter.getItem(index).photo;
        // A null or empty photo hides the image. Otherwise the image is loaded with no
        // placeholder.
        if (extra == null || extra.equals("")) {
            extraPicView.setVisibility(View.INVISIBLE);
        } else {
            new ImageLoader(getImageContext()).load(extra).placeholder(0).into(extraPicView);
            extraPicView.setVisibility(View.VISIBLE);
        }

        handler.postDelayed(autoNextTask, 1000);
    }

    /**
     * The question type is 1 for the area flag and 2 otherwise. The refresh flag goes to the
     * callback. loading is set before sending, so navigate and the right arrow ignore input while
     * the request is in flight.
     */
    private void loadComments(int commentId, int listenType, int startPage, boolean refresh, boolean showLoading) {
        ApiAsyncTask<ArguesGetautoplaylist> loadTask = new GankQuickPlayLoadCallback(this, this, refresh);

        ArguesGetautoplaylist.Input input = new ArguesGetautoplaylist.Input();
        if (isGankArea) {
            input.setQuestiontype(1);
        } else {
            input.setQuestiontype(2);
        }
        input.setCommentid(commentId);
        input.setListentype(listenType);
        input.setQuestionid(questionId);
        input.setStartpage(startPage);
        input.setAtme(gankTab);

        loading = true;

        // showLoading chooses the request sent with a loading message bound to this activity. The
        // other branch sends silently, which is what page turns during playback use.
        if (showLoading) {
            loadTask.sendWithActivity("argues/getautoplaylist", input, this, getString(R.string.loading_more_data));
        } else {
            loadTask.send("argues/getautoplaylist", input);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.quick_extra_pic:
                String extra = commentAdapter.getItem(index).photo;
                if (extra != null && !extra.equals("")) {
                    showPhoto(extra);
                }
                break;
            case R.id.quick_left:
                navigate(false);
                break;
            case R.id.quick_right:
                // The right arrow is ignored while a page is loading.
                if (!loading) {
                    navigate(true);
                }
                break;
            case R.id.channel_quick_play_owner:
                // Flips between mode 0 and mode 1. The label then shows the text for the mode the
                // button will switch to next.
                if (listenMode == 0) {
                    listenMode = 1;
                    ownerFilterView.setText("倾听全部");
                } else if (listenMode == 1) {
                    listenMode = 0;
                    ownerFilterView.setText("只听杠主");
                }

                reloadPlayList();
                break;
            case R.id.channel_quick_play_replay:
                // Replay forces mode 0 and resets the filter label to match.
                listenMode = 0;
                ownerFilterView.setText("只听杠主");
                reloadPlayList();
                break;
        }
    }

    /**
     * Returns to the first item and stops every player. It rebuilds the list from the opening
     * items and fetches page 1 without the refresh flag. In mode 1 the list starts with only the
     * left item.
     */
    private void reloadPlayList() {
        index = 0;

        PlayerManager.getInstance().stopAll();

        commentAdapter.clear();
        commentAdapter.add(leftComment);

        if (listenMode == 0) {
            commentAdapter.add(rightComment);
        }

        loadType = 3;
        loadComments(0, listenMode, 1, false, true);
    }

    /**
     * Moving forward from the last item when the selected index is 1 does nothing.
     */
    private void navigate(boolean forward) {
        if (loading) return;

        // 已经是最后一条且没有更多数据时不能再前进
        if (index == commentAdapter.getCount() - 1 && commentAdapter.getSelectedIndex() == 1 && forward) {
            return;
        }

        if (!forward) {
            index--;
            // 退回到第二条且不在第一页时, 加载上一页
            if (index == 1 && page > 1) {
                loadType = 2;
                loadComments(0, listenMode, --page, false, false);
                return;
            }
        } else {
            index++;
            // 越过末尾时, 如果还有数据则加载下一页
            if (index == commentAdapter.getCount()) {
                if (commentAdapter.getSelectedIndex() == 0) {
                    loadType = 3;
                    loadComments(0, listenMode, ++page, false, false);
                }

                return;
            }
        }

        if (commentAdapter.getItem(index).floor == -1) {
            leftArrow.setVisibility(View.INVISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        } else {
            if (index == commentAdapter.getCount() - 1 && commentAdapter.getSelectedIndex() == 1) {
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.INVISIBLE);
            } else {
                leftArrow.setVisibility(View.VISIBLE);
                rightArrow.setVisibility(View.VISIBLE);
            }
        }

        updateGankHeader();

        avatarView.loadImage(commentAdapter.getItem(index).sentby.accountid, commentAdapter.getItem(index).sentby.avatar, getImageContext(), "circle", -1);
        avatarView.setRankBadge(commentAdapter.getItem(index).sentby.faceid, commentAdapter.getItem(index).sentby.viptypeid);

        // 回复的昵称
        nameView.setText(commentAdapter.getItem(index).sentby.nickname);

        // 额外的图片
        String extra = commentAdapter.getItem(index).photo;
        if (extra == null || extra.equals("")) {
            extraPicView.setVisibility(View.INVISIBLE);
        } else {
            new ImageLoader(getImageContext()).load(extra).placeholder(0).into(extraPicView);
            extraPicView.setVisibility(View.VISIBLE);
        }

        // The play mark is -1 for the first item, -2 for the second and the reply's id_ for the
        // rest. The file id and voice length are set after play is called.
        if (index == 0) {
            playBar.play(commentAdapter.getItem(index).voice, true, -1);
        } else if (index == 1) {
            playBar.play(commentAdapter.getItem(index).voice, true, -2);
        } else {
            playBar.play(commentAdapter.getItem(index).voice, true, commentAdapter.getItem(index).id_);
        }

        // 设置文件id和语音时长
        playBar.setFid(commentAdapter.getItem(index).fid);
        playBar.setVoiceTime(commentAdapter.getItem(index).voicetime);

    }

    /**
     * The left and right opening items use fixed header strings. A reply that mentions someone
     * (isat > 0) is formatted with its floor, the mentioned user's nickname and that user's floor.
     * Any other reply shows only its floor.
     */
    private void updateGankHeader() {
        if (commentAdapter.getItem(index).floor == -1) {
            gankNumView.setText(getString(R.string.at_text_header_left));
        } else if (commentAdapter.getItem(index).floor == -2) {
            gankNumView.setText(getString(R.string.at_text_header_right));
        } else {
            if (commentAdapter.getItem(index).isat > 0) {
                gankNumView.setText(getString(R.string.quick_gank_num, commentAdapter.getItem(index).floor, commentAdapter.getItem(index).atedman.nickname,
                        commentAdapter.getItem(index).atedfloor));
            } else {
                gankNumView.setText(getString(R.string.quick_gank_num2, commentAdapter.getItem(index).floor));
            }
        }
    }

    @Override
    public void onComplete() {
        navigate(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        handler.removeCallbacks(autoNextTask);

        HDBubbleView.stopAllBubbles();

        // Saves only when gankTab is 0 and mode 0 is active, the case the resume check in
        // initViews can use. When index is one past the end, it stores the last item's id instead.
        if (gankTab == 0 && listenMode == 0 && prefs != null) {
            if (index == commentAdapter.getCount()) {
                prefs.edit().putInt(AppConfig.accountId + "_" + questionId + "_channel_quick_play_lastcommentid", commentAdapter.getItem(index - 1).id_).commit();
            } else {
                prefs.edit().putInt(AppConfig.accountId + "_" + questionId + "_channel_quick_play_lastcommentid", commentAdapter.getItem(index).id_).commit();
            }
        }

        // Reports only when the play bar has recorded at least one entry. The whole array is sent
        // as a single JSON string.
        if (playBar != null && playBar.getJsonArray().length() > 0) {
            ApiAsyncTask<StatisticsReportvoicelisten> reportTask = new GankQuickPlayReportCallback(this, this);

            StatisticsReportvoicelisten.Input input = new StatisticsReportvoicelisten.Input();
            input.setAccountid(getApp().getAccount().accountId);
            input.setVoices(playBar.getJsonArray().toString());

            reportTask.send("statistics/reportvoicelisten", input);
        }
    }
}
