package com.zenvivel.venus.ui.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.analytics.agent.EventTracker;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.base.BaseFragmentActivity;
import com.zenvivel.venus.db.message.ChatMessageTable;
import com.zenvivel.venus.db.message.ConversationTable;
import com.zenvivel.venus.model.Common.MessageMbody;
import com.zenvivel.venus.model.Common.MessagePayload;
import com.zenvivel.venus.model.StatisticsReportvisit;
import com.zenvivel.venus.model.TmessagesSpull;
import com.zenvivel.venus.model.TopicsTpad;
import com.zenvivel.venus.model.TopicsTpad.TopicsTpadData;
import com.zenvivel.venus.model.TopicsTpad.TopicsTpadDataAnnotations;
import com.zenvivel.venus.model.manual.Packet.ReportvisitAd;
import com.zenvivel.venus.socket.SocketCallbackHub;
import com.zenvivel.venus.ui.channelv2.ChannelNewTopicsActivity;
import com.zenvivel.venus.ui.gankv3.AtMeMsgAcivity;
import com.zenvivel.venus.ui.argue.SystemMessageFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDChangeImageView;
import com.zenvivel.venus.widget.HDMessageListView;
import com.zenvivel.venus.widget.MessageEmptyViewProvider;
import com.zenvivel.venus.widget.MessageScrollFinishListener;

/**
 * Conversation list screen: a cursor of conversations, an optional topic header image above it,
 * and a scroll-finish pull that asks the server for more threads.
 */
public class ChatFragment extends BaseFragment implements
        android.support.v4.app.LoaderManager.LoaderCallbacks<Cursor>, MenuItem.OnMenuItemClickListener,
        AdapterView.OnItemClickListener, SlideListener {

    TextView tipView;

    HDMessageListView messageList;

    ConversationAdapter2 adapter;

    /**
     * Id of the thread that ran onActivityCreated(); TopicsHeaderCallback compares the callback thread against it
     * before asserting the main thread.
     */
    long ownerThreadId;

    /**
     * Set only when the first header entry has a non-empty picture; while null, header clicks do
     * nothing.
     */
    TopicsTpadData topicsData;

    HDChangeImageView headerImage;

    SlideTouchListener touchHelper;

    protected Dialog dialog;

    private SharedPreferences guidePrefs; // 引导pref

    private String guidePrefsName = "message_guide"; // 引导pref名称

    private String guideTagKey = "message_guide_tag_key"; // 引导 标志key

    public static String guideFragmentTag = "message_guide_tag";

    /**
     * Starts page timing under the same page name that onPause() ends, so the two must stay in step.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventTracker.onPageStart("HDMessageViewController");
    }

    @Override
    public void onPause() {
        super.onPause();
        EventTracker.onPageEnd("HDMessageViewController");
    }

    /**
     * Drops the touch helper; onActivityCreated() builds a fresh one each time it runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        touchHelper = null;
    }

    /**
     * Inflated with a null parent, so the root's layout_ attributes are not applied.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.message_my, null);
        tipView = (TextView) view.findViewById(R.id.message_top);
        messageList = (HDMessageListView) view.findViewById(R.id.messageListView);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.setHasOptionsMenu(true);

        // Captured here so later callbacks can tell whether they run on this same thread.
        ownerThreadId = Thread.currentThread().getId();

        adapter = new ConversationAdapter2(this, getActivity());
        messageList.setOnItemClickListener(this);
        messageList.setDivider(null);
        messageList.setOnEmptyViewListener(emptyViewFactory);
        messageList.setOnRefreshListener(refreshListener);
        // 禁止自带的点击框
        messageList.setSelector(new ColorDrawable(Color.TRANSPARENT));
        touchHelper = new SlideTouchListener(getActivity(), messageList);
        touchHelper.setSlideListener(this);
        messageList.setOnTouchListener(touchHelper);
        // Header is 150 dp tall with a 20 px bottom padding.
        AbsListView.LayoutParams headerImgParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(150f, getActivity()));
        headerImage = new HDChangeImageView(getActivity());
        headerImage.setScaleType(ImageView.ScaleType.FIT_XY);
        headerImage.setLayoutParams(headerImgParams);
        headerImage.setPadding(0, 0, 0, 20);
        // Stays hidden until TopicsHeaderCallback either shows it or removes it from the list.
        headerImage.setVisibility(View.GONE);
        // The header is added before setAdapter; a ListView before API 19 throws if a header is
        // added after the adapter.
        messageList.addHeaderView(headerImage);
        loadTopicsHeader();
        messageList.setAdapter(adapter);
        // Runs before the loader is started below.
        ConversationTable.getInstance().deleteExpired(getActivity());

        getLoaderManager().initLoader(0, null, this);
        // Messages that came while the app was away join the list.
        NewMessagesCallback.load(getActivity());

        // 首次进入时显示引导页
        guidePrefs = getActivity().getSharedPreferences(guidePrefsName, Activity.MODE_PRIVATE);
        // Defaults to true, so a missing key counts as a first visit.
        boolean isFirst = guidePrefs.getBoolean(guideTagKey, true);
        // The flag is written as soon as the guide is added, so the guide appears only once, even
        // if it is dismissed early or the app is killed.
        if (isFirst) {
            Fragment guideFragment = Fragment.instantiate(getActivity(), ChatGuideFragment.class.getName(), null);
            getActivity().getSupportFragmentManager().beginTransaction().add(android.R.id.content, guideFragment, guideFragmentTag).
                    setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in,
                            android.R.anim.fade_out).addToBackStack((String) null).commitAllowingStateLoss();

            // 标记 引导的标志位
            guidePrefs.edit().putBoolean(guideTagKey, false).commit();
        }
    }

    /**
     * Result arrives in TopicsHeaderCallback, which shows or removes the header.
     */
    private void loadTopicsHeader() {
        ApiAsyncTask<TopicsTpad> topicsTask = new TopicsHeaderCallback(ChatFragment.this, this);
        TopicsTpad.Input input = new TopicsTpad.Input();
        input.setType(3);
        topicsTask.send("topics/tpad", input);
    }

    // 检查当前线程是否为 UI 主线程
    final void checkMainThread() {
        // Used as an assertion: any call from a thread other than the main looper throws
        // IllegalStateException.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(
                    "FindFragment ImageLoader must be invoked from the main thread.");
        }
    }

    /**
     * Triggered by MessageRefreshListener; SpullCallback ends the list's refresh on both success
     * and error.
     */
    final void loadSpullThreads() {

        ApiAsyncTask<TmessagesSpull> spullTask = new SpullCallback(this, this);
        TmessagesSpull.Input input = new TmessagesSpull.Input();
        input.setFt(0);
        spullTask.send("tmessages/spull", input);
    }

    public void showTip(final CharSequence msg) {
        tipView.setText(msg);
        tipView.setVisibility(View.VISIBLE);
        // Slides in from one tip-height above over 800 ms, then reverses once, so it is back out
        // of view after about 1600 ms, and TipAnimationListener hides it then.
        TranslateAnimation anim = new TranslateAnimation(0, 0,
                -tipView.getMeasuredHeight(), 0);
        anim.setDuration(800);
        anim.setRepeatCount(1);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setAnimationListener(new TipAnimationListener(this));
        tipView.startAnimation(anim);
    }

    MessageScrollFinishListener refreshListener = new MessageRefreshListener(this);

    MessageEmptyViewProvider emptyViewFactory = new MessageEmptyViewFactory(this);

    /**
     * Rows without card_slide_img are left untouched.
     */
    @Override
    public void onSlideStateChanged(final View view, final boolean on) {
        final ImageView slideImage = (ImageView) view.findViewById(R.id.card_slide_img);
        if (slideImage != null) {
            slideImage.setImageResource(on ? R.drawable.slide2 : R.drawable.slide3);
        }
    }

    @Override
    public void onItemSwiped(final int pos) {
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // Positions count header views, so with one header list position 1 is adapter row 0; a
        // negative result means the header itself was tapped and is ignored. The header count can
        // drop to 0 once the header is removed.
        if ((position - messageList.getHeaderViewsCount()) >= 0) {

            // getColumnIndexOrThrow throws IllegalArgumentException if the conversation query
            // lacks any of these columns.
            final Cursor conversation = (Cursor) adapter.getItem(position - messageList.getHeaderViewsCount());
            final int mode = conversation.getInt(conversation.getColumnIndexOrThrow("mode"));
            final String thread = conversation.getString(conversation.getColumnIndexOrThrow("thread"));
            final int targetId = conversation.getInt(conversation.getColumnIndexOrThrow("targetid"));
            final String digestUser = conversation.getString(conversation.getColumnIndexOrThrow("digestuser"));
            final int unread = conversation.getInt(conversation.getColumnIndexOrThrow("unread"));
            final int avatarType = conversation.getInt(conversation.getColumnIndexOrThrow("avatartype"));
            final int heart = conversation.getInt(conversation.getColumnIndexOrThrow("heart"));

            // 解析 payload
            String payloadStr = conversation.getString(conversation.getColumnIndexOrThrow("payload"));
            final MessagePayload payload = CommonUtils.fromJson(payloadStr, MessagePayload.class);
            // 生成头像参数
            final String avatar = CommonUtils.formatUserMessageWithExtra(targetId, avatarType, conversation.getString(conversation.getColumnIndexOrThrow("v")), thread);
            // A null payload gives a null mbody, and the chat intent then gets an empty distance.
            final MessageMbody mbody = payload != null ? CommonUtils.fromJson(payload.getM(), MessageMbody.class) : null;

            // Unknown modes open nothing, but their unread count is still cleared below.
            switch (mode) {
                case 1: // 系统消息
                    // Tracking failures are swallowed so that navigation still happens.
                    try {
                        EventTracker.logEvent(getActivity(), "System_Message");
                    } catch (Exception e) {
                    }
                    final Intent systemIntent = new Intent(getActivity(),
                            BaseFragmentActivity.class);
                    systemIntent.putExtra("fragmentname", SystemMessageFragment.class.getName());
                    systemIntent.putExtra("title", "系统消息");
                    systemIntent.putExtra("thread", thread);
                    startActivity(systemIntent);
                    break;
                case 3: // 频道
                    try {
                        EventTracker.logEvent(getActivity(), "Subscribed_channel");
                    } catch (Exception e) {
                    }
                    // 匹配指定频道时进入聊天界面，否则进入频道新话题列表
                    if (AppConfig.channelChatThread != null && AppConfig.channelChatThread.endsWith(thread)) {
                        final Intent chatChannelIntent = new Intent(getActivity(), ChatActivity.class);
                        chatChannelIntent.putExtra("thread", thread);
                        chatChannelIntent.putExtra("accountid", targetId);
                        chatChannelIntent.putExtra("nickname", digestUser);
                        startActivity(chatChannelIntent);
                    } else {
                        final Intent channelIntent = new Intent(getActivity(), ChannelNewTopicsActivity.class);
                        channelIntent.putExtra("number", unread);
                        startActivity(channelIntent);
                    }
                    break;
                case 11: // 我的话题
                    try {
                        EventTracker.logEvent(getActivity(), "My_topic");
                    } catch (Exception e) {
                    }
                    final Intent topicsIntent = new Intent(getActivity(), AtMeMsgAcivity.class);
                    startActivity(topicsIntent);
                    break;
                case 4:
                // Modes 4 and 12 open the same one-to-one chat.
                case 12: // 聊天
                    final Intent p2pChatIntent = new Intent(getActivity(), ChatActivity.class);
                    p2pChatIntent.putExtra("thread", thread);
                    p2pChatIntent.putExtra("accountid", targetId);
                    p2pChatIntent.putExtra("nickname", digestUser);
                    p2pChatIntent.putExtra("distance", mbody != null ? mbody.d : "");
                    p2pChatIntent.putExtra("avatar", avatar);
                    p2pChatIntent.putExtra("hichat", heart);
                    startActivity(p2pChatIntent);
                    break;
                default:
                    break;
            }

            // Runs for every mode after the intent is started, then the new total is broadcast.
            ConversationTable.getInstance().clearUnread(getActivity(), thread);

            // 更新未读消息数目
            updateUnreadCount();
        }
    }

    /**
     * Broadcasts type 0 with the total unread count from the conversation table.
     */
    private void updateUnreadCount() {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        bundle.putInt("count", ConversationTable.getInstance().getUnreadCount(getActivity()));
        SocketCallbackHub.getInstance().dispatchBundle(bundle);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        android.support.v4.view.MenuItemCompat.setShowAsAction(
                menu.add("好友")
                        .setOnMenuItemClickListener(
                                new FriendsMenuClickListener(this)), 2);
    }

    @Override
    public boolean onMenuItemClick(final MenuItem item) {
        return false;
    }

    @Override
    public android.support.v4.content.Loader<Cursor> onCreateLoader(final int id, final Bundle bundle) {
        return new android.support.v4.content.CursorLoader(getActivity(),
                ConversationTable.getInstance().buildUri(3, 0), // uri
                null, // projection
                null, // selection
                null, // selectionArgs
                ConversationTable.qualifyColumn("priority") + " DESC," + ConversationTable.qualifyColumn("timestamp")
                        + " DESC");
    }

    @Override
    public void onLoadFinished(final android.support.v4.content.Loader<Cursor> loader, final Cursor data) {
        adapter.swapCursor(data);
        messageList.finishAll();

    }

    @Override
    public void onLoaderReset(final android.support.v4.content.Loader<Cursor> loader) {
        adapter.swapCursor(null);
    }

    /**
     * Removes the conversation row and all of its chat messages by thread, then rebroadcasts
     * unread so the badge drops any unread that were deleted.
     */
    void deleteThread(final String thread) {
        // 删除conversation

        getActivity().getContentResolver().delete(
                ConversationTable.getInstance().buildUri(1, 0),
                "thread=?",
                new String[]{thread});

        // 删除chatmessage表中该会话的消息

        getActivity().getContentResolver().delete(
                ChatMessageTable.getInstance().buildUri(100, 0),
                "thread=?",
                new String[]{thread});

        // 更新未读消息数目
        updateUnreadCount();
    }

    // 统计上报头图点击
    void reportVisit(final int contentType, final TopicsTpadDataAnnotations annotations) {
        // Fixed report values (from 3, pos 1, type 19); the annotations are sent as JSON.
        final ApiAsyncTask<StatisticsReportvisit> reportTask = new ReportVisitCallback(this, getActivity());
        final ReportvisitAd ad = new ReportvisitAd();
        ad.setFrom(3);
        ad.setPos(1);
        ad.setGtype(contentType);
        ad.setAnno(CommonUtils.toJson(annotations));
        final StatisticsReportvisit.Input input = new StatisticsReportvisit.Input();
        input.setType(19);
        input.setData(CommonUtils.toJson(ad));
        reportTask.send("statistics/reportvisit", input);
    }
}

/**
 * Hides the tip when the reversed animation ends, so it does not stay visible at its resting
 * position.
 */
class TipAnimationListener implements Animation.AnimationListener {
    final ChatFragment owner;

    TipAnimationListener(final ChatFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(final Animation animation) {
    }

    @Override
    public void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public void onAnimationEnd(final Animation animation) {
        owner.tipView.setVisibility(View.GONE);
    }
}
