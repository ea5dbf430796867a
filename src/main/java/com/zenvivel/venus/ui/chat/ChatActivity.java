/*
 * Runs one chat conversation with a single other account, identified by a thread key, and handles
 * sending text, emoticons, voice, photos and gifts. Each new send first writes a local row to
 * ChatMessageTable, then posts a server request whose callback receives that row id and the send
 * index; resends skip the local row. A shared uiHandler schedules the header animations, the tag
 * hint and sounds, and onDestroy clears it. The input panel and message list are fragments added
 * in initViews, which also reads the intent extras, loads stored messages and requests the peer's
 * info.
 */
package com.zenvivel.venus.ui.chat;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.db.message.AvatarTable;
import com.zenvivel.venus.db.message.ChatMessageTable;
import com.zenvivel.venus.db.message.ConversationTable;
import com.zenvivel.venus.db.message.SendStatus;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.FeedsFollow;
import com.zenvivel.venus.model.MessagesSendgift;
import com.zenvivel.venus.model.StatisticsGettime;
import com.zenvivel.venus.model.TmessagesGetpeerinfo;
import com.zenvivel.venus.model.TmessagesHichat;
import com.zenvivel.venus.model.TmessagesSend;
import com.zenvivel.venus.model.manual.Packet;
import com.zenvivel.venus.ui.shop.ShoppingActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.PrefsUtil;
import com.zenvivel.venus.widget.HDPortrait;

import java.io.File;
import java.util.ArrayList;

public class ChatActivity extends BaseActivity implements ChatCallback, EmoticonSelectListener, PresentHost
{
	HDPortrait otherPortrait;
	TextView usernameView, distanceView;

	ImageView heatView;
	TextView heatWord;
	/**
	 * newMsgCount and pushType come from the launching intent and default to 0 when the extras are
	 * absent.
	 */
	public int newMsgCount = 0, pushType = 0;
	// 是否初始化读取数据
	public static boolean initialLoad = true;
	public Cursor cursor;
	/**
	 * Thread key for this conversation; when the intent gives none it is built from the current
	 * user's id and the other account's id.
	 */
	public String thread;
	/**
	 * Id of the other account; -1 when the intent has no "accountid" extra.
	 */
	public int accountId;
	RelativeLayout makeTagView;
	public String nickname;
	private String distance;

	private String avatar;
	/**
	 * Posted once from initViews when the per-thread "tag" preference is still true or unset.
	 */
	public Runnable tagRunnable = new UnreadTipRunnable(this);
	/**
	 * Single handler for every delayed UI task in this activity, so onDestroy can cancel them all
	 * in one call.
	 */
	private final Handler uiHandler = new Handler();
	private int hiChatType;
	SharedPreferences prefs;
	LinearLayout chatErrLayout;
	private LinearLayout listFragmentLayout;
	/**
	 * Static flag set from the thread key: true when the key contains "TG:12:", the same test used
	 * to choose the gift request type.
	 */
	public static boolean isTagThread = false;

	// 留言类型
	private int fromType;

	// 相关id
	private int relatedId;

	private String bno;
	public int photoId;
	/**
	 * Static, so it outlives a single instance; finish sets it back to null.
	 */
	static ChatInputPanel toolFragment;
	public MessageListFragment2 chatListFragment;
	private Dialog happyDialog = null;

	public int getFromType() {
		return fromType;
	}

	public void setFromType(int fromType) {
		this.fromType = fromType;
	}

	public int getRelatedId() {
		return relatedId;
	}

	public void setRelatedId(int relatedId) {
		this.relatedId = relatedId;
	}

	public String getBno() {
		return bno;
	}

	public void setBno(String bno) {
		this.bno = bno;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Marks this account as the selected one in the shared emoticon selector; finish clears
		// the same id.
		EmoticonSelector.getInstance().setSelectedId(accountId);
	}

	@Override
	public void finish()
	{
		// Clears the selection first, then lets the input panel show its cancel-voice dialog
		// before the static reference is dropped.
		EmoticonSelector.getInstance().clearSelected(accountId);
		if(toolFragment != null){
			toolFragment.showCancelVoiceDialog();
		}
		toolFragment = null;
		super.finish();
	}

	@Override
	protected void initViews() {
		super.initViews();
		ActionBar ab = getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setDisplayShowTitleEnabled(false);
		ab.setDisplayShowHomeEnabled(true);
		ab.setDisplayShowCustomEnabled(true);
		getSupportActionBar().setIcon(new BitmapDrawable());
		// Preferences under "current_user" hold the first-run flags read below, keyed by thread
		// where the name ends in the thread key.
		prefs = PrefsUtil.getPrefs(this, "current_user");

		final View head = LayoutInflater.from(this).inflate(R.layout.message_detail_head, null, true);
		otherPortrait = (HDPortrait) head.findViewById(R.id.other_portrait);
		usernameView = (TextView) head.findViewById(R.id.username);
		distanceView = (TextView) head.findViewById(R.id.userdistance);
		heatView = (ImageView) head.findViewById(R.id.other_heat);
		heatWord = (TextView) head.findViewById(R.id.other_heat_word);
		ab.setCustomView(head);
		this.newMsgCount = getIntent().getIntExtra("newmsgcount", 0);
		this.accountId = getIntent().getIntExtra("accountid", -1);
		this.nickname = getIntent().getStringExtra("nickname");
		this.thread = getIntent().getStringExtra("thread");
		this.distance = getIntent().getStringExtra("distance");
		this.avatar = getIntent().getStringExtra("avatar");
		hiChatType = getIntent().getIntExtra("hichat", 0);
		this.accountId = getIntent().getIntExtra("accountid", -1);
		// A null thread falls back to a key built from both account ids, so thread is never null
		// from here on.
		if (thread == null) {
			this.thread = CommonUtils.buildChatKey(getUserSession().accountId, accountId);
		}
		isTagThread = thread.contains("TG:12:");
		pushType = getIntent().getIntExtra("pushtype", 0);
		photoId = getIntent().getIntExtra("photoid", 0);
		heatView.setOnClickListener(new ChatHappyClickListener(this));

		listFragmentLayout = ((LinearLayout) findViewById(R.id.list_fragment));
		listFragmentLayout.setOnClickListener(this);

		// The error banner is shown after 2 seconds and hidden after 5 while the "chat" flag is
		// true or unset.
		if (prefs.getBoolean("chat", true)) {

			chatErrLayout = ((LinearLayout) findViewById(R.id.chat_err_linear));

			uiHandler.postDelayed(new ShowAnimationRunnable(this), 2000L);

			uiHandler.postDelayed(new HideAnimationRunnable(this), 5000L);
		}

		// The list fragment is told which account and thread to show; the input panel gets no
		// arguments.
		toolFragment = (ChatInputPanel) addFragment(this, ChatInputPanel.class.getName(), null, "chat_tool", R.id.bottom);
		Bundle args = new Bundle();
		args.putInt("accountid", accountId);
		args.putString("thread", thread);
		chatListFragment = (MessageListFragment2) addFragment(this, MessageListFragment2.class.getName(), args, "chatlist", R.id.list_fragment);

		makeTagView = (RelativeLayout) findViewById(R.id.chat_make_tag);
		makeTagView.setOnClickListener(this);
		// While the per-thread "tag" flag is true or unset the runnable is posted; otherwise the
		// tag button is shown at once and slides up from five times its own height below to its
		// place over one second, staying where it ends.
		if (prefs.getBoolean("tag" + thread, true)) {
			uiHandler.post(tagRunnable);
		} else {

			makeTagView.setVisibility(View.VISIBLE);

			TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 5, Animation.RELATIVE_TO_SELF, 0);
			slide.setFillAfter(true);
			slide.setDuration(1000);

			makeTagView.startAnimation(slide);
		}
		// Expired rows are removed before the query so the cursor holds only current messages;
		// when it has rows they are loaded on a separate thread.
		ChatMessageTable.getInstance().deleteExpired(this);
		cursor = ChatMessageTable.getInstance().queryByThread(this, this.thread);
		if (cursor.getCount() > 0) {
			initialLoad = false;
			new LoadMessagesThread(this).start();
		}

		requestPeerInfo();
	}

	/**
	 * Asks the server for details about the other account in this thread; PeerInfoCallback handles
	 * the reply.
	 */
	public void requestPeerInfo() {

		ApiAsyncTask<TmessagesGetpeerinfo> cb = new PeerInfoCallback(this, this);
		TmessagesGetpeerinfo.Input parameter = new TmessagesGetpeerinfo.Input();
		parameter.setOppositeid(accountId);
		parameter.setThread(thread);

		cb.request("tmessages/getpeerinfo", parameter);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Passing null removes every pending runnable and message, so the delayed animations, tag
		// hint and sound never run after the activity is gone.
		uiHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Sends settype 0 when the heat icon is currently selected and 1 when it is not, so each call
	 * asks for the opposite of the shown state.
	 */
	final void toggleHiChat() {
		ApiAsyncTask<FeedsFollow> cb = new FollowToggleCallback(this, this);

		TmessagesHichat.Input parameter = new TmessagesHichat.Input();

		parameter.setOppositeid(accountId);
		// Reads the icon's selected state at call time; a second tap before the reply arrives
		// sends the same value again.
		parameter.setSettype(heatView.isSelected() ? 0 : 1);

		parameter.setThread(thread);

		cb.request("tmessages/hichat", parameter);
	}

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.chatlayout);
	}

	public void refreshChatList()
	{
		this.chatListFragment.scrollToBottom();
	}

	// 发送消息
	private void sendMessage(final String text, final String photo, final String voice, final int voicetime, final int faceId, final String faceUrl, final int sendIndex) {

		int valueId = insertLocalMessage(text, photo, voice, voicetime, faceId, faceUrl, sendIndex, "文本");

		ApiAsyncTask<TmessagesSend> cb = new SendMessageCallback(this, getRequestContext(), valueId, sendIndex);

		TmessagesSend.Input parameter = new TmessagesSend.Input();

		parameter.setThread(this.thread);
		parameter.setSubtype(1);

		// Only one kind is sent, checked in order text, voice, photo, face; for example text ""
		// with photo "/sdcard/a.jpg" gives content type 3.
		if (text.length() > 0) {
			parameter.setContenttype(1);
			parameter.setMessage(text);
		} else if (voice.length() > 0) {
			parameter.setContenttype(4);
			parameter.setVoice(voice);
			parameter.setVoicetime(voicetime);
		} else if (photo.length() > 0) {
			parameter.setContenttype(3);
			parameter.setPhoto(photo);
		} else if (faceId > 0) {
			parameter.setContenttype(5);
			parameter.setFaceid(faceId);
		}
		parameter.setFromtype(fromType);
		parameter.setRelatedid(relatedId);
		parameter.setBno(bno);
		cb.request("tmessages/send", parameter);

	}

	// 重发消息
	final void resendMessage(final String text, final String photo, final String voice, final int voiceTime, final int faceId,
			final String faceUrl, final int sendIndex) {

		ApiAsyncTask<TmessagesSend> cb = new SingleSendCallback(this, getRequestContext(), sendIndex);

		TmessagesSend.Input parameter = new TmessagesSend.Input();

		parameter.setThread(this.thread);
		parameter.setSubtype(1);

		if (text.length() > 0) {
			parameter.setContenttype(1);
			parameter.setMessage(text);
		} else if (voice.length() > 0) {
			parameter.setContenttype(4);
			parameter.setVoice(voice);
			parameter.setVoicetime(voiceTime);
		} else if (photo.length() > 0) {
			parameter.setContenttype(3);
			parameter.setPhoto(photo.contains("http://hdlocal") ? photo.substring("http://hdlocal".length(), photo.length()) : photo);
		} else if (faceId > 0) {
			parameter.setContenttype(5);
			parameter.setFaceid(faceId);
		}

		parameter.setFromtype(fromType);
		parameter.setRelatedid(relatedId);
		parameter.setBno(bno);
		cb.request("tmessages/send", parameter);
	}

	// 接收消息
	void saveReceivedMessage(Common.Message message, int sendIndex)
	{
		Common.MessagePayload payload = CommonUtils.fromJson(message.P, Common.MessagePayload.class);

		// An unparsable payload is dropped without touching any table.
		if (payload == null) {
			return;
		}

		ConversationTable.getInstance().clearFlag(this, this.thread);
		ChatMessageTable.getInstance().resetFlags(this, this.thread);
		// The conversation row records the heat state as 1 when the heat icon is selected and 0
		// otherwise.
		ConversationTable.getInstance().insertMessage(this, message, CommonUtils.toJson(payload), this.heatView.isSelected() ? 1 : 0);

		String ct = message.getCt();

		AvatarTable.saveAvatar(payload.getTa().getAtype(), payload.getTa().getTargetid(), payload
				.getTa().getFlag(), payload.getTa().getNickname(), payload.getTa().getV(),
				parseTimestamp(ct).longValue(), payload.getTa().faceid,
				payload.getTa().viptypeid, payload.getTa().vcolor);
		// The sender's avatar is saved only when it is a different account from the target, so one
		// account is never saved twice for the same message.
		if (payload.getTa().targetid != payload.getSd().accountid) {
			AvatarTable.saveAvatar(payload.getSd().getAtype(), payload.getSd().getAccountid(), payload
					.getSd().getFlag(), payload.getSd().getNickname(), payload.getSd().getV(),
					parseTimestamp(ct).longValue(), payload.getSd().faceid,
					payload.getSd().viptypeid, payload.getSd().vcolor);
		}
	}

	// 增加本地消息
	private int insertLocalMessage(String text, String photo, String voice, int voiceTime, int faceId, String faceUrl, int sendIndex, String tag) {
		int valueId = -1;
		// Only new sends (index 0 or below) create a row; resends reuse what is already stored.
		if (sendIndex <= 0) {
			Packet.TMessage message = new Packet.TMessage();

			message.faceid = faceId;

			if (text.length() > 0) {
				message.msg = text;
				// Text wrapped as "ve:...:ev" is the emoticon format built in onEmoticonSelected,
				// so it is tagged as an emoticon rather than plain text.
				if ((message.msg.startsWith("ve:")) && (message.msg.endsWith(":ev"))) {
					tag = "表情";
				}
			} else if (voice.length() > 0) {
				// The voice file is copied into the send directory under the current time in
				// milliseconds, and the row points at the copy.
				String newPath = AppConfig.getSendDir(VenusApplication.getInstance()) + File.separator + System.currentTimeMillis();

				if (!CommonUtils.copyFile(voice, newPath)) {
					return valueId;
				}

				message.voice = newPath;
				message.voicetime = voiceTime;

				tag = "语音";
			} else if (photo.length() > 0) {
				// The marker prefix is what resendMessage strips before uploading.
				message.photo = ("http://hdlocal" + photo);
				message.photo_s = ("http://hdlocal" + photo);
				tag = "图片";
			} else if (faceId > 0) {
				message.faceid = faceId;
				message.faceurl = faceUrl;

				tag = "表情";

			} else {
				return valueId;
			}
			String payload = CommonUtils.toJson(message);

			int my = getUserSession().accountId;
			// Inserted with status SENDING; the send callback receives this row id.
			valueId = ChatMessageTable.getInstance().insertMessageWithStatus(VenusApplication.getInstance(), this.thread, my, 1, payload, 0, String.valueOf(System.currentTimeMillis()), 1, 0, tag, sendIndex,
					SendStatus.SENDING, 0L);
		}
		return valueId;
	}

	/**
	 * Gift rows are written with status FAIL and the tag "礼物"; GiftSendCallback receives the
	 * returned row id.
	 */
	public int insertGiftMessage(Packet.TMessage message, int sendIndex, String tag) {
		String payload = CommonUtils.toJson(message);
		int valueId = ChatMessageTable.getInstance().insertMessageWithStatus(VenusApplication.getInstance(), this.thread, getUserSession().accountId, 1, payload, 0, String.valueOf(System.currentTimeMillis()), 1, 0, "礼物", sendIndex,
				SendStatus.FAIL, 0L);

		return valueId;
	}

	// 更新消息
	int updateMessageStatus(int valueId, SendStatus state, Common.Message message) {
		ContentValues values = new ContentValues();
		values.put("send_status", Integer.valueOf(state.ordinal()));
		if (message != null) {
			Common.MessagePayload payload = CommonUtils.fromJson(message.P, Common.MessagePayload.class);

			values.put("msgid", message.U);
			values.put("thread", this.thread);
			values.put("accountid", Integer.valueOf(getUserSession().accountId));
			values.put("subtype", Integer.valueOf(payload.ST));
			values.put("text", payload.TXT);

			values.put("atid", Integer.valueOf(payload.AT.accountid));

			values.put("avatartype", Integer.valueOf(payload.SD.atype));
			values.put("message", payload.M);
			values.put("contenttype", Integer.valueOf(payload.CTT));
			values.put("smst", "");

			// A server time of 0 or less falls back to the current time in milliseconds.
			values.put("_timestamp", Long.valueOf(parseTimestamp(message.CT).longValue() > 0L ? parseTimestamp(message.CT).longValue() : System.currentTimeMillis()));
		}

		int result = VenusApplication.getInstance().getContentResolver().update(ChatMessageTable.getInstance().buildUri(101, valueId), values, null, null);

		return result;
	}

	void requestStatisticsTime(int messageId, SendStatus sendState) {
		// The request has no parameters. The status and message id travel with the callback.
		ApiAsyncTask<StatisticsGettime> cb = new MessageStatusCallback(this, this, sendState, messageId);

		StatisticsGettime.Input parameter = new StatisticsGettime.Input();

		cb.request("statistics/gettime", parameter);
	}

	/**
	 * Server times are in seconds and become milliseconds here, for example "1500" gives 1500000;
	 * an empty string gives the current time, which is already in milliseconds. A non-numeric
	 * string makes Long.valueOf throw NumberFormatException.
	 */
	public static Long parseTimestamp(String timestamp) {
		return timestamp.equals("") ? System.currentTimeMillis() : Long.valueOf(timestamp).longValue() * 1000L;
	}

	@Override
	public void onEmoticonSelected(int type, int emoticonIndex)
	{
		// Builds the emoticon code from a one-based index: type 0 with index 0 sends "ve:ae1:ev",
		// type 1 with index 4 sends "ve:ad5:ev"; any other type sends nothing.
		if (type == 0)
			sendText2("ve:ae" + (emoticonIndex + 1) + ":ev");
		else if (type == 1)
			sendText2("ve:ad" + (emoticonIndex + 1) + ":ev");
	}

	@Override
	public void onFaceSelected(int faceId, String faceUrl)
	{
		// A face is sent as a new message with empty text, voice and photo, so sendMessage falls
		// through to the face branch.
		sendMessage("", "", "", 0, faceId, faceUrl, -1);
	}

	private void sendText2(String text) {
		// faceId -1 keeps the face branch from matching, and sendIndex -1 marks a new send.
		sendMessage(text, "", "", 0, -1, "", -1);
	}

	@Override
	public void sendVoice(String voice, int voicetime) {
		sendMessage("", "", voice, voicetime, -1, "", -1);
	}

	@Override
	public void sendText(String text) {
		sendText2(text);
	}

	@Override
	public void collapseKeyboardPanel() {
		// Scrolling is delayed by 100 ms, and happens only once the list fragment exists.
		if (this.chatListFragment != null)
			uiHandler.postDelayed(new ChatRefreshRunnable(this), 100L);
	}

	@Override
	public void onPhotosSelected(int requestCode, ArrayList<String> photos)
	{
		super.onPhotosSelected(requestCode, photos);
		// Null or empty selections send nothing; otherwise only the first photo is sent.
		if (photos == null || photos.size() == 0) {
			return;
		}

		sendMessage("", (photos != null)
				&& (photos.size() > 0) ? photos.get(0) : null, "", 0, -1, "", -1);
	}

	public void closeChatTool() {
		if (this.toolFragment != null)
			this.toolFragment.resetPanels();
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId()) {

		// Tapping the message list lets the input panel show its cancel-voice dialog.
		case R.id.list_fragment:
			 if (this.toolFragment != null) {
			 this.toolFragment.showCancelVoiceDialog();
			 }
			 break;
		case R.id.chat_happy_know:
			// Stores the per-thread "chat_happy_first" flag before closing the dialog opened by
			// showHappyDialog.
			PrefsUtil.putBooleanPref(prefs, "chat_happy_first" + thread, true);
			if (happyDialog != null && happyDialog.isShowing()){
				happyDialog.dismiss();
			}
			break;
		case R.id.chat_make_tag:
			Bundle fragmentdata = new Bundle();
			fragmentdata.putInt("chat_account", accountId);
			fragmentdata.putString("chat_avater", avatar);
			FragmentManager manager = getSupportFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			// Any tag fragment already showing is removed so only one is ever on screen; the new
			// one is placed over the whole content area and added to the back stack, so back
			// removes it.
			Fragment tagFragment = manager.findFragmentByTag("chat_tag_fragment");
			if (tagFragment != null) {
				transaction.remove(tagFragment);
			}
			Fragment newFragment = Fragment.instantiate(this, ChatTagFragment.class.getName(), fragmentdata);
			transaction.add(android.R.id.content, newFragment, "chat_tag_fragment").setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out).addToBackStack((String) null).commitAllowingStateLoss();
			break;
		case R.id.chat_go_shop:
			// Opens the shop on item 1, passing the application's current label as "url" only when
			// it is not empty.
			Intent it = new Intent(this, ShoppingActivity.class);
			it.putExtra("current_item", 1);
			it.putExtra("show_fragment", VenusApplication.getInstance().enabled);
			if (!TextUtils.isEmpty(VenusApplication.getInstance().currentLabel))
				it.putExtra("url", VenusApplication.getInstance().currentLabel);
			startActivity(it);
			break;
			
		}
	}

	@Override
	public void sendGift(String giftName, String giftImg, int giftId, int giftCount, int sendIndex)
	{
		// 发出消息

		CommonUtils.log("======id:" + giftId + "  num:" + giftCount);

		Packet.TMessage message = new Packet.TMessage();
		message.giftid = giftId;
		message.giftname = giftName;
		message.giftcount = giftCount;
		message.giftimg = giftImg;

		String tag = "礼物";

		// The local gift row is written before the request so the callback can update it by id.
		int valueId = insertGiftMessage(message, sendIndex, tag);

		ApiAsyncTask<MessagesSendgift> cb = new GiftSendCallback(this, this, valueId, sendIndex);

		MessagesSendgift.Input parameter = new MessagesSendgift.Input();

		// Tag threads (key containing "TG:12:") use gift type 2; all others use 0.
		parameter.setType(this.thread.contains("TG:12:") ? 2 : 0);

		parameter.setTo(String.valueOf(this.accountId));
		parameter.setAwardcount(giftCount);

		parameter.setAwardid(giftId);

		parameter.setThread(this.thread);
		parameter.setFromtype(fromType);
		parameter.setRelatedid(relatedId);

		parameter.setBno(bno);
		cb.request("messages/sendgift", parameter, this, getString(R.string.persion_send));
	}

	// 重发礼物请求
	public void sendGiftDirect(String gift, String giftUrl, int giftId, int giftCount, int sendIndex)
	{

		ApiAsyncTask<MessagesSendgift> cb = new SendGiftCallback(this, this, sendIndex);

		MessagesSendgift.Input parameter = new MessagesSendgift.Input();

		parameter.setType(this.thread.contains("TG:12:") ? 2 : 0);

		parameter.setTo(String.valueOf(this.accountId));
		parameter.setAwardcount(giftCount);

		parameter.setAwardid(giftId);
		parameter.setThread(this.thread);
		parameter.setFromtype(fromType);
		parameter.setRelatedid(relatedId);

		parameter.setBno(bno);
		cb.request("messages/sendgift", parameter, this, getString(R.string.persion_send));

	}

	@Override
	public String getTargetName() {
		return nickname;
	}

	/**
	 * Also switches the action bar title on, since initViews hides it.
	 */
	public void setNickname(String nickName) {
		nickname = nickName;
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setTitle(nickName);
	}

	@Override
	protected void onNavigateBack()
	{
		// The activity is left only when no chat panel was open to close.
		if (!closeChatToolIfOpen())
			super.onNavigateBack();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// When an open panel takes the back key, false is returned and the
		// activity stays open.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (closeChatToolIfOpen())) {
			return false;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Always resets the panels first; returns true only when the input panel reports state 1,
	 * after asking it to show its cancel-voice dialog.
	 */
	private boolean closeChatToolIfOpen()
	{
		closeChatTool();
		FragmentManager ft = getSupportFragmentManager();
		ft.beginTransaction();
		ChatInputPanel fragment = (ChatInputPanel) ft.findFragmentByTag("chat_tool");

		if ((fragment != null) && (fragment.getPanelState() == 1)) {
			fragment.showCancelVoiceDialog();
			return true;
		}

		return false;
	}
	// 如你所愿弹框
	final void showHappyDialog() {
		TextView yesTextView;
		happyDialog = new Dialog(this, R.style.showdialog);

		View contentView = getLayoutInflater().inflate(R.layout.chat_happy_dialog, null);

		int width = getResources().getDisplayMetrics().widthPixels;

		// The dialog is 100 pixels narrower than the screen, for example 980 pixels wide on a
		// 1080-pixel screen.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width - 100, LinearLayout.LayoutParams.WRAP_CONTENT);

		happyDialog.setContentView(contentView, params);
		Window window = this.happyDialog.getWindow();
		window.setGravity(Gravity.CENTER);

		happyDialog.show();

		yesTextView = (TextView) contentView.findViewById(R.id.chat_happy_know);
		// The button routes to this activity's onClick under the chat_happy_know id.
		yesTextView.setOnClickListener(this);
	}

	public void playTagSound(Context context)
	{
		// One stream at a time, on the music stream.
		SoundPool sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 100);
		// SoundPool loads the clip in the background, so playback is posted 200 ms later instead
		// of starting at once.
		final int id = sp.load(context, R.raw.tag, 1);
		uiHandler.postDelayed(new PlaySoundRunnable(this, sp, id), 200L);
	}

	/**
	 * Deltas are absolute pixels, unlike the self-relative slide in initViews, and the animation
	 * does not keep its end position.
	 */
	public TranslateAnimation createSlideAnimation(float fromXDelta, float toXDelta, float fromYDelta, float toYDelta) {
		TranslateAnimation slideAnima = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		slideAnima.setDuration(1000L);
		return slideAnima;
	}

}
