/*
 * Shows one radio topic: it plays the topic's audio, shows the host and the counters, swaps
 * backgrounds at set seconds, and offers gifts, salutes, favouriting, sharing and downloading.
 * initViews reads the "topic_id" extra and uses the locally downloaded copy if
 * ChannelDownloadManager has one; otherwise it requests the topic from "fmtopics/viewtopic".
 * bindTopic is the single place that fills the screen from a FmtopicsViewtopicData, creates the
 * PlayerController and records costs, ids and the viewer's role. myRole decides between a listener
 * layout (role 0) and a reward-list layout (any other value). Playback progress flows back through
 * onPlayProgress, which drives the clock, one-time prompts and background changes. onDestroy saves
 * the playback position per topic in the "topiccontent" preferences, and bindTopic restores it on
 * the next open.
 */
package com.zenvivel.venus.ui.channelv2;

import android.app.Dialog;

import com.zenvivel.venus.UserProfile;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$FmSalute;
import com.zenvivel.venus.model.Common$FmTopicDownload;
import com.zenvivel.venus.model.FmFollow;
import com.zenvivel.venus.model.FmHostreward;
import com.zenvivel.venus.model.FmHostsalute;
import com.zenvivel.venus.model.FmtopicsAddfavorite;
import com.zenvivel.venus.model.FmtopicsViewtopic;
import com.zenvivel.venus.model.FmtopicsViewtopic.FmtopicsViewtopicData;
import com.zenvivel.venus.model.FmtopicsViewtopic.FmtopicsViewtopicDataBackground;
import com.zenvivel.venus.model.FmtopicsViewtopic.FmtopicsViewtopicDataBeg;
import com.zenvivel.venus.model.FmtopicsViewtopic.FmtopicsViewtopicDataDownloadFlower;
import com.zenvivel.venus.model.FmtopicsViewtopic.FmtopicsViewtopicDataGiftcost;
import com.zenvivel.venus.ui.channel.ChannelCommentActivity;
import com.zenvivel.venus.ui.channelv2.db.ChannelDownloadManager;
import com.zenvivel.venus.ui.channelv2.db.DownloadInfo;
import com.zenvivel.venus.ui.channelv2.db.DownloadStateListener;
import com.zenvivel.venus.ui.channelv2.db.DownloadStatus;
import com.zenvivel.venus.ui.channelv2.db.DownloadTaskParams;
import com.zenvivel.venus.ui.gankv2.ShareFragment;
import com.zenvivel.venus.utli.ApiRequest;
import com.zenvivel.venus.utli.ViewUtils;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.ShareData;

import java.util.ArrayList;
import java.util.Random;

/**
 * Acts as DownloadStateListener so that download callbacks can redraw the download button, and as
 * PlayerCallback so that the PlayerController can report progress and completion back here.
 */
public class TopicContentActivity extends BaseActivity implements DownloadStateListener,
        PlayerCallback {

    /**
     * Tag for the FireworksAnimFragment added in showSalutes; onDestroy removes the same literal
     * "fireworksanim", so both must stay in step.
     */
    private final String fireworksAnimTag = "fireworksanim";

    /**
     * Tag shared by every RewardFragment instance added from onClick; onDestroy removes
     * "topicreward" by this same text.
     */
    private final String topicRewardTag = "topicreward";

    /**
     * Key prefixes with the topic id appended, e.g. topic 42 stores under "topicposition42" and
     * "topicposseek42"; written in onDestroy and read in bindTopic.
     */
    private final String topicPositionKey = "topicposition";
    private final String topicPositionSeekKey = "topicposseek";

    private LinearLayout topLayout;

    /** 主播发来的烟花和礼花动画 **/
    private FireworksAnimFragment fireworksAnimFragment;

    /**
     * True from the start to the end of the bottom-bar fade in toggleBottomBar; the topic_image
     * click is ignored while it is set, so taps cannot start overlapping fades.
     */
    boolean animating = false;

    ImageView topicImage;
    ImageView topicImageBottom;

    private ImageView playPauseButton;

    TextView fireworksHostText;
    TextView fireworkCostText;

    private int topicId;
    private String topicTitle;
    private String hostNickname;
    private int fmId;

    /**
     * Last position reported to onPlayProgress, in milliseconds; sendHostReward sends it as whole
     * seconds, e.g. 83450 ms becomes voicetime 83.
     */
    private int playPositionMs;

    /**
     * Copied from data.myrole in bindTopic; 0 selects the listener actions (rose, fireworks
     * dialog, favourite) and any other value opens RewardFragment panels instead.
     */
    private int myRole = 0;

    private int hostAccountId;

    /**
     * Stays -1 until bindTopic finds at least one background, then holds the index of the image on
     * screen; onPlayProgress compares against it so that each cue swaps the image only once.
     */
    int backgroundIndex = -1; // 背景index
    ArrayList<FmtopicsViewtopicDataBackground> backgroundList;

    /**
     * Gift, salute and favourite prompt data: the second each prompt fires (0 means never), plus
     * the icon and title handed to BegFlowerFragment.
     */
    private FmtopicsViewtopicDataBeg begInfo;

    /**
     * Filled by the type loop in bindTopic (1 flower, 2 fireworks, 3 salute); stays null if no
     * entry of that type arrives, and each reader then falls back or leaves the cost text out.
     */
    private FmtopicsViewtopicDataGiftcost flowerCost;
    FmtopicsViewtopicDataGiftcost fireworksCost, saluteCost;

    /**
     * Fans' gift entries rotated through the two flower groups; an empty list shows a placeholder,
     * and a null list leaves the views untouched.
     */
    ArrayList<FmtopicsViewtopicDataDownloadFlower> flowerList;

    private boolean isFavorite = false; // 是否已收藏

    private RelativeLayout.LayoutParams topLayoutParams;

    private View flowerGroup1;
    private HDPortrait flowerPortrait1;
    private TextView flowerText1;
    private HDPortrait flowerPortrait2;
    private TextView flowerText2;
    View flowerGroup2;

    private int topLayoutHeight;

    /**
     * The currently highlighted fireworks option; it is set when the fireworks dialog is first
     * built, and each btn_fireworks click deselects it and takes its place.
     */
    private View selectedFireworksButton;

    private CheckBox followCheckBox;
    private CheckBox fireworksFollowCheckBox;
    private EditText fireworksEditText;

    private TextView followText;

    private Dialog followDialog;
    private Dialog fireworksDialog;

    /**
     * Per-topic store for the playback position and seek, and for the one-time "topicgift",
     * "topicsalute" and "topicfavourite" flags.
     */
    private SharedPreferences prefs;

    private RewardFragment rewardFragment;

    private int voiceId;
    private String voiceUrl;
    private int voiceTime;

    /**
     * Set only when the topic came from the local download store; it is passed to every
     * getDownloadInfo lookup so the lookup matches that stored copy, and it stays null for topics
     * fetched over the network.
     */
    String topicUpdateTime;

    /**
     * Chooses between the refresh button and the downloaded marker, and decides whether favourite
     * changes are also written to the local download store; once true it is never cleared.
     */
    private boolean isDownloaded = false;

    /**
     * Looked up lazily on the first progress callback, which also fills the total-time text once
     * from the duration.
     */
    private TextView currentTimeText;

    /**
     * Created anew in every bindTopic call, so it is null until a topic is bound; every caller
     * checks for null first.
     */
    private PlayerController playerController;

    /** The signed-in user: reward confirmation setting, account id and nickname. */
    UserProfile getUserConfig() {
        return getUserInfo();
    }

    /**
     * requestWindowFeature must run before the window content is set, so the no-title request
     * comes ahead of the base setup.
     */
    @Override
    protected void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.initWindow();
    }

    @Override
    protected void initViews() {
        // Base setup first, so the layout views exist for the findViewById calls below.
        super.initViews();

        prefs = getSharedPreferences("topiccontent", MODE_PRIVATE);

        topLayout = (LinearLayout)findViewById(R.id.topic_content_top_layout);

        ViewUtils.bindClick(topLayout, R.id.topic_content_back);

        bottomView = findViewById(R.id.bottom_view);
        topicImage = (ImageView)findViewById(R.id.topic_image);
        // The image and the top bar stay hidden until bindTopic has data; bindTopic also uses the
        // top bar's hidden state to tell a first bind from a rebind.
        topicImage.setVisibility(View.INVISIBLE);
        topicImageBottom = (ImageView)findViewById(R.id.topic_image_bottom);
        topLayout.setVisibility(View.INVISIBLE);

        topLayoutParams = (RelativeLayout.LayoutParams)topLayout.getLayoutParams();

        topLayoutHeight = ViewUtils.dip2px(116, this);

        Intent intent = getIntent();

        if (null != intent) {
            // -1 is the default when the extra is missing; in that case nothing is loaded and the
            // screen stays blank.
            topicId = intent.getIntExtra("topic_id", -1);

            if (topicId != -1) {

                // 查询是否已下载
                FmtopicsViewtopicData data = ChannelDownloadManager.getInstance().getDownloadedTopic(this, topicId);
                // A local copy is tried first, so a downloaded topic opens offline without any
                // request and shows the downloaded marker instead of refresh.
                if (null == data) {
                    isDownloaded = false;
                    fetchTopic(topicId);
                }
                else {
                    isDownloaded = true;
                    // The stored update time is kept so that later download-status lookups compare
                    // against this same copy.
                    topicUpdateTime = data.download.info.updatetime;

                    bindTopic(data);
                }
            }
        }
    }

    /**
     * Issues the view-topic request with a "加载中..." loading indicator; it is used on the first
     * open without a local copy and by the refresh button, which releases the old player first.
     */
    private void fetchTopic(int topicId) {
        ApiRequest<FmtopicsViewtopic> request = new FetchTopicCallback(this, this);

        FmtopicsViewtopic.Input input = new FmtopicsViewtopic.Input();
        input.setTopicid(topicId);
        request.requestWithLoading("fmtopics/viewtopic", input, this, "加载中...");
    }

    /**
     * Rebuilds the whole screen and all playback state from one topic record; it can run more than
     * once (refresh), so each step overwrites the state from the previous bind instead of adding
     * to it.
     */
    void bindTopic(FmtopicsViewtopicData data) {
        // A downloaded topic cannot be refreshed from the network, so the two markers are shown as
        // exact opposites.
        findViewById(R.id.topic_content_refresh).setVisibility(isDownloaded ? View.GONE : View.VISIBLE);
        findViewById(R.id.topic_content_downloaded).setVisibility(isDownloaded ? View.VISIBLE : View.GONE);

        findViewById(R.id.play_forward).setOnClickListener(this);
        findViewById(R.id.play_backward).setOnClickListener(this);
        playPauseButton = (ImageView)findViewById(R.id.play_pause);
        playPauseButton.setOnClickListener(this);

        TextView topicContentTitle = (TextView)topLayout.findViewById(R.id.topic_content_title);
        HDPortrait topicContentPortrait = (HDPortrait)topLayout.findViewById(R.id.topics_content_portrait);
        TextView topicContentTag = (TextView)topLayout.findViewById(R.id.topics_tag);
        TextView topicsTitle = (TextView)topLayout.findViewById(R.id.topic_title);
        TextView topicsContentName = (TextView)topLayout.findViewById(R.id.topics_content_name);
        TextView topicsContentHottest = (TextView)topLayout.findViewById(R.id.topics_content_hottest);
        TextView topicsListenedNum = (TextView)topLayout.findViewById(R.id.topics_listened_num);

        topicContentTitle.setText(data.fmnumber + " " + data.fmtitle);
        // Without a network connection the portrait gets -1 instead of the host's account id,
        // while the avatar path is still passed.
        topicContentPortrait.showAvatar(ViewUtils.checkNetwork(this) ? data.host.accountid : -1, data.getHost().getAvatar(),
                getImageLoader(), "circle", 1);

        topicContentPortrait.setDecoration(data.getHost().faceid, data.getHost().viptypeid);
        topicContentTag.setText(data.getTag());
        topicsTitle.setText(data.getTopictitle());

        topicsContentName.setText(data.getHost().getNickname());
        topicsContentHottest.setText(String.valueOf(data.getPoints()));
        topicsListenedNum.setText(String.valueOf(data.getListentotal()));

        // The ids are taken again from the data, because a refresh can deliver values that differ
        // from the intent extra.
        topicId = data.getTopicid();
        topicTitle = data.getTopictitle();
        hostNickname = data.getHost().getNickname();

        begInfo = data.beg;

        playerController = new PlayerController();
        // Progress and seek default to 0, so a rebind or a topic with nothing saved starts from
        // the beginning.
        int progress = 0;
        int seek = 0;

        // The saved position is restored only while the top bar is still hidden, which is how
        // initViews leaves it; once bindTopic has shown the bar, a refresh starts playback from 0.
        if (topLayout.getVisibility() != View.VISIBLE) {
            progress = prefs.getInt(topicPositionKey + topicId, 0);
            seek = prefs.getInt(topicPositionSeekKey + topicId, 0);
        }

        playerController.setup((PlayerSlideBar)findViewById(R.id.player_slide_bar), data.getDownload()
                .getVoice(), progress, seek);
        // The callback is set after setup, so progress and completion events reach onPlayProgress
        // and onPlayCompleted.
        playerController.setCallback(this);

        fmId = data.fmid;
        myRole = data.myrole;
        hostAccountId = data.getHost().accountid;

        // 背景相关信息
        backgroundList = data.background;
        // The first background is shown right away and recorded as index 0, so a cue for index 0
        // in onPlayProgress does not swap it in a second time. Example: cues at 0, 30 and 95
        // seconds show image 0 now and image 1 at second 30.
        if (backgroundList.size() > 0) {
            backgroundIndex = 0;
            getImageLoader().displayImage(backgroundList.get(backgroundIndex).url, topicImage,
                    getResources().getDisplayMetrics().widthPixels,
                    getResources().getDisplayMetrics().heightPixels, R.drawable.home_translucent_black);
        }
        topicImage.setVisibility(View.VISIBLE);

        isFavorite = data.isfavorite != 0;

        ViewUtils.log("=========backgrounds size:" + backgroundList.size() + "isfavorite  "
                + data.isfavorite + " fmId:" + fmId + " myrole:" + myRole);

        // 礼花礼炮费用
        ArrayList<FmtopicsViewtopicDataGiftcost> giftCostList = data.giftcost;

        // Example: entries of types 2 then 1 set fireworksCost and then flowerCost; other types
        // are ignored, and a later entry of the same type replaces an earlier one.
        for (int i = 0; i < giftCostList.size(); i++) {
            switch (giftCostList.get(i).type) {
                case 1:
                    flowerCost = giftCostList.get(i);
                    break;
                case 2:
                    fireworksCost = giftCostList.get(i);
                    break;
                case 3:
                    saluteCost = giftCostList.get(i);
                    break;
            }
        }

        ArrayList<Common$FmTopicDownload> download = data.download.voice;

        // Only the first voice entry feeds voiceUrl, voiceTime and voiceId, which are used for
        // sharing; with no entries they keep their earlier values.
        if (download.size() > 0) {
            voiceUrl = download.get(0).getVoice();
            voiceTime = download.get(0).getVoicetime();
            voiceId = download.get(0).getId_();
        }

        // Non-zero role: the counters are relabelled as @我的, 礼花 and 礼炮 with matching icons, the
        // like slot is shown, and the favourite control is hidden.
        if (myRole != 0) {
            TextView commentText = (TextView)findViewById(R.id.topic_comment);
            commentText.setText(Html.fromHtml("留言(" + ViewUtils.colorText("#2479d9", String.valueOf(data.countinfo.countcoment))
                    + ")"));

            TextView flowerText = (TextView)findViewById(R.id.topic_flower_text);
            flowerText.setText(Html.fromHtml("@我的(" + ViewUtils.colorText("#2479d9", String.valueOf(data.countinfo.countat))
                    + ")"));

            TextView fireworksText = (TextView)findViewById(R.id.topic_fireworks_text);
            fireworksText.setText(Html.fromHtml("礼花(" + ViewUtils.colorText("#2479d9", String.valueOf(data.countinfo.countgift))
                    + ")"));

            TextView likeText = (TextView)findViewById(R.id.topic_like_text);
            likeText.setText(Html.fromHtml("礼炮("
                    + ViewUtils.colorText("#2479d9", String.valueOf(data.countinfo.countsalute)) + ")"));

            TextView shareText = (TextView)findViewById(R.id.topic_share);
            shareText.setText(Html.fromHtml("分享("
                    + ViewUtils.colorText("#2479d9", String.valueOf(data.countinfo.countshare)) + ")"));

            ImageView flowerImage = (ImageView)findViewById(R.id.topic_flower_image);
            flowerImage.setImageResource(R.drawable.channel_icon_a);
            ImageView fireworksImage = (ImageView)findViewById(R.id.topic_fireworks_image);
            fireworksImage.setImageResource(R.drawable.channel_icon_flower);
            ImageView likeImages = (ImageView)findViewById(R.id.topic_like_image);
            likeImages.setImageResource(R.drawable.channel_icon_fireworks);

            // 显示收藏,listener此处不做设置
            findViewById(R.id.topic_like).setVisibility(View.VISIBLE);

            // INVISIBLE rather than GONE keeps the control's space; showFavouriteWord then copies
            // this visibility onto the word below it.
            findViewById(R.id.play_favourite).setVisibility(View.INVISIBLE);
        }
        else {
            // 显示收藏,listener此处不做设置
            findViewById(R.id.play_favourite).setVisibility(View.VISIBLE);

            TextView commentText = (TextView)findViewById(R.id.topic_comment);
            commentText.setText(Html.fromHtml("留言(" + ViewUtils.colorText("#2479d9", String.valueOf(data.countinfo.countcoment))
                    + ")"));

            TextView flowerText = (TextView)findViewById(R.id.topic_flower_text);
            flowerText.setText(Html.fromHtml("礼花("
                    + ViewUtils.colorText("#2479d9", String.valueOf(data.countinfo.countgift)) + ")"));

            TextView fireworksText = (TextView)findViewById(R.id.topic_fireworks_text);
            fireworksText.setText(Html.fromHtml("礼炮("
                    + ViewUtils.colorText("#2479d9", String.valueOf(data.countinfo.countsalute)) + ")"));

            TextView shareText = (TextView)findViewById(R.id.topic_share);
            shareText.setText(Html.fromHtml("分享("
                    + ViewUtils.colorText("#2479d9", String.valueOf(data.countinfo.countshare)) + ")"));

            // Only the highlighted state is set here; the plain icon comes from the layout.
            if (isFavorite) {
                ImageView favoriteImage = (ImageView)findViewById(R.id.play_favourite);
                favoriteImage.setImageResource(R.drawable.channel_icon_like_highlight);
            }
        }
        // Must come after the visibility changes above, because the word copies the favourite
        // control's current visibility.
        showFavouriteWord();

        // When the bottom bar is hidden, the top bar is revealed and toggleBottomBar fades the
        // bottom bar in; otherwise both stay as they are.
        if (bottomView.getVisibility() != View.VISIBLE) {
            topLayout.setVisibility(View.VISIBLE);
            toggleBottomBar();
        }

        ViewUtils.bindClick(bottomView, R.id.topics_down_btn);

        // 查询是否已下载
        refreshDownloadState(topicId);

        // Salutes from the topic replace whatever the animation fragment held (isAppend false)
        // rather than adding to it.
        ArrayList<Common$FmSalute> list = data.getDownload().getSalute();
        if (list.size() > 0) {
            showSalutes(list, false);
        }

        // The index is reset so that fan gift rotation starts from the first entry of the new
        // list.
        flowerList = data.getDownload().getFlower();
        flowerIndex = 0;

        refreshFlowerView();

        // A snapshot of the download state is copied into the task parameters along with the
        // display fields; setting a new listener replaces the one from any earlier bind.
        DownloadInfo dlInfo = ChannelDownloadManager.getInstance().getDownloadInfo(this, topicId, topicUpdateTime);

        DownloadTaskParams pts = new DownloadTaskParams();
        pts.topicId = topicId;
        pts.status = dlInfo.status;
        pts.progress = dlInfo.progress;
        pts.totalSize = data.download.info.allsizeof;

        pts.created = data.created;
        pts.listenTotal = data.listentotal;
        pts.nickname = data.host.nickname;
        pts.avatar = data.host.avatar;
        pts.topicTitle = data.topictitle;
        pts.tag = data.tag;

        findViewById(R.id.topics_down_btn).setOnClickListener(
                new DownloadClickListener(getApplicationContext(), pts));
    }

    /**
     * Maps the stored status to the three widgets: WAITING or DOWNLOADING shows the spinner,
     * FINISHED shows the done icon, and any other status shows an enabled download button.
     */
    private void refreshDownloadState(int topicId) {
        ProgressBar progressBar = (ProgressBar)findViewById(R.id.topics_downing_progress);
        ImageView hasDownView = (ImageView)findViewById(R.id.topics_has_down);
        ImageView downImageView = (ImageView)findViewById(R.id.topics_down_btn);

        DownloadInfo dlInfo = ChannelDownloadManager.getInstance().getDownloadInfo(this, topicId, topicUpdateTime);

        ViewUtils.log("download type:" + dlInfo.status);

        if (dlInfo.status == DownloadStatus.DOWNLOADING || dlInfo.status == DownloadStatus.WAITING) {
            // 等待下载 || 下载中
            progressBar.setVisibility(View.VISIBLE);
            hasDownView.setVisibility(View.GONE);
            downImageView.setVisibility(View.INVISIBLE);
            downImageView.setEnabled(false);
        }
        else if (dlInfo.status == DownloadStatus.FINISHED) {
            // 下载完成
            progressBar.setVisibility(View.GONE);
            hasDownView.setVisibility(View.VISIBLE);
            downImageView.setVisibility(View.INVISIBLE);
            downImageView.setEnabled(false);
        }
        else {
            // 未下载
            progressBar.setVisibility(View.GONE);
            hasDownView.setVisibility(View.GONE);
            downImageView.setVisibility(View.VISIBLE);
            downImageView.setEnabled(true);
        }
        // The button's caption always follows the button's visibility, so it disappears whenever
        // the button is made invisible.
        findViewById(R.id.topics_down_word).setVisibility(downImageView.getVisibility());
    }

    /** The favourite control's word, 收藏 or 已收藏 while favourited, shown with the control. */
    private void showFavouriteWord() {
        TextView word = (TextView)findViewById(R.id.play_favourite_word);
        word.setText(isFavorite ? "已收藏" : "收藏");
        word.setVisibility(findViewById(R.id.play_favourite).getVisibility());
    }

    /**
     * The first call creates and adds the animation fragment with this list. Later calls reuse it:
     * while it is visible the list is appended or replaced according to isAppend; while it is
     * hidden the list is always replaced and the fragment shown again.
     */
    void showSalutes(ArrayList<Common$FmSalute> salute, boolean isAppend) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        if (null == fireworksAnimFragment) {
            fireworksAnimFragment = (FireworksAnimFragment)Fragment.instantiate(this,
                    FireworksAnimFragment.class.getName(), null);
            fireworksAnimFragment.setSalutes(salute);
            // commitAllowingStateLoss lets this run even after the activity's state has been
            // saved, at the cost of the change not being kept in that saved state.
            ft.add(android.R.id.content, fireworksAnimFragment, fireworksAnimTag).commitAllowingStateLoss();
        }
        else {
            if (!fireworksAnimFragment.isHidden()) {
                if (isAppend) {
                    fireworksAnimFragment.appendSalutes(salute);
                }
                else {
                    fireworksAnimFragment.setSalutes(salute);
                }
            }
            else {
                fireworksAnimFragment.setSalutes(salute);
                ft.show(fireworksAnimFragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Visibility flips at once and the alpha animation only plays the transition; fillAfter is
     * false because the view already has its final visibility.
     */
    public void toggleBottomBar() {
        AlphaAnimation animation;
        if (bottomView.getVisibility() != View.VISIBLE) {
            bottomView.setVisibility(View.VISIBLE);
            animation = new AlphaAnimation(0, 1);
        }
        else {
            bottomView.setVisibility(View.INVISIBLE);
            animation = new AlphaAnimation(1, 0);
        }

        animation.setDuration(500);
        animation.setFillAfter(false);
        animation.setAnimationListener(new AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                animating = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating = false;
            }
        });

        bottomView.startAnimation(animation);
    }

    /**
     * The dialog is built once and reused; the cost and host nickname are read only when it is
     * first built. The cost falls back to "100分贝" when flowerCost is null or its moneytype is
     * neither 1 nor 2; e.g. moneytype 1 with cost 5 gives "5元宝".
     */
    private void showFollowDialog() {
        if (followDialog == null) {
            View v = LayoutInflater.from(this).inflate(R.layout.topic_send_follows, null);
            int padding = ViewUtils.dip2px(10, this);
            v.setPadding(padding * 2, padding, padding * 2, padding);

            followText = (TextView)v.findViewById(R.id.topic_send_follow_text);
            followCheckBox = (CheckBox)v.findViewById(R.id.topic_follow_checkBox);

            followDialog = new Dialog(this, R.style.showdialogscale);
            followDialog.setCanceledOnTouchOutside(false);
            followDialog.setContentView(v, new ViewGroup.LayoutParams(ViewUtils.dip2px(221, this), ViewUtils
                    .dip2px(132, this)));

            String cost = "100分贝";
            if (null != flowerCost) {
                switch (flowerCost.moneytype) {
                    case 1:
                        cost = flowerCost.cost + "元宝";
                        break;
                    case 2:
                        cost = flowerCost.cost + "分贝";
                        break;
                }
            }

            followText
                    .setText(Html
                            .fromHtml("<font color='#333333'>赠送“玫瑰”需要" + cost
                                    + "</font><font color='#333333'>确定送</font><font color='#0099cc'>"
                                    + (hostNickname == null ? null : TextUtils.htmlEncode(hostNickname))
                                    + "</font><font color='#333333'>吗？</font>"));
        }

        followDialog.show();
    }

    /**
     * Sends a gift to the host; the gift kind comes from the type argument (both callers pass 1),
     * the request type is fixed at 1, and voicetime marks the playback second at which it was
     * sent.
     */
    private void sendHostReward(int fmId, int topicId, int accountId, int type) {
        ApiRequest<FmHostreward> request = new HostRewardCallback(this, this);
        FmHostreward.Input input = new FmHostreward.Input();
        input.setFmid(fmId);
        input.setTopicid(topicId);
        input.setAccountid(accountId);
        input.setGift(type);
        input.setType(1);
        input.setVoicetime(playPositionMs / 1000);

        request.request("fm/hostreward", input);
    }

    /**
     * The same branch the role-0 rose button uses: send straight away if the user turned
     * confirmation off earlier, otherwise ask first.
     */
    public void onRewardClick() {
        if (getUserConfig().rewardNoConfirm) {
            sendHostReward(fmId, topicId, hostAccountId, 1);
        }
        else {
            showFollowDialog();
        }
    }

    /**
     * isFollow travels in the request's type field; colorType, msg and isFollow are also given to
     * the callback so it has them when the reply arrives.
     */
    private void sendHostSalute(int fmId, int topicId, int accountId, int colorType, int isFollow,
            String msg) {
        ApiRequest<FmHostsalute> request = new HostSaluteCallback(this, this, colorType, msg, isFollow);
        FmHostsalute.Input input = new FmHostsalute.Input();
        input.setAccountid(accountId);
        input.setColortype(colorType);
        input.setFmid(fmId);
        input.setMsg(msg);
        input.setTopicid(topicId);
        input.setType(isFollow);

        request.request("fm/hostsalute", input);
    }

    /**
     * Built once and reused. The first option is preselected and fireworksType is reset to 1 only
     * at build time, so reopening the dialog keeps the previous choice and the typed message. The
     * cost and heat lines are filled only when fireworksCost is known.
     */
    public void showFireworksDialog() {
        if (fireworksDialog == null) {
            View v = LayoutInflater.from(this).inflate(R.layout.topic_send_fireworks, null);
            ViewUtils.bindClick(v, R.id.dismiss_dialog);
            fireworksFollowCheckBox = (CheckBox)v.findViewById(R.id.topic_follow_checkBox);
            fireworksEditText = (EditText)v.findViewById(R.id.topic_send_fireworks_edit);
            fireworkCostText = (TextView)v.findViewById(R.id.firework_cost);
            fireworksHostText = (TextView)v.findViewById(R.id.fireworks_host);

            selectedFireworksButton = v.findViewById(R.id.btn_fireworks1);
            selectedFireworksButton.setSelected(true);

            if (null != fireworksCost) {
                switch (fireworksCost.moneytype) {
                    case 1:
                        fireworkCostText.setText("元宝：" + fireworksCost.cost);
                        break;
                    case 2:
                        fireworkCostText.setText("分贝：" + fireworksCost.cost);
                        break;
                }

                fireworksHostText.setText("本次礼炮增加热度：" + fireworksCost.host);
            }

            fireworksFollowCheckBox
                    .setOnCheckedChangeListener(new FireworksCheckListener(TopicContentActivity.this));

            fireworksType = 1;

            fireworksDialog = new Dialog(this, R.style.showdialogscale);
            fireworksDialog.setCanceledOnTouchOutside(false);
            fireworksDialog.setContentView(v, new ViewGroup.LayoutParams(ViewUtils.dip2px(297, this), ViewUtils
                    .dip2px(361, this)));

        }

        fireworksDialog.show();
    }

    /**
     * addCancel is 1 to add the favourite and 0 to remove it; the callback receives it as well.
     */
    private void sendAddFavorite(int topicId, int addCancel) {
        ApiRequest<FmtopicsAddfavorite> request = new AddFavoriteCallback(this, this, addCancel);
        FmtopicsAddfavorite.Input input = new FmtopicsAddfavorite.Input();
        input.setTopicid(topicId);
        input.setAddcancel(addCancel);

        request.request("fmtopics/addfavorite", input);
    }

    /**
     * Option 1 to 4 chosen in the fireworks dialog; it is sent as the salute's colortype.
     */
    private int fireworksType = 1;

    /**
     * Follows the channel fmId with follow fixed at 1.
     */
    public void sendFollow() {
        ApiRequest<FmFollow> request = new TopicFollowCallback(this, this);
        FmFollow.Input input = new FmFollow.Input();
        input.setFmid(fmId);
        input.setFollow(1);

        request.request("fm/follow", input);
    }

    /**
     * One dispatcher for every clickable view on the screen and in both dialogs. Most actions that
     * reach the server or another screen first check the network, and do nothing when offline.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.topic_image:
                if (!animating) {
                    toggleBottomBar();
                }
                break;

            case R.id.topic_content_back:
                finish();
                break;

            // The current player is released before the new request, because bindTopic will create
            // a fresh controller for the reloaded topic.
            case R.id.topic_content_refresh:
                if (ViewUtils.checkNetwork(this)) {
                    playerController.release();
                    fetchTopic(topicId);
                }
                break;

            case R.id.topic_go_channel:
                if (ViewUtils.checkNetwork(this)) {
                    Intent it = new Intent(this, ChannelContentActivity.class);
                    it.putExtra("extra_fmid", fmId);
                    startActivity(it);
                }
                break;

            case R.id.topic_message:
                // 留言
                if (ViewUtils.checkNetwork(this)) {
                    Intent intentMessage = new Intent(this, ChannelCommentActivity.class);
                    intentMessage.putExtra("extra_topic_id", topicId);
                    startActivity(intentMessage);
                }
                break;

            // Role 0 sends a rose, either directly or through the confirm dialog. Other roles
            // pause playback and open the reward panel in mode 0; the single RewardFragment is
            // created once, then retyped and shown again on later taps.
            case R.id.topic_flower:
                // @我的 / 花
                if (ViewUtils.checkNetwork(this)) {
                    if (myRole == 0) {
                        if (getUserConfig().rewardNoConfirm) {
                            sendHostReward(fmId, topicId, hostAccountId, 1);
                        }
                        else {
                            showFollowDialog();
                        }
                    }
                    else {
                        pausePlayback();

                        if (rewardFragment == null) {
                            Bundle args = new Bundle();
                            args.putInt("type", 0);
                            args.putInt("fmid", fmId);

                            rewardFragment = (RewardFragment)addFragment(this,
                                    RewardFragment.class.getName(), args, topicRewardTag,
                                    android.R.id.content);
                        }
                        else {
                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                            rewardFragment.setType(0);
                            ft.show(rewardFragment).commitAllowingStateLoss();
                        }
                    }
                }
                break;

            // Role 0 opens the fireworks dialog; other roles open the shared reward panel in mode
            // 1. Unlike the flower branch, playback is not paused here.
            case R.id.topic_fireworks:
                // 礼花 / 礼炮
                if (ViewUtils.checkNetwork(this)) {
                    if (myRole == 0) {
                        showFireworksDialog();
                    }
                    else {
                        if (rewardFragment == null) {
                            Bundle args = new Bundle();
                            args.putInt("type", 1);
                            args.putInt("fmid", fmId);

                            rewardFragment = (RewardFragment)addFragment(this,
                                    RewardFragment.class.getName(), args, topicRewardTag,
                                    android.R.id.content);
                        }
                        else {
                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                            rewardFragment.setType(1);
                            ft.show(rewardFragment).commitAllowingStateLoss();
                        }
                    }
                }
                break;

            // For role 0 the icon is switched before the request is sent, and a downloaded copy is
            // updated in the local store; the flag flips last, so every step above reads the old
            // value. Example: isFavorite true sends 0, shows the plain icon, then becomes false
            // and the word reads "收藏".
            case R.id.topic_like:
            case R.id.play_favourite:
                if (ViewUtils.checkNetwork(this)) {
                    if (myRole == 0) { // 添加收藏
                        if (isFavorite) {
                            ImageView favoriteImage = (ImageView)findViewById(R.id.play_favourite);
                            favoriteImage.setImageResource(R.drawable.channel_icon_like);
                        }
                        else {
                            ImageView favoriteImage = (ImageView)findViewById(R.id.play_favourite);
                            favoriteImage.setImageResource(R.drawable.channel_icon_like_highlight);
                        }

                        sendAddFavorite(topicId, isFavorite ? 0 : 1);

                        if (isDownloaded) {
                            ChannelDownloadManager.getInstance().updateFavorite(this, topicId, isFavorite ? 0 : 1);
                        }

                        isFavorite = isFavorite ? false : true;
                        showFavouriteWord();
                    }
                    else {
                        // 礼炮
                        if (rewardFragment == null) {
                            Bundle args = new Bundle();
                            args.putInt("type", 2);
                            args.putInt("fmid", fmId);

                            rewardFragment = (RewardFragment)addFragment(this,
                                    RewardFragment.class.getName(), args, topicRewardTag,
                                    android.R.id.content);
                        }
                        else {
                            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                            rewardFragment.setType(2);
                            ft.show(rewardFragment).commitAllowingStateLoss();
                        }
                    }
                }
                break;

            case R.id.topic_forward:
                if (ViewUtils.checkNetwork(this)) {
                    shareTopic(hostAccountId, topicId, voiceUrl, voiceId);
                }
                break;

            // After playback has completed, pressing play starts again from the beginning with
            // replay instead of resume.
            case R.id.play_pause:
                if (null != playerController) {
                    if (playerController.isPlaying()) {
                        playPauseButton.setImageResource(R.drawable.channel_btn_play);
                        playPauseButton.setContentDescription("播放");
                        playerController.pause();
                    }
                    else {
                        playPauseButton.setImageResource(R.drawable.channel_btn_pause);
                        playPauseButton.setContentDescription("暂停");
                        if (playEnded) {
                            playEnded = false;
                            playerController.replay();
                        }
                        else {
                            playerController.resume();
                        }
                    }
                }
                break;

            case R.id.play_backward:
                if (null != playerController) {
                    playerController.backward();
                }
                break;

            case R.id.play_forward:
                if (null != playerController) {
                    playerController.forward();
                }
                break;

            // The four options act as a single choice: the old button is deselected, the tapped
            // one selected, and its number stored in fireworksType.
            case R.id.btn_fireworks1:
                selectedFireworksButton.setSelected(false);
                v.setSelected(true);
                fireworksType = 1;
                selectedFireworksButton = v;
                break;

            case R.id.btn_fireworks2:
                selectedFireworksButton.setSelected(false);
                v.setSelected(true);
                fireworksType = 2;
                selectedFireworksButton = v;
                break;

            case R.id.btn_fireworks3:
                selectedFireworksButton.setSelected(false);
                v.setSelected(true);
                fireworksType = 3;
                selectedFireworksButton = v;
                break;

            case R.id.btn_fireworks4:
                selectedFireworksButton.setSelected(false);
                v.setSelected(true);
                fireworksType = 4;
                selectedFireworksButton = v;
                break;

            case R.id.dismiss_dialog:
                if (fireworksDialog != null && fireworksDialog.isShowing())
                    fireworksDialog.dismiss();
                break;

            // An empty or blank message shows a toast and returns without dismissing the dialog;
            // otherwise the follow checkbox is sent as 1 or 0 together with the chosen option.
            case R.id.send_fireworks_define:
                String msg = fireworksEditText.getText().toString().trim();
                if ("".equals(msg)) {
                    ViewUtils.showToast(this, "请输入要对主播说的话");
                    return;
                }

                sendHostSalute(fmId, topicId, hostAccountId, fireworksType,
                        fireworksFollowCheckBox.isChecked() ? 1 : 0, msg);

                if (fireworksDialog != null && fireworksDialog.isShowing())
                    fireworksDialog.dismiss();

                break;

            case R.id.send_follower_cancle:
                if (followDialog != null && followDialog.isShowing())
                    followDialog.dismiss();
                break;

            // The checkbox state is stored in the user config, so once it is ticked later rewards
            // skip this dialog in onRewardClick and the flower button.
            case R.id.send_follower_define:
                if (followDialog != null && followDialog.isShowing())
                    followDialog.dismiss();

                getUserConfig().rewardNoConfirm = followCheckBox.isChecked();

                sendHostReward(fmId, topicId, hostAccountId, 1);

                break;
        }
    }

    /**
     * Pauses only if something is playing, keeping the button's icon and description in step with
     * the player.
     */
    private void pausePlayback() {
        if (null != playerController && playerController.isPlaying()) {
            playPauseButton.setImageResource(R.drawable.channel_btn_play);
            playPauseButton.setContentDescription("播放");
            playerController.pause();
        }
    }

    /**
     * A new share fragment is added each time and put on the back stack, so pressing back closes
     * it; the fragment gets the topic title as its title and a 120 limit through setMaxLength.
     */
    private void shareTopic(int accountId, int topicId, String voiceUrl, int voiceId) {
        ShareFragment fragment = (ShareFragment)Fragment.instantiate(this,
                ShareFragment.class.getName(), null);
        fragment.setShareType(21);

        ShareData data = new ShareData();
        data.hostAccountId = accountId;
        data.accountId = getUserConfig().accountId;
        data.nickname = getUserConfig().nickname;
        data.topicId = topicId;
        data.voiceUrl = voiceUrl;
        data.voiceId = voiceId;
        data.voiceTime = voiceTime;
        data.shareType = 21;
        fragment.setShareData(data);
        fragment.setTitle(topicTitle);
        fragment.setMaxLength(120);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction().addToBackStack(
                (String)null);
        ft.add(android.R.id.content, fragment, "share");
        ft.commit();
    }

    /**
     * Fragments are removed by tag and any showing dialogs are dismissed. After super, the
     * position and seek are saved under this topic's keys before the player is released, because
     * release comes last.
     */
    @Override
    protected void onDestroy() {
        removeFragment("atmereward");
        removeFragment("fireworksreward");
        removeFragment("flowerreward");
        // 移除动画fragment
        removeFragment("fireworksanim");
        removeFragment("topicreward");

        if (followDialog != null && followDialog.isShowing()) {
            followDialog.dismiss();
        }
        if (fireworksDialog != null && fireworksDialog.isShowing()) {
            fireworksDialog.dismiss();
        }

        super.onDestroy();

        if (playerController != null) {
            if (prefs != null) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(topicPositionKey + topicId, playerController.getPosition());
                editor.putInt(topicPositionSeekKey + topicId,
                        playEnded ? 0 : playerController.getSeek());
                editor.commit();
            }

            playerController.release();
        }
    }

    /**
     * Called with the position and duration in milliseconds. It updates the clock, fires each
     * configured prompt at most once per topic, and switches the background when a cue second is
     * reached.
     */
    @Override
    public void onPlayProgress(int position, int duration) {
        playPositionMs = position;

        if (currentTimeText == null) {
            currentTimeText = (TextView)findViewById(R.id.current_time);

            String title = formatTime(duration / 1000);
            TextView totalTimeText = (TextView)findViewById(R.id.total_time);
            totalTimeText.setText(title);
        }

        currentTimeText.setText(formatTime(position / 1000));

        // 送礼物
        if (myRole == 0 && begInfo.gifttime != 0 && position / 1000 == begInfo.gifttime) {
            if (!prefs.getBoolean("topicgift" + topicId, false)) {
                showGiftBeg(0);

                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("topicgift" + topicId, true);
                editor.commit();
            }
        }

        // 送礼炮
        if (myRole == 0 && begInfo.salutetime != 0 && position / 1000 == begInfo.salutetime) {

            if (!prefs.getBoolean("topicsalute" + topicId, false)) {
                showGiftBeg(1);

                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("topicsalute" + topicId, true);
                editor.commit();
            }
        }

        // 收藏
        if (myRole == 0 && begInfo.favoritetime != 0 && position / 1000 == begInfo.favoritetime) {

            if (!prefs.getBoolean("topicfavourite" + topicId, false)) {
                showGiftBeg(2);

                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("topicfavourite" + topicId, true);
                editor.commit();
            }
        }

        // 查询动画
        int seconds = position / 1000;

        // Backgrounds are matched by exact whole second, and the first match ends the search; the
        // index check skips the swap while the same second is reported again.
        for (int i = 0; i < backgroundList.size(); i++) {
            if (backgroundList.get(i).time == seconds) {
                if (backgroundIndex != i) {
                    backgroundIndex = i;
                    changeBackground();

                    ViewUtils.log("=======replace background " + seconds);
                }

                break;
            }
        }
    }

    /**
     * Hours are shown only when non-zero and are not zero-padded; minutes and seconds are always
     * two digits. Examples: 3725 gives "1:02:05" and 65 gives "01:05".
     */
    private String formatTime(int timeInSeconds) {
        int hour = timeInSeconds / 3600 > 0 ? timeInSeconds / 3600 : 0;
        int minute = timeInSeconds % 3600 / 60;
        String minuteText = minute > 9 ? String.valueOf(minute) : "0" + minute;
        int second = timeInSeconds % 3600 % 60;
        String secondText = second > 9 ? String.valueOf(second) : "0" + second;

        if (hour > 0) {
            return hour + ":" + minuteText + ":" + secondText;
        }
        else {
            return minuteText + ":" + secondText;
        }
    }

    /**
     * Set by onPlayCompleted and cleared when play is pressed again; it makes play call replay and
     * makes onDestroy store seek 0.
     */
    private boolean playEnded;

    @Override
    public void onPlayCompleted() {
        playEnded = true;
        playPauseButton.setImageResource(R.drawable.channel_btn_play);
        playPauseButton.setContentDescription("播放");
    }

    /**
     * Reuses a fragment already tagged "flower" and adds it only if it is not attached yet, so a
     * second request while one is showing changes nothing.
     */
    private void showFlowerDialog(FmtopicsViewtopicDataDownloadFlower flower) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        Fragment fragment = fm.findFragmentByTag("flower");

        if (fragment == null) {
            fragment = Fragment.instantiate(this, FlowerDetailFragment.class.getName());
        }

        if (!fragment.isAdded()) {
            ((FlowerDetailFragment)fragment).setFlower(flower);
            ft.add(R.id.topic_content_id, fragment, "flower").commitAllowingStateLoss();
        }
    }

    /**
     * The next image is loaded into the lower view, which fades in while the upper view plays a
     * random exit with a fade-out; fillAfter keeps the upper view faded once the animation ends.
     */
    private void changeBackground() {
        Resources resources = getResources();
        getImageLoader().displayImage(backgroundList.get(backgroundIndex).url, topicImageBottom,
                resources.getDisplayMetrics().widthPixels, resources.getDisplayMetrics().heightPixels,
                R.drawable.home_translucent_black);

        AnimationSet as = createEnterAnimation();
        Animation fadeIn = createFadeInAnimation();
        as.setAnimationListener(new BackgroundChangeListener(this));

        topicImageBottom.startAnimation(fadeIn);
        topicImage.startAnimation(as);

        topicImageBottom.setVisibility(View.VISIBLE);
    }

    /**
     * Picks one of four exits at random: 0 slides right by 50dp, 1 scales to 1.2 about the centre,
     * 2 slides down by 50dp, and 3 adds no motion. A 500 ms fade from 1 to 0 is always added.
     */
    private AnimationSet createEnterAnimation() {

        AnimationSet animationSet = new AnimationSet(false);

        Animation enterAnimation = null;

        switch (new Random().nextInt(4)) {
            case 0:
                enterAnimation = new TranslateAnimation(0, ViewUtils.dip2px(50, this), 0, 0);
                break;
            case 1:
                enterAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                break;
            case 2:
                enterAnimation = new TranslateAnimation(0, 0, 0, ViewUtils.dip2px(50, this));
                break;
            default:
                break;
        }

        if (null != enterAnimation) {
            enterAnimation.setDuration(500);
            animationSet.addAnimation(enterAnimation);
        }
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(500);
        animationSet.addAnimation(alphaAnimation);

        animationSet.setFillAfter(true);

        return animationSet;
    }

    private Animation createFadeInAnimation() {
        Animation fadeInAnimation = new AlphaAnimation(0, 1);
        fadeInAnimation.setDuration(500);
        fadeInAnimation.setFillAfter(true);

        return fadeInAnimation;
    }

    /**
     * The download listener is registered only while the screen is in the foreground; onPause
     * unregisters it, so changes during that time reach the screen only through later callbacks.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ChannelDownloadManager.getInstance().registerListener((DownloadStateListener)this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ChannelDownloadManager.getInstance().unregisterListener((DownloadStateListener)this);
    }

    /**
     * Stopping the player here means audio does not continue once the screen is no longer visible;
     * the position is still read from the controller later in onDestroy.
     */
    @Override
    protected void onStop() {
        super.onStop();

        if (null != playerController) {
            playerController.stop();
        }

    }

    /**
     * Every screen started from here goes through this override, so playing audio is paused and
     * the button reset before the channel, comment or any other screen opens.
     */
    @Override
    public void startActivity(Intent intent) {
        if (null != playerController) {
            if (playerController.isPlaying()) {
                playPauseButton.setImageResource(R.drawable.channel_btn_play);
                playPauseButton.setContentDescription("播放");
                playerController.pause();
            }
        }

        super.startActivity(intent);
    }

    /**
     * Cost text is filled only for type 0 or 1 when that cost is known, otherwise it stays empty;
     * the icon and title come from begInfo, while the nickname, cost and type are always passed to
     * BegFlowerFragment under the tag "begflower".
     */
    public void showGiftBeg(int type) { // type: 0礼物 1礼炮 2收藏
        Bundle args = new Bundle();
        String showMsg = "";

        if (type == 0 && null != flowerCost) {
            switch (flowerCost.moneytype) {
                case 1:
                    showMsg = flowerCost.cost + "元宝";
                    break;
                case 2:
                    showMsg = flowerCost.cost + "分贝";
                    break;
            }
            args.putString("avater", begInfo.gifticon);
            args.putString("title", begInfo.gift);
        }
        else if (type == 1 && null != fireworksCost) {
            switch (fireworksCost.moneytype) {
                case 1:
                    showMsg = fireworksCost.cost + "元宝";
                    break;
                case 2:
                    showMsg = fireworksCost.cost + "分贝";
                    break;
            }
            args.putString("avater", begInfo.saluteicon);
            args.putString("title", begInfo.salute);
        }
        else if (type == 2) {
            args.putString("avater", begInfo.favoriteicon);
            args.putString("title", begInfo.favorite);
        }

        args.putString("nickname", hostNickname);
        args.putString("cost", showMsg);
        args.putInt("type", type);

        /** 跳转到送礼页面 **/
        addFragment(this, BegFlowerFragment.class.getName(), args, "begflower", android.R.id.content);
    }

    /**
     * Index of the fan gift entry that the next rotateFlowerNames call shows in the first group.
     */
    int flowerIndex = 0;

    /** 粉丝送礼组 **/
    final void refreshFlowerView() {
        // No entries shows a centred placeholder in group 1; exactly one entry is shown without
        // motion and group 2 kept invisible; two or more start the rotation.
        if (null != flowerList) {
            initFlowerViews();

            if (flowerList.size() == 0) {
                flowerGroup1.setVisibility(View.VISIBLE);
                flowerGroup2.setVisibility(View.GONE);
                flowerPortrait1.setVisibility(View.GONE);
                flowerText1.setGravity(Gravity.CENTER);
                flowerText1.setText("暂无送礼信息");
            }
            else {
                flowerGroup2.setVisibility(View.VISIBLE);
                flowerPortrait1.setVisibility(View.VISIBLE);
                flowerText1.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                flowerGroup2.setVisibility(View.VISIBLE);
                if (flowerList.size() == 1) {
                    flowerGroup2.setVisibility(View.INVISIBLE);

                    FmtopicsViewtopicDataDownloadFlower flower = flowerList.get(0);
                    flowerText1.setText(getString(R.string.flower_msg, flower.getMsg(),
                            String.valueOf(flower.getTotal())));
                    flowerPortrait1.loadImage(flower.user.avatar, getImageLoader(), "circle", 1);
                }
                else {
                    rotateFlowerNames();
                }

            }
        }
    }

    /** 轮换粉丝送礼组内容 **/
    final void rotateFlowerNames() {

        FmtopicsViewtopicDataDownloadFlower flower = flowerList.get(flowerIndex);
        flowerText1.setText(getString(R.string.flower_msg, flower.getMsg(),
                String.valueOf(flower.getTotal())));
        flowerPortrait1.loadImage(flower.user.avatar, getImageLoader(), "circle", 1);

        flowerIndex += 1;
        if (flowerIndex >= flowerList.size()) {
            flowerIndex = 0;
        }

        FmtopicsViewtopicDataDownloadFlower nextFlower = flowerList.get(flowerIndex);
        flowerText2.setText(getString(R.string.flower_msg, nextFlower.getMsg(),
                String.valueOf(nextFlower.getTotal())));
        flowerPortrait2.loadImage(nextFlower.user.avatar, getImageLoader(), "circle", 1);

        flowerGroup1.setVisibility(View.INVISIBLE);
        flowerGroup2.setVisibility(View.VISIBLE);
        flowerGroup1.startAnimation(createSlideUpAnimation(flowerGroup1));
        flowerGroup2.startAnimation(createSlideInAnimation(flowerGroup2));

    }

    /**
     * The distance is the view's measured height, so a view not yet measured has height 0 and does
     * not move.
     */
    private Animation createSlideUpAnimation(View view) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0,
                -view.getMeasuredHeight());
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);

        return translateAnimation;
    }

    /**
     * Moves the view in from one measured height below; FlowerSlideListener is attached to the end
     * of this slide.
     */
    private Animation createSlideInAnimation(View view) {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0,
                view.getMeasuredHeight(), 0);
        translateAnimation.setDuration(500);
        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new FlowerSlideListener(this));

        return translateAnimation;
    }

    /**
     * The view lookups run once, guarded by the first portrait, and both portraits start visible
     * before refreshFlowerView sets the real state.
     */
    private void initFlowerViews() {
        if (null == flowerPortrait1) {
            flowerPortrait1 = (HDPortrait)findViewById(R.id.gank_header_send_flower_portrait);
            flowerPortrait2 = (HDPortrait)findViewById(R.id.gank_header_send_flower_portrait2);

            flowerText1 = (TextView)findViewById(R.id.gank_header_send_flower_text);
            flowerText2 = (TextView)findViewById(R.id.gank_header_send_flower_text2);

            flowerGroup1 = findViewById(R.id.gank_header_send_flower_group1);
            flowerGroup2 = findViewById(R.id.gank_header_send_flower_group2);

            flowerPortrait1.setVisibility(View.VISIBLE);
            flowerPortrait2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each byte update only redraws the status widgets; it does not read the byte counts.
     */
    @Override
    public void onDownloadProgress(long downloadedBytes, long totalBytes) {
        refreshDownloadState(topicId);
    }

    @Override
    public void onDownloadStateChanged(int state, long downloadedBytes, long totalBytes) {
        // Once true it stays true, so a later status other than FINISHED does not bring the
        // refresh button back.
        isDownloaded = isDownloaded || ChannelDownloadManager.getInstance()
                .getDownloadInfo(this, topicId, topicUpdateTime).status == DownloadStatus.FINISHED;
        refreshDownloadState(topicId);
        findViewById(R.id.topic_content_refresh).setVisibility(isDownloaded ? View.GONE : View.VISIBLE);
        findViewById(R.id.topic_content_downloaded).setVisibility(
                isDownloaded ? View.VISIBLE : View.GONE);

    }

    @Override
    public void onDownloadError(int errorCode) {
        refreshDownloadState(topicId);
    }

    @Override
    public void onDownloadFinished() {
        refreshDownloadState(topicId);
    }

    /**
     * Batch changes to the download list do not affect this screen.
     */
    @Override
    public void onDownloadUpdated(int added, int total, int deleted) {
    }

    /**
     * Assigned in initViews and read by bindTopic, toggleBottomBar and the topic_image click to
     * show and hide the bottom bar.
     */
    private View bottomView;

}
