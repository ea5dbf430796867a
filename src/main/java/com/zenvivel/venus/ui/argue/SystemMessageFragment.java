/*
 * Lists the system messages of one chat thread and turns a tap on a message into navigation.
 * initContent reads the thread id, then ensureList sets up the list, the adapter and the loader.
 * The CursorLoader queries the chat message table for that thread, newest first, and
 * onLoadFinished and onLoaderReset swap the cursor into the adapter. Each row's message column
 * holds JSON that onListItemClick parses to pick a target activity. The request methods send
 * follow, invite-confirm and join calls whose replies go to the small callback classes in this
 * package, which reach back through this fragment's activity.
 */
package com.zenvivel.venus.ui.argue;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.android.lib.app.HostActivity;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.WebViewActivity;
import com.zenvivel.venus.db.message.ChatMessageTable;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.FeedsFollow;
import com.zenvivel.venus.model.FmFollow;
import com.zenvivel.venus.model.FmHostinviteconfirm;
import com.zenvivel.venus.model.MessagesSend;
import com.zenvivel.venus.model.manual.Packet;
import com.zenvivel.venus.ui.channelv2.ChannelSingleActivity;
import com.zenvivel.venus.ui.channelv2.FmMyRecruitActivity;
import com.zenvivel.venus.ui.chat.ChatActivity;
import com.zenvivel.venus.ui.chat.SlideListener;
import com.zenvivel.venus.ui.gank.SubjectActivity;
import com.zenvivel.venus.ui.ganklist.AppAdviceListActivity;
import com.zenvivel.venus.ui.ganklist.SubjectListActivity;
import com.zenvivel.venus.ui.gankv2.ClassifySecondActivity;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.ui.gankv2.RankActivity;
import com.zenvivel.venus.ui.gankv2.ShareFragment;
import com.zenvivel.venus.ui.gankv2.SquareSecondActivity;
import com.zenvivel.venus.ui.login.CompleteFucosActivity;
import com.zenvivel.venus.ui.photosubject.PhotoSubjectActivity;
import com.zenvivel.venus.ui.shop.GetPackageAndExchangeActivity;
import com.zenvivel.venus.ui.shop.MallDetailsActivity;
import com.zenvivel.venus.ui.shop.ShopOtherActivity;
import com.zenvivel.venus.ui.shop.ShopVipFragment;
import com.zenvivel.venus.ui.treehole.TreeHoleActivity;
import com.zenvivel.venus.ui.usercenter.DailyTaskActivity;
import com.zenvivel.venus.ui.usercenter.SettingsActivity;
import com.zenvivel.venus.ui.usercenter.UserNearbyActivity;
import com.zenvivel.venus.ui.usercenter.UserPhotolistActivity;
import com.zenvivel.venus.ui.usercenter.UsercenterActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.EmptyViewProvider;
import com.zenvivel.venus.widget.HDListFragment;
import com.zenvivel.venus.widget.VoiceMessageData;

public class SystemMessageFragment extends HDListFragment implements LoaderManager.LoaderCallbacks<Cursor>,
		SlideListener {

	/**
	 * Matched against chatmessage.thread in the loader query; stays null when the fragment has no
	 * arguments.
	 */
	private String threadId;
	/**
	 * Recipient id, sent as a string by the send request in onActivityResult.
	 */
	private int targetId = 0;
	/**
	 * Supplies the image shown when the list has no rows; ensureList hands it to the list view.
	 */
	EmptyViewProvider emptyView2 = new NoDataEmptyView(this);

	@Override
	public void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
            threadId = args.getString("thread");
		}
        // Must run after threadId is read, because initLoader can call onCreateLoader at once, and
        // that query binds threadId.
        ensureList();
	}

    private void ensureList() {

        getListView().setOnScrollStateChangedListener(this);
        getListView().setEmptyViewProvider(emptyView2, 0);
        getListView().setDivider(null);
        // A ColorDrawable of 0 is fully transparent, so tapped rows show no highlight.
        getListView().setSelector(new ColorDrawable(0));
        // onLoadFinished and onLoaderReset use messageAdapter without a null check, so it must be
        // created here before any load result arrives.
        messageAdapter = new SystemMessageAdapter(this, getActivity());
        getListView().setAdapter(messageAdapter);
        // Loader id 0 with no args; this fragment is the callback, so onCreateLoader below builds
        // the query.
        getLoaderManager().initLoader(0, null, this);
    }
	/**
	 * Created in ensureList; read by the click handler and both loader callbacks.
	 */
	private SystemMessageAdapter messageAdapter;

	ViewHolder listHelper;

	/**
	 * Opens ShareFragment over the screen for an announcement message, copying the announcement's
	 * fields into a VoiceMessageData. The cast below requires the host activity to be a
	 * HostActivity.
	 */
	void cjShare(final Packet.SystemMessage message) {
		ShareFragment sf = (ShareFragment) Fragment.instantiate(getActivity(),
				ShareFragment.class.getName(), null);

		sf.setContentType(26);
		VoiceMessageData voiceData = new VoiceMessageData();
		voiceData.photo = message.ann.photo;
		// Voice is set only when it has non-whitespace text; for example "  " leaves
		// voiceData.voice unset. ann.voice must not be null, since trim is called on it.
		if (message.ann.voice.trim().length() > 0) {
			voiceData.voice = message.ann.voice;
		}

		voiceData.nickname = message.ann.nickname;
		voiceData.questionId = message.ann.contentsid;
		voiceData.accountId = message.ann.accountid;
		voiceData.avatar = message.ann.avatar;

		voiceData.voiceType = 3;
		voiceData.questionType = 26;
		sf.setQuestion(voiceData);

		// Added to the back stack with no name, so Back pops the share fragment off
		// android.R.id.content.
		FragmentTransaction ft = ((HostActivity) getActivity()).getSupportFragmentManager().beginTransaction().addToBackStack(
				(String) null);
		ft.add(android.R.id.content, sf, "share");
		ft.commit();
	}

	/**
	 * Sends fm/hostinviteconfirm with the invite id and agree value; only failures are surfaced,
	 * by HostInviteConfirmCallback.
	 */
	void followFriend(int inviteid, int agree) {

		ApiAsyncTask<FmHostinviteconfirm> task = new HostInviteConfirmCallback(
				this, this);
		FmHostinviteconfirm.Input input = new FmHostinviteconfirm.Input();
		input.setInviteid(inviteid);
		input.setAgree(agree);
		task.send("fm/hostinviteconfirm", input);
	}

	/**
	 * Sends feeds/follow with type 1 for the account; on success FeedsFollowCallback deletes rows
	 * under that user's chat key.
	 */
	void attention(int accountid) {
		ApiAsyncTask<FeedsFollow> task = new FeedsFollowCallback(this, this,
				accountid);
		FeedsFollow.Input input = new FeedsFollow.Input();
		input.setType(1);
		input.setTargetid(accountid);
		// The source is set through a static setter on ApiAsyncTask rather than on this task
		// object, so it has to happen before send.
		ApiAsyncTask.setFromSource(16);
		task.send("feeds/follow", input);

	}

	@Override
	public void onSlideStateChanged(View pressedView, boolean opened) {

	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Header rows are not messages. The adapter row is the position minus the header count;
		// for example, one header and position 3 give adapter item 2.
		if (position < l.getHeaderViewsCount()) {
			return;
		}
		Cursor data = (Cursor) messageAdapter.getItem(position
				- l.getHeaderViewsCount());
		// The message column holds the SystemMessage as JSON. Its jumpinfo field is itself a JSON
		// string, parsed again into JumpInfo, and only type 503 reads it.
		String json = data.getString(data
				.getColumnIndexOrThrow("message"));
		Packet.SystemMessage message = CommonUtils.fromJson(json,
				Packet.SystemMessage.class);
		Intent intent = null;
		Common.JumpInfo jumpinfo = CommonUtils.fromJson(message.jumpinfo,
				Common.JumpInfo.class);
		// Each branch only builds the intent, and the single startActivity at the end runs when
		// one was set. Types with no case, or branches that set nothing, open nothing.
		switch (message.type) {
		case 225:
			intent = new Intent(getActivity(), GetPackageAndExchangeActivity.class);
			intent.putExtra("select_index", 0);
			break;
		case 222:
			intent = new Intent(getActivity(), GetPackageAndExchangeActivity.class);
			intent.putExtra("select_index", 0);
			break;
		case 224:
			// VIP items go to the VIP tab of ShopOtherActivity, with their ids packed in a Bundle
			// under TAG_KEY. Other items open MallDetailsActivity with the same ids as flat
			// extras.
			if (message.ann.isvip == 1) {
				intent = new Intent(activity, ShopOtherActivity.class);
				Bundle b = new Bundle();
				b.putInt(ShopOtherActivity.INDEX_KEY, ShopOtherActivity.TYPE_VIP);
				b.putInt("requestid", message.ann.requestid);
				b.putInt("accountid", message.ann.accountid);
				b.putInt("item_id", message.ann.itemtid);
				b.putInt(ShopVipFragment.fromMessageKey, 1);
				intent.putExtra(ShopOtherActivity.TAG_KEY, b);
			} else {
				intent = new Intent(activity, MallDetailsActivity.class);
				intent.putExtra("item_islargess", false);
				intent.putExtra("requestid", message.ann.requestid);
				intent.putExtra("accountid", message.ann.accountid);
				intent.putExtra("item_id", message.ann.itemtid);
				intent.putExtra(MallDetailsActivity.fromMessageKey, 1);
			}
			break;
		case 104:
		case 105:
		case 106:
		case 404:
		case 244:
		case 262:
		case 331:
		case 333:
			// These types open GankActivity with the announcement's question id and type, tagged
			// extra_from 16. Type 128 adds is_wait, while 274, 712 and 713 fix question_type at 2.
			intent = new Intent(activity, GankActivity.class);
			intent.putExtra("extra_from", 16);
			intent.putExtra("question_id",
					message.ann.questionid);
			intent.putExtra("question_type",
					message.ann.questiontype);
 
			break;
		case 125:
		case 601:
		case 602:
			// Opens the rank screen at ranktype 0, as gtype 13 does under type 503.
			intent = new Intent(activity, RankActivity.class);
			intent.putExtra("ranktype", 0);
			break;
		case 128:
			intent = new Intent(getActivity(), GankActivity.class);
			intent.putExtra("question_id",
					message.ann.questionid);
			intent.putExtra("question_type",
					message.ann.questiontype);
			intent.putExtra("is_wait", true);
			break;
		case 221:
			// Types 221, 263 and 264 all open a chat with the sender's account id, avatar and
			// nickname.
			intent = new Intent(getActivity(), ChatActivity.class);
			intent.putExtra("accountid", message.ann.accountid);
            intent.putExtra("avatar",message.ann.avatar);
			intent.putExtra("nickname", message.ann.nickname);
			break;
		case 272:
			intent = new Intent(getActivity(), UsercenterActivity.class);
			intent.putExtra("user_id",
					message.ann.accountid);
			break;
		case 267:
		case 268:
		case 275:
		case 711:
			// Channel types open ChannelSingleActivity for ann.fmid; 715 below does the same.
			intent = new Intent(getActivity(), ChannelSingleActivity.class);
			intent.putExtra("extra_from", 16);
			intent.putExtra("extra_fmid",
					message.ann.fmid);
			break;
		case 265:
			intent = new Intent(getActivity(), FmMyRecruitActivity.class);
			intent.putExtra("fmid",
					message.ann.fmid);
			break;
		case 263:
		case 264:
			intent = new Intent(getActivity(), ChatActivity.class);
			intent.putExtra("accountid", message.ann.accountid);
            intent.putExtra("avatar",message.ann.avatar);
			intent.putExtra("nickname", message.ann.nickname);
			break;
		case 111:
			intent = new Intent(getActivity(), WebViewActivity.class);
			String url = null;
			// The help page is picked by medal: 36 gives apiUrl plus web/help?id=3 and 32 gives
			// id=4. Any other medal leaves url null.
			if (message.ann.medalid == 36) {
				url = AppConfig.apiUrl + "web/help?id=3";
			} else if (message.ann.medalid == 32) {
				url = AppConfig.apiUrl + "web/help?id=4";
			}
			intent.putExtra("url", url);
			intent.putExtra("title", "帮助");
			break;
		case 250:
			intent = new Intent(activity, UserPhotolistActivity.class);
			intent.putExtra("account_id", message.ann.accountid);
			break;
		case 702: {
			intent = new Intent(getActivity(), DailyTaskActivity.class);
			break;
		}
		case 103: {
			// Only gtype 44 opens the daily tasks; other values leave intent null.
			if (message.ann.gtype == 44) {
				intent = new Intent(getActivity(), DailyTaskActivity.class);
			}
			break;
		}
		case 712: {
			intent = new Intent(getActivity(), GankActivity.class);
			intent.putExtra("question_id", message.ann.questionid);
			intent.putExtra("question_type", 2);
			break;
		}
		case 713: {
			intent = new Intent(getActivity(), GankActivity.class);
			intent.putExtra("question_id", message.ann.questionid);
			intent.putExtra("question_type", 2);
			break;
		}
		case 715: {
			intent = new Intent(getActivity(), ChannelSingleActivity.class);
			 intent.putExtra("extra_from", 16);
			 intent.putExtra("extra_fmid", message.ann.fmid);
			break;
		}
		case 274:
			intent = new Intent(getActivity(), GankActivity.class);
			intent.putExtra("question_id", message.ann.questionid);
			intent.putExtra("question_type", 2);
			break;
		case 503: {
			// With no jumpinfo this type opens nothing.
			if (jumpinfo != null) {
				int gtype = jumpinfo.gtype;
				Common.JumpInfoAnno jumpAnno = jumpinfo.anno;
				// The inner switch picks the target from jumpinfo.gtype and takes its ids and
				// titles from jumpinfo.anno.
				switch (gtype) {
				case 2: {
					intent = new Intent(getActivity(), GankActivity.class);
					intent.putExtra("extra_from", 23);
					intent.putExtra("question_id", jumpAnno.qid);
					intent.putExtra("question_type", jumpAnno.qtype);
					break;
				}
				case 3: {
					break;
				}
				case 4: {
					intent = new Intent(getActivity(), SubjectActivity.class);
					intent.putExtra("subjectid", jumpAnno.getSubjectid());
					intent.putExtra("title", jumpAnno.title);
					break;
				}	
				case 7: {
					intent = new Intent(getActivity(), WebViewActivity.class);
					intent.putExtra("url", jumpAnno.getUrl());
					intent.putExtra("title", jumpAnno.title);
					break;
				}				
				case 8: {
				    break;
				}
				case 9: {				
				    break;
				} 
				// In Java the default label matches only values that no other case names, wherever
				// it stands, so 11 through 161 below still reach their own cases.
				default: {
					// any other type opens the square list for that type
					intent = new Intent(getActivity(), SquareSecondActivity.class);
					intent.putExtra("qtype", gtype);
					break;
				} 
				case 11: {
					intent = new Intent(getActivity(), WebViewActivity.class);
					intent.putExtra("url", jumpAnno.getUrl());
					intent.putExtra("title", jumpAnno.title);
					break;
				}				
				case 13: {
					intent = new Intent(activity, RankActivity.class);
					intent.putExtra("ranktype", 0);
					break;					
				}
				case 16: {
					// Cases 16, 17, 31 and 151 start their activity directly and leave intent
					// null, so the final check does not start them a second time.
					startActivity(new Intent(activity, AppAdviceListActivity.class));
					break;
				}					
				case 17: {
					startActivity(new Intent(getActivity(), UserNearbyActivity.class));// 附近的人
					break;
				}					
				case 28: {
					// The url goes to the system as ACTION_VIEW, so whichever installed app
					// handles its scheme opens it.
					Uri uri = Uri.parse(jumpAnno.getUrl());
					intent = new Intent(Intent.ACTION_VIEW, uri);					
					break;					
				}	
				case 30: {
					intent = new Intent(activity, PhotoSubjectActivity.class);
					intent.putExtra("subject_title", jumpAnno.title);
					intent.putExtra("subject_id", jumpAnno.subjectid);
					break;					
				}
				case 31: {
					startActivity(new Intent(getActivity(), SettingsActivity.class));
					break;
				}					
				case 40:
					intent = new Intent(getActivity(), TreeHoleActivity.class);
					break;		
				case 104: {
					intent = new Intent(getActivity(), SubjectListActivity.class);
					intent.putExtra("subjectid", jumpAnno.subjectid);
					intent.putExtra("title", jumpAnno.title);
					break;					
				}
				case 121: {
					intent = new Intent(getActivity(), GankActivity.class);
					intent.putExtra("extra_from", 23);
					intent.putExtra("question_id", jumpAnno.qid);
					intent.putExtra("question_type", 2);
					break;					
				}
				case 123: {
					break;					
				}
				case 124: {
					intent = new Intent(getActivity(), ChannelSingleActivity.class);
					intent.putExtra("extra_from", 23);
					intent.putExtra("extra_fmid", jumpAnno.channelid);
					break;					
				}
				case 131: {
					intent = new Intent(getActivity(), ClassifySecondActivity.class);
					// mtype picks the tab id: values 1 to 6 map to six classify ids, and 3 also
					// passes category_id 4. Any other value opens ClassifySecondActivity with no
					// id extra.
					if (jumpAnno.mtype == 1) {
						intent.putExtra("id", R.id.classify_new_personality);
					} else if (jumpAnno.mtype == 2) {
						intent.putExtra("id", R.id.classify_new_gank);
					} else if (jumpAnno.mtype == 3) {
						intent.putExtra("id", R.id.classify_home);
						intent.putExtra("category_id", 4);
					} else if (jumpAnno.mtype == 4) {
						intent.putExtra("id", R.id.classify_essence);
					} else if (jumpAnno.mtype == 5) {
						intent.putExtra("id", R.id.classify_hottest);
					} else if (jumpAnno.mtype == 6) {
						intent.putExtra("id", R.id.classify_nearby);
					}
					break;					
				}
				case 151: {
					// 完善个人爱好
					startActivity(new Intent(getActivity(), CompleteFucosActivity.class));
					break;					
				}
				case 161: {
					break;					
				}
				}
			}
			break;
		}
		default:
			break;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}

	/**
	 * Sends fm/follow with follow 1 for the message's fmid. The message and its row id go to
	 * FmFollowCallback, which on failure rewrites that row with status 2.
	 */
	public void joinFm(Packet.SystemMessage message, int rowId) {
		ApiAsyncTask<FmFollow> task = new FmFollowCallback(this, this, message,
				rowId);
		FmFollow.Input input = new FmFollow.Input();
		input.setFmid(message.ann.fmid);
		input.setFollow(1);
		task.send("fm/follow", input);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK ends here, so the cases below only see OK results.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		// Request 3 returns either a photo url or a recording. A non-empty photourl extra sends
		// the photo; otherwise the file at AppConfig's record path is sent with the returned
		// duration, or 0 if there is none.
		case 3: {
			if (resultCode == Activity.RESULT_OK) {
				ApiAsyncTask<MessagesSend> task = new MessageSendCallback(
						this, activity);
				MessagesSend.Input input = new MessagesSend.Input();
				input.setType(0);
				input.setTo(String.valueOf(targetId));

				if (data.getStringExtra("photourl") != null
						&& data.getStringExtra("photourl").length() > 0) {
					input.setPhoto(data.getStringExtra("photourl"));
				} else {
					input.setVoice(AppConfig.getRecordFilePath(activity));
					input.setVoicetime(data.getIntExtra("duration", 0));
				}
				task.sendWithActivity("messages/send", input, activity,
						getString(R.string.persion_send));
			}
			break;
		}
		case 51: {
			int position = data.getIntExtra("dataid", 0);
			int dapairoffset = data.getIntExtra("position", 0);
			break;
		}
		}
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Rows of the thread named by threadId, newest timestamp first. threadId is bound as a
		// selection argument, not pasted into the SQL.
		return new CursorLoader(getActivity(), ChatMessageTable.getInstance()
				.buildUri(102, 0),
				ChatMessageTable.getProjection(), "chatmessage.thread=?",
				new String[] { threadId }, "chatmessage._timestamp DESC");
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// Marks the list shown on every finished load, then hands the new cursor to the adapter.
		setListShown(true);
		messageAdapter.swapCursor(cursor);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Dropping the cursor here keeps the adapter from reading a cursor the loader is about to
		// close.
		messageAdapter.swapCursor(null);
	}

	@Override
	public void onItemSwiped(int position) {
		
	}
}
