/*
 * Shows a bottom-sheet share chooser and sends one piece of content to a chosen target: an in-app
 * share request, Weixin friend or timeline, QQ, or a bound third-party platform through
 * SharePlatformActivity. The caller fills the fields through the setters (a question, one of three
 * comment kinds, contentType, text) before the user taps, and calls setHidden before initContent
 * if the sheet must not appear. Each share method branches on contentType to build that target's
 * payload from the same fields. accountId is overwritten by whichever content setter runs last,
 * and getSummary uses it to choose between the "my" and "other" text pools stored in
 * SharedPreferences.
 */
package com.zenvivel.venus.ui.gankv2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.lib.net.ImageSaver;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.CommentsGetcommentlist.CommentsGetcommentlistDataComments;
import com.zenvivel.venus.model.Common$Gcomment;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.MessagesForwardmessage;
import com.zenvivel.venus.model.MessagesShareinapp;
import com.zenvivel.venus.model.TopiccommentsGetcommentlist.TopiccommentsGetcommentlistDataComments;
import com.zenvivel.venus.ui.login.ThirdLoginActivity;
import com.zenvivel.venus.ui.usercenter.SharePlatformActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.VoiceMessageData;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXMusicObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

public class ShareFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * The bottom chooser sheet; it is dismissed before the Weixin sub-dialog opens, after a QQ
	 * share is handed off, and before SharePlatformActivity starts.
	 */
	Dialog shareDialog;

	/**
	 * Created in initContent, so a value passed to setWxApi before initContent runs is replaced
	 * there.
	 */
	com.tencent.mm.sdk.openapi.IWXAPI wxApi;

	private LinearLayout shareInsideLayout;

	/**
	 * Main content object; many contentType branches (6, 21, 25, 26, 28, 30, 40, 60, 70, 10001)
	 * read it without a null check, so it must be set for those types.
	 */
	VoiceMessageData question;

	private CommentsGetcommentlistDataComments comment;

	private TopiccommentsGetcommentlistDataComments topicComment;

	private Common$Gcomment gComment;

	/**
	 * Read only by shareToPlatform, when gComment.questionid is not positive.
	 */
	private int fallbackQuestionId;

	/**
	 * Selects the branch in shareToQq, shareToPlatform, shareToWeixin and getSummary; a value with
	 * no branch still gets the common fields each method adds after its chain.
	 */
	int contentType;

	/**
	 * Copied from the sender or owner by each content setter; getSummary compares it with the
	 * session account, and shareToPlatform sends it as "accountid".
	 */
	private int accountId;

	private Dialog weixinDialog;

	/**
	 * Used as the QQ summary for types 10, 30 and 40, substituted for %s in getSummary, and sent
	 * as the message by forwardMessage in preference to any summary.
	 */
	private String questionText;

	private int extraFrom = 0;

	/**
	 * Read once when the fragment is constructed; its platformBindings flags decide between login
	 * and share in onClick, and onActivityResult sets them after a successful bind.
	 */
	private final com.zenvivel.venus.UserProfile userSession = com.zenvivel.venus.VenusApplication.getInstance().getUserSession();

	/**
	 * Only forwardMessage reads this, for shares built from comment, topicComment or gComment.
	 */
	private int questionType;

	/**
	 * Stays null until shareToQq runs; onActivityResult forwards results to it only once it is
	 * set.
	 */
	private com.tencent.tauth.d tencent = null;

	/**
	 * When true, initContent still builds the sheet but does not show it.
	 */
	private boolean hidden = false;

	private LinearLayout shareItemLayout;

	/**
	 * Filled in initContent, so getSummary must not run before that.
	 */
	private SharedPreferences shareInfoPrefs = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The fragment's own view is an empty translucent layer; the share UI lives in Dialog
		// windows, not in this hierarchy.
		rootView = new FrameLayout(getContext());
		rootView.setBackgroundResource(R.drawable.translucent_background);
		return rootView;
	};

	@Override
	protected void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(getContext(), "YOUR_WEIXIN_APP_ID");

		// The "shareinfo" file holds the size and text keys that getSummary reads.
		shareInfoPrefs = this.getContext().getSharedPreferences("shareinfo", getContext().MODE_PRIVATE);

		// Inflated with no parent because it becomes the Dialog content rather than part of
		// rootView.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.shareitem, null);
		view.findViewById(R.id.share_weixin_layout).setOnClickListener(this);
		view.findViewById(R.id.share_sina_layout).setOnClickListener(this);
		view.findViewById(R.id.share_tencent_layout).setOnClickListener(this);
		view.findViewById(R.id.share_qzone_layout).setOnClickListener(this);
		view.findViewById(R.id.share_renren_layout).setOnClickListener(this);
		view.findViewById(R.id.share_qq_layout).setOnClickListener(this);
		shareInsideLayout = (LinearLayout) view.findViewById(R.id.share_inside_layout);
		shareItemLayout = (LinearLayout) view.findViewById(R.id.share_item_linear);

		view.findViewById(R.id.share_wod_layout).setOnClickListener(this);

		// Setting full screen width with wrapped height and bottom gravity makes the dialog a
		// sheet along the bottom edge.
		Dialog dialog = new Dialog(getContext(), com.zenvivel.venus.R.style.showdialog);
		dialog.setOnDismissListener(new DialogDismissListener(this));
		shareDialog = dialog;
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view, new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		if (!hidden) {
			dialog.show();
		}

		// With no question set, share_inside_layout keeps whatever visibility the layout file
		// gives it.
		if (question != null) {
			shareInsideLayout.setVisibility(question.insideShare ? View.VISIBLE : View.GONE);
		}
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	@Override
	public void onClick(View v) {
		// The chooser and the Weixin sub-dialog both register this fragment as click listener, so
		// this one switch handles buttons from both.
		switch (v.getId()) {
		case R.id.share_wod_layout:
			shareInApp();
			break;

		case R.id.share_weixin_layout:
			// The chooser closes first so only the Weixin sub-dialog is on screen; that dialog
			// ignores outside taps, so it closes only through one of its three buttons.
			shareDialog.dismiss();
			View dialogView = LayoutInflater.from(
					getContext()).inflate(com.zenvivel.venus.R.layout.share_weixin, null);

			Dialog dialog = new Dialog(getContext(), com.zenvivel.venus.R.style.showdialog);
			weixinDialog = dialog;
			dialog.setCanceledOnTouchOutside(false);
			dialog.setContentView(dialogView, new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			dialog.show();
			dialogView.findViewById(R.id.weixin_py).setOnClickListener(this);
			dialogView.findViewById(R.id.weixin_pyq).setOnClickListener(this);
			dialogView.findViewById(R.id.weixin_btn).setOnClickListener(this);
			break;
		case R.id.share_renren_layout:
			// Request codes 11 to 14 (WEIBO 11, T_QQ 12, QQ 13, RENREN 14) are the range
			// onActivityResult treats as bind results, so a new platform needs a code in that
			// range.
			shareToPlatform("RENREN", userSession.platformBindings.renrenBound, 14);
			break;
		case R.id.share_tencent_layout:
			shareToPlatform("T_QQ", userSession.platformBindings.tQqBound, 12);
			break;
		case R.id.share_sina_layout:
			shareToPlatform("WEIBO", userSession.platformBindings.weiboBound, 11);
			break;
		case R.id.share_qzone_layout:
			shareToPlatform("QQ", userSession.platformBindings.qqBound, 13);
			break;
		case R.id.weixin_pyq:
			if (weixinDialog != null && weixinDialog.isShowing()) {
				weixinDialog.dismiss();
			}
			// A toast is shown when wxApi.a() returns false; otherwise the wxApi.b() value must
			// reach the threshold before the timeline share runs.
			if (!wxApi.a()) {
				CommonUtils.showToast(activity, "请安装微信！");
			} else if (wxApi.b() >= 553779201) { // timeline sharing needs a newer WeChat
				shareToWeixin(true);
			} else {
				CommonUtils.showToast(activity, "微信版本过低，请升级微信!");
			}
			break;
		case R.id.weixin_py:
			if (weixinDialog != null && weixinDialog.isShowing()) {
				weixinDialog.dismiss();
			}
			// Unlike the timeline button, the friend button tests only wxApi.a() and skips the b()
			// threshold.
			if (!wxApi.a()) {
				CommonUtils.showToast(activity, "请安装微信！");
			} else {
				shareToWeixin(false);
			}
			break;
		case R.id.weixin_btn:
			// weixinDialog is set whenever this button exists, because the button is inflated in
			// the same step that creates the dialog.
			weixinDialog.dismiss();
			break;
		case R.id.share_qq_layout:
			// Any exception from building or sending the QQ share is printed and swallowed;
			// sendQqShare is then not reached, so the chooser stays open.
			try {
				shareToQq();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		}
	}

	/**
	 * Fills title, imageUrl and targetUrl per contentType, then summary, site and appName for
	 * every type. targetUrl is mostly forwardUrl + id + "&type=" + Base64 of a query string; for
	 * example, type 1 with questionType 2, voiceType 1 and accountId 5 encodes
	 * "type=2&voicetype=1&accountid=5".
	 */
	private void shareToQq() {
		// A new instance is made on every QQ share and kept in the field so onActivityResult can
		// hand later results to it.
		tencent = com.tencent.tauth.d.a("YOUR_QQ_APP_ID", getContext());
		Bundle bundle = new Bundle();
		if (contentType == 1) {
			String params = Base64.encodeToString(
					("type=" + question.questionType + "&voicetype=" + question.voiceType + "&accountid=" + question.accountId)
							.getBytes(), Base64.DEFAULT);
			String url = com.zenvivel.venus.AppConfig.forwardUrl + question.questionId + "&type=" + params;
			if (question != null) {
				bundle.putString("title", question.nickname);
				bundle.putString("imageUrl", question.avatar);
				bundle.putString("targetUrl", url);
			}
		} else if (contentType == 10001) {
			if (question != null) {
				bundle.putString("title", question.nickname);
				bundle.putString("imageUrl", question.photo);
				bundle.putString("targetUrl", question.url);
			}

		} else if (contentType == 3) {
			// Type 3 reads topicComment and its sentby without checks, so both must be set.
			String params = Base64.encodeToString(
					("type=2&voicetype=3&accountid=" + topicComment.sentby.accountid + "&commentid=" + topicComment.id_)
							.getBytes(), Base64.DEFAULT);
			String url = com.zenvivel.venus.AppConfig.forwardUrl + topicComment.questionid + "&type=" + params;

			bundle.putString("title", topicComment.sentby.nickname);
			bundle.putString("imageUrl", topicComment.sentby.avatar);
			bundle.putString("targetUrl", url);
		} else if (contentType == 7) {
			// Type 7 prefers gComment; without it, question is used with a shorter query string
			// that has no voicetype or commentid.
			if (gComment != null) {
				String params = Base64.encodeToString(
						("type=2&voicetype=3&accountid=" + gComment.sentby.accountid + "&commentid=" + gComment.id_).getBytes(),
						Base64.DEFAULT);
				String url = com.zenvivel.venus.AppConfig.forwardUrl + gComment.questionid + "&type=" + params;
				bundle.putString("title", gComment.sentby.nickname);
				bundle.putString("imageUrl", gComment.sentby.avatar);
				bundle.putString("targetUrl", url);
			} else {
				if (question != null) {
					String params = Base64.encodeToString(("type=2&accountid=" + question.accountId).getBytes(), Base64.DEFAULT);
					String url = com.zenvivel.venus.AppConfig.forwardUrl + question.questionId + "&type=" + params;
					bundle.putString("title", question.nickname);
					bundle.putString("imageUrl", question.avatar);
					bundle.putString("targetUrl", url);
				}
			}
		} else if (contentType == 2) {
			String params = Base64.encodeToString(
					("type=1&voicetype=3&accountid=" + comment.sentby.accountid + "&commentid=" + comment.id_).getBytes(),
					Base64.DEFAULT);
			String url = com.zenvivel.venus.AppConfig.forwardUrl + comment.questionid + "&type=" + params;

			bundle.putString("title", comment.sentby.nickname);
			bundle.putString("imageUrl", comment.sentby.avatar);
			bundle.putString("targetUrl", url);
		} else if (contentType == 60 || contentType == 6) {
			String params = Base64.encodeToString(("type=" + contentType + "&accountid=" + question.accountId).getBytes(),
					Base64.DEFAULT);
			String url = com.zenvivel.venus.AppConfig.forwardUrl + question.questionId + "&type=" + params;

			bundle.putString("title", question.nickname);
			bundle.putString("imageUrl", question.photo);
			bundle.putString("targetUrl", url);
		} else if (contentType == 70) {
			String params = Base64.encodeToString(("type=70&accountid=" + question.accountId).getBytes(), Base64.DEFAULT);
			String url = com.zenvivel.venus.AppConfig.forwardUrl + question.questionId + "&type=" + params;
			bundle.putString("title", question.nickname);
			bundle.putString("imageUrl", question.avatar);
			bundle.putString("targetUrl", url);
		} else if (contentType == 30) {
			// For type 30 the targetUrl sent is the donate share page keyed by questionId, not the
			// forward url.
			String params = Base64.encodeToString(("type=30&accountid=" + question.accountId).getBytes(), Base64.DEFAULT);
			String url = com.zenvivel.venus.AppConfig.forwardUrl + question.questionId + "&type=" + params;
			bundle.putString("title", question.nickname);
			bundle.putString("imageUrl", question.avatar);
			String donateShare = "http://love.site.example/web/donate/share?id=" + question.questionId;
			bundle.putString("targetUrl", donateShare);
		} else if (contentType == 40) {
			String params = Base64.encodeToString(("type=40&accountid=" + question.accountId).getBytes(), Base64.DEFAULT);
			String url = com.zenvivel.venus.AppConfig.forwardUrl + question.questionId + "&type=" + params;
			bundle.putString("title", question.nickname);
			bundle.putString("imageUrl", question.avatar);
			String donateShare = "http://love.site.example/web/donate/home";
			bundle.putString("targetUrl", donateShare);
		} else if (contentType == 28) { // 邀请码
			bundle.putString("title", question.nickname);
			bundle.putString("imageUrl", question.avatar);
			bundle.putString("targetUrl", "http://www.site.example/");
		} else if (contentType == 26) {
			String params = Base64.encodeToString(("type=" + contentType + "&accountid=" + question.accountId)
					.getBytes(), Base64.DEFAULT);
			String url = com.zenvivel.venus.AppConfig.forwardUrl + question.questionId + "&type=" + params;
			bundle.putString("title", question.nickname);
			bundle.putString("imageUrl", question.avatar);
			bundle.putString("targetUrl", url);
		}


		// Type 10 has no branch above, so its bundle carries only summary, site and appName.
		if (contentType == 40 || contentType == 30 || contentType == 10) {
			bundle.putString("summary", questionText);
		} else {
			bundle.putString("summary", getSummary(contentType));
		}

		bundle.putString("site", "");
		bundle.putString("appName", "\u62ac\u6760");
		sendQqShare(bundle);
	}

	private void sendQqShare(Bundle bundle) {
		// QqLoginListener receives this fragment; the chooser is dismissed only after the share
		// request has been handed to tencent.
		tencent.a(getContext(), bundle, new QqLoginListener(this));
		shareDialog.dismiss();
	}

	/**
	 * With iflogin false, this starts ThirdLoginActivity for a result under request code extra;
	 * onActivityResult records the binding and calls this method again with true, which builds the
	 * SharePlatformActivity extras from contentType.
	 */
	public void shareToPlatform(String platform, boolean iflogin, int extra) {
		Intent intent = new Intent(VenusApplication.getInstance(), ThirdLoginActivity.class);
		if (!iflogin) {
			intent.putExtra("status", 1);
			intent.putExtra("openName", platform);
			startActivityForResult(intent, extra);
		} else {
			// The isShowing check matters because the second pass from onActivityResult can come
			// after the chooser is already gone.
			if (shareDialog.isShowing()) {
				shareDialog.dismiss();
			}
			Intent go_shareplatform = new Intent(getContext(), SharePlatformActivity.class);
			go_shareplatform.putExtra("platform", platform);

			if (contentType == 1) {
				if (question != null) {
					go_shareplatform.putExtra("question_type", question.questionType);
					go_shareplatform.putExtra("voice_type", question.voiceType);
					go_shareplatform.putExtra("question_id", question.questionId);
					go_shareplatform.putExtra("photo", question.photo);
					go_shareplatform.putExtra("accountid", accountId);
				}
			} else if (contentType == 10001) {
				if (question != null) {
					go_shareplatform.putExtra("question_type", question.questionType);
					go_shareplatform.putExtra("voice_type", question.voiceType);
					go_shareplatform.putExtra("question_id", question.questionId);
					go_shareplatform.putExtra("photo", question.photo);
					go_shareplatform.putExtra("accountid", accountId);
					go_shareplatform.putExtra("shareType", question.shareType);
				}
			} else if (contentType == 3 || contentType == 7) {
				// Types 3 and 7 try topicComment, then question, then gComment here, while
				// shareToQq and shareToWeixin try gComment first for type 7.
				if (topicComment != null) {
					go_shareplatform.putExtra("question_type", 2);
					go_shareplatform.putExtra("voice_type", 3);
					go_shareplatform.putExtra("question_id", topicComment.questionid);
					go_shareplatform.putExtra("comment_id", topicComment.id_);
					go_shareplatform.putExtra("photo", topicComment.photo);
					go_shareplatform.putExtra("accountid", accountId);
				} else if (question != null) {
					go_shareplatform.putExtra("question_type", question.questionType);
					go_shareplatform.putExtra("voice_type", question.voiceType);
					go_shareplatform.putExtra("question_id", question.questionId);
					go_shareplatform.putExtra("photo", question.photo);
					go_shareplatform.putExtra("accountid", accountId);
				} else if (gComment != null) {
					go_shareplatform.putExtra("question_type", 2);
					go_shareplatform.putExtra("voice_type", 3);
					// A gComment without a positive questionid uses the id passed to setGComment
					// instead.
					go_shareplatform.putExtra("question_id", gComment.questionid > 0 ? gComment.questionid : fallbackQuestionId);
					go_shareplatform.putExtra("comment_id", gComment.id_);
					go_shareplatform.putExtra("photo", gComment.photo);
					go_shareplatform.putExtra("accountid", accountId);
				}
			} else if (contentType == 2) {
				go_shareplatform.putExtra("question_type", 1);
				go_shareplatform.putExtra("voice_type", 3);
				go_shareplatform.putExtra("question_id", comment.questionid);
				go_shareplatform.putExtra("comment_id", comment.id_);
				go_shareplatform.putExtra("photo", comment.photo);
				go_shareplatform.putExtra("accountid", accountId);
			} else if (contentType == 25) {
				go_shareplatform.putExtra("question_type", 25);
				go_shareplatform.putExtra("voice_type", 1);
				go_shareplatform.putExtra("question_id", question.questionId);
				go_shareplatform.putExtra("photo", question.photo);
				go_shareplatform.putExtra("accountid", accountId);
			} else if (contentType == 21) {
				go_shareplatform.putExtra("question_type", 21);
				go_shareplatform.putExtra("voice_type", 3);
				go_shareplatform.putExtra("question_id", question.questionId);
				go_shareplatform.putExtra("comment_id", question.recordId);
				go_shareplatform.putExtra("photo", question.photo);
				go_shareplatform.putExtra("accountid", accountId);
				go_shareplatform.putExtra("nickname",question.nickname);
			} else if (contentType == 60 || contentType == 6) {
				go_shareplatform.putExtra("photo", question.photo);
				go_shareplatform.putExtra("question_type", contentType);
				go_shareplatform.putExtra("voice_type", 3);
				go_shareplatform.putExtra("question_id", question.questionId);
				go_shareplatform.putExtra("accountid", accountId);
			} else if (contentType == 70) {
				go_shareplatform.putExtra("question_type", 70);
				go_shareplatform.putExtra("question_id", question.questionId);
				go_shareplatform.putExtra("accountid", accountId);
			} else if (contentType == 30) {
				// Types 30 and 40 send no accountid, and type 40 sends no question id either.
				go_shareplatform.putExtra("question_id", question.questionId);
				go_shareplatform.putExtra("question_type", 30);
			} else if (contentType == 40) {
				go_shareplatform.putExtra("question_type", 40);
			} else if (contentType == 28) {
				go_shareplatform.putExtra("question_type", 28);
				go_shareplatform.putExtra("accountid", accountId);
			} else if (contentType == 26) {
				go_shareplatform.putExtra("photo", question.photo);
				go_shareplatform.putExtra("question_type", contentType);
				go_shareplatform.putExtra("voice_type", question.voiceType);
				go_shareplatform.putExtra("question_id", question.questionId);
				go_shareplatform.putExtra("accountid", accountId);
			}

			// These two extras are added for every type, including types with no branch above.
			go_shareplatform.putExtra("extra_from", extraFrom);
			go_shareplatform.putExtra("question", questionText);
			// Started without a result request, so nothing from SharePlatformActivity comes back
			// to onActivityResult.
			getContext().startActivity(go_shareplatform);
		}
	}

	/**
	 * Needs question to be set; the resource type and id go to "messages/shareinapp" through
	 * ShareInAppCallback, which receives this fragment twice.
	 */
	private void shareInApp() {
		ApiAsyncTask<MessagesShareinapp> task = new ShareInAppCallback(this, this);
		MessagesShareinapp.Input input = new MessagesShareinapp.Input();
		input.setResourcetype(question.resourceType);
		input.setRid(question.resourceId);
		task.request("messages/shareinapp", input);
	}

	/**
	 * forwardMessage reports the share to the server before any payload is built, so it is sent
	 * even when a type has no branch here or an image load later fails. isSpace is true from the
	 * timeline button and false from the friend button.
	 */
	public void shareToWeixin(boolean isSpace) {
		forwardMessage("WEIXIN");

		WXMusicObject music = new WXMusicObject();
		WXMediaMessage msg = new WXMediaMessage();
		if (contentType == 1) {
			if (question != null) {
				String params = Base64.encodeToString(
						("type=" + question.questionType + "&voicetype=" + question.voiceType + "&accountid="
								+ question.accountId).getBytes(), Base64.DEFAULT);
				// AppConfig.musicSource 0 plays the raw voice URL; any other value builds
				// weixinFidUrl + forum or fid id + "&type=" + the same encoded params. This rule
				// repeats in the types 2, 3, 7, 21, 25 and 70 branches.
				if (com.zenvivel.venus.AppConfig.musicSource == 0) {
					music.musicDataUrl = question.voice;
				} else {
					music.musicDataUrl = com.zenvivel.venus.AppConfig.weixinFidUrl + question.forumId + "&type=" + params;
				}
				music.musicUrl = com.zenvivel.venus.AppConfig.forwardUrl + question.questionId + "&type=" + params;
				msg.title = question.nickname;
				sendWeixinWithImage(music, msg, question.avatar, isSpace);
			}
		} else if (contentType == 10001) {
			// For 10001 a web page, not music, is shared, and only when question.photo is
			// non-null; otherwise nothing reaches Weixin, though forwardMessage has already
			// posted.
			WXWebpageObject webPage = new WXWebpageObject();
			webPage.webpageUrl = question.url;
			msg.title = question.nickname;

			if (question.photo != null) {
				new ImageSaver(getContext(), new WebpageShareCallback(
						this, msg, webPage, isSpace), new ThumbErrorIgnorer(this)).load(question.photo);
			}
		} else if (contentType == 3) {
			String params = Base64.encodeToString(
					("type=2&voicetype=3&accountid=" + topicComment.sentby.accountid + "&commentid=" + topicComment.id_).getBytes(),
					Base64.DEFAULT);
			if (com.zenvivel.venus.AppConfig.musicSource == 0) {
				music.musicDataUrl = topicComment.voice;
			} else {
				music.musicDataUrl = com.zenvivel.venus.AppConfig.weixinFidUrl + topicComment.fid + "&type=" + params;
			}
			music.musicUrl = com.zenvivel.venus.AppConfig.forwardUrl + topicComment.questionid + "&type=" + params;
			msg.title = topicComment.sentby.nickname;
			sendWeixinWithImage(music, msg, topicComment.sentby.avatar, isSpace);
		} else if (contentType == 7) {
			if (gComment != null) {
				String params = Base64.encodeToString(
						("type=2&voicetype=3&accountid=" + gComment.sentby.accountid + "&commentid=" + gComment.id_).getBytes(),
						Base64.DEFAULT);
				if (com.zenvivel.venus.AppConfig.musicSource == 0) {
					music.musicDataUrl = gComment.voice;
				} else {
					music.musicDataUrl = com.zenvivel.venus.AppConfig.weixinFidUrl + gComment.fid + "&type=" + params;
				}
				music.musicUrl = com.zenvivel.venus.AppConfig.forwardUrl + gComment.questionid + "&type=" + params;
				msg.title = gComment.sentby.nickname;
				sendWeixinWithImage(music, msg, gComment.sentby.avatar, isSpace);
			} else if (question != null) {
				String params = Base64.encodeToString(("type=2&accountid=" + question.accountId).getBytes(), Base64.DEFAULT);
				String voiceUrl = com.zenvivel.venus.AppConfig.weixinFidUrl + question.forumId + "&type=" + params;
				if (com.zenvivel.venus.AppConfig.musicSource == 0) {
					music.musicDataUrl = question.voice;
				} else {
					music.musicDataUrl = voiceUrl;
				}
				music.musicUrl = com.zenvivel.venus.AppConfig.forwardUrl + question.questionId + "&type=" + params;
				msg.title = question.nickname;
				sendWeixinWithImage(music, msg, question.avatar, isSpace);
			}
		} else if (contentType == 2) {
			String params = Base64.encodeToString(
					("type=1&voicetype=3&accountid=" + comment.sentby.accountid + "&commentid=" + comment.id_).getBytes(),
					Base64.DEFAULT);
			if (com.zenvivel.venus.AppConfig.musicSource == 0) {
				music.musicDataUrl = comment.voice;
			} else {
				music.musicDataUrl = com.zenvivel.venus.AppConfig.weixinFidUrl + comment.fid + "&type=" + params;
			}
			music.musicUrl = com.zenvivel.venus.AppConfig.forwardUrl + comment.questionid + "&type=" + params;
			msg.title = comment.sentby.nickname;
			sendWeixinWithImage(music, msg, comment.sentby.avatar, isSpace);
		} else if (contentType == 25) {
			String params = Base64.encodeToString(
					("type=25&accountid=" + question.accountId).getBytes(),
					Base64.DEFAULT);
			if (com.zenvivel.venus.AppConfig.musicSource == 0) {
				music.musicDataUrl = question.voice;
			} else {
				music.musicDataUrl = com.zenvivel.venus.AppConfig.weixinFidUrl + question.forumId + "&type=" + params;
			}
			music.musicUrl = com.zenvivel.venus.AppConfig.forwardUrl + question.questionId + "&type=" + params;
			msg.title = question.nickname;
			sendWeixinWithImage(music, msg, question.avatar, isSpace);
		} else if (contentType == 60 || contentType == 6) {
			// question.voice must be non-null. Empty voice shares the photo as an image described
			// by getSummary; otherwise the voice is sent as music with the photo as thumbnail and
			// musicUrl left unset.
			if (question.voice.length() <= 0) {
				WXImageObject imageObject = new WXImageObject();
				imageObject.imageUrl = question.photo;
				WXMediaMessage mediaMessage = new WXMediaMessage();
				mediaMessage.mediaObject = imageObject;
				mediaMessage.description = getSummary(contentType);

				new ImageSaver(getContext(), new ImageShareCallback(this, mediaMessage, imageObject, isSpace),
						 new ForwardErrorIgnorer(this)).load(question.photo);
			} else {
				music.musicDataUrl = question.voice;
				msg.description = question.nickname;
				sendWeixinWithImage(music, msg, question.photo, isSpace);
			}
		} else if (contentType == 70) {
			String params = Base64.encodeToString(("type=70&accountid=" + question.accountId).getBytes(), Base64.DEFAULT);
			if (com.zenvivel.venus.AppConfig.musicSource == 0) {
				music.musicDataUrl = question.voice;
			} else {
				music.musicDataUrl = com.zenvivel.venus.AppConfig.weixinFidUrl + question.forumId + "&type=" + params;
			}
			music.musicUrl = com.zenvivel.venus.AppConfig.forwardUrl + question.questionId + "&type=" + params;
			msg.title = question.nickname;
			sendWeixinWithImage(music, msg, question.avatar, isSpace);
		} else if (contentType == 30) {
			// Types 30, 40 and 28 always use the raw voice URL and ignore musicSource.
			music.musicDataUrl = question.voice;
			msg.title = question.nickname;
			String donateShare = "http://love.site.example/web/donate/share?id=" + question.questionId;
			music.musicUrl = donateShare;
			sendWeixinWithImage(music, msg, question.avatar, isSpace);
		} else if (contentType == 40) {
			music.musicDataUrl = question.voice;
			msg.title = question.nickname;
			String donateShare = "http://love.site.example/web/donate/home";
			music.musicUrl = donateShare;
			sendWeixinWithImage(music, msg, question.avatar, isSpace);
		} else if (contentType == 28) { // 邀请码
			music.musicDataUrl = question.voice;
			msg.title = question.nickname;
			music.musicUrl = "http://www.site.example/";

			sendWeixinWithImage(music, msg, question.avatar, isSpace);
		} else if (contentType == 21) {
			String params = Base64.encodeToString(
					("type=" + contentType + "&accountid=" + question.accountId).getBytes(),
					Base64.DEFAULT);
			if (com.zenvivel.venus.AppConfig.musicSource == 0) {
				music.musicDataUrl = question.voice;
			} else {
				music.musicDataUrl = com.zenvivel.venus.AppConfig.weixinFidUrl + question.forumId + "&type=" + params;
			}
			music.musicUrl = com.zenvivel.venus.AppConfig.forwardUrl + question.questionId + "&type=" + params;
			msg.title = question.nickname;
			sendWeixinWithImage(music, msg, question.avatar, isSpace);
		} else if (contentType == 26) {
			String params = Base64.encodeToString(
					("type=" + contentType + "&voicetype=1&accountid=" + question.accountId).getBytes(), Base64.DEFAULT);
			String url = com.zenvivel.venus.AppConfig.forwardUrl + question.questionId + "&type=" + params;
			// The literal 1 is appended as text; questionId 42 gives weixinBtUrl + "1&bid=42".
			music.musicDataUrl = com.zenvivel.venus.AppConfig.weixinBtUrl + 1 + "&bid=" + question.questionId;
			music.musicUrl = url;

			msg.title = question.nickname;
			sendWeixinWithImage(music, msg, question.avatar, isSpace);
		} 
	}

	/**
	 * Ids come from the first set object in the order question, comment, topicComment, gComment,
	 * so question wins when several are set. In this fragment only shareToWeixin calls this, with
	 * "WEIXIN".
	 */
	void forwardMessage(String platform) {
		ApiAsyncTask<MessagesForwardmessage> task = new ForwardCallback(this, this);
		MessagesForwardmessage.Input input = new MessagesForwardmessage.Input();
		input.setPlatformlist(platform);
		if (question != null) {
			input.setQuestionid(question.questionId);
			input.setQuestiontype(question.questionType);
			input.setVoicetype(question.voiceType);
		} else if (comment != null) {
			input.setQuestionid(comment.questionid);
			input.setQuestiontype(questionType);
			input.setVoicetype(3);
			input.setCommentid(comment.id_);
		} else if (topicComment != null) {
			input.setQuestionid(topicComment.questionid);
			input.setQuestiontype(questionType);
			input.setVoicetype(3);
			input.setCommentid(topicComment.id_);
		} else if (gComment != null) {
			input.setQuestionid(gComment.questionid);
			input.setQuestiontype(questionType);
			input.setVoicetype(3);
			input.setCommentid(gComment.id_);
		}
		if (questionText != null) {
			input.setMessage(questionText);
		} else if (question != null) {
			// This summary is keyed by question.questionType, not contentType; a question with
			// questionType 70 shared as type 1 draws from the voice sign pool.
			input.setMessage(getSummary(question.questionType));
		} else {
			input.setMessage(getSummary(contentType));
		}
		// Reads question.shareType, so type 10001 needs question set.
		if(contentType == 10001){
			input.setSharetype(question.shareType);
		}
		task.request("messages/forwardmessage", input);
	}

	/**
	 * A null url means no thumbnail load and no send. Otherwise the message, music object and
	 * isSpace go to MusicShareCallback, which runs once ImageSaver has loaded the image.
	 */
	public void sendWeixinWithImage(WXMusicObject music, WXMediaMessage msg, String url, boolean isSpace) {
		if (url != null) {
			new ImageSaver(getContext()
					, new MusicShareCallback(this, msg, music, isSpace)
					, new ShareErrorIgnorer(this)).load(url);
		}
	}

	/**
	 * Returns prefix followed by the current millisecond count, or the count alone when prefix is
	 * null. For example, "a" gives "a" + the millis digits.
	 */
	String appendTimestamp(String prefix) {
		String result = String.valueOf(System.currentTimeMillis());
		if (prefix != null) {
			// The clock is read again here, so a prefixed result carries the second reading, not
			// the value first assigned.
			result = prefix + System.currentTimeMillis();
		}
		return result;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Once shareToQq has run, tencent is non-null and every result outside the bind request
		// codes 11 to 14 goes to it.
		if (tencent != null && (requestCode < 11 || requestCode > 14)) {
			tencent.a(resultCode, requestCode, data);
		} else if (requestCode == 11 || requestCode == 12
				|| requestCode == 13 || requestCode == 14) {
			// Any code other than RESULT_OK, a null intent, or a "return" value other than 1
			// (missing counts as 0) ends the flow with nothing recorded.
			if (resultCode == Activity.RESULT_OK && data != null) {
				int success_return = data.getIntExtra("return", 0);
				if (success_return == 1) {
					// The result intent must carry "platform"; each comparison reads it again.
					if (data.getStringExtra("platform").equals("WEIBO")) {
						getVenusApplication().getUserSession().platformBindings.weiboBound = true;
					} else if (data.getStringExtra("platform").equals("T_QQ")) {
						getVenusApplication().getUserSession().platformBindings.tQqBound = true;
					} else if (data.getStringExtra("platform").equals("QQ")) {
						getVenusApplication().getUserSession().platformBindings.qqBound = true;
					} else if (data.getStringExtra("platform").equals("RENREN")) {
						getVenusApplication().getUserSession().platformBindings.renrenBound = true;
					}

					// Shares again with the same request code, now taking the bound path that
					// starts SharePlatformActivity.
					shareToPlatform(data.getStringExtra("platform"), true, requestCode);

				}
			}
		}
	}

	/**
	 * Picks a random stored text for the type, then fills its %s placeholders. The pool size is
	 * read from "<prefix>size" and the text from prefix + index; with size 3, x is 0, 1 or 2,
	 * giving keys such as "myquestion1". With size 0, x is 0, and a missing key yields "".
	 */
	String getSummary(int contentType) {
		int presetAnswersLength = 0;
		String prefix = "";
		if (contentType == 60 || contentType == 6) {
			// accountId is whatever the last content setter copied, so the share owner, not the
			// viewer, decides between the "my" and "other" pools.
			if (accountId == userSession.accountId) {
				presetAnswersLength = shareInfoPrefs.getInt("mypicturesize", 0);
				prefix = "mypicture";
			} else {
				presetAnswersLength = shareInfoPrefs.getInt("otherpicturesize", 0);
				prefix = "otherpicture";
			}
		} else if (contentType == 70) {
			if (accountId == userSession.accountId) {
				presetAnswersLength = shareInfoPrefs.getInt("myvoicesignsize", 0);
				prefix = "myvoicesign";
			} else {
				presetAnswersLength = shareInfoPrefs.getInt("othervoicesignsize", 0);
				prefix = "othervoicesign";
			}
		} else if (contentType == 40) {
			String donateShare = questionText;
		} else if (contentType == 30) {
			String donateShare = questionText;
		} else if (contentType == 21) {
			if (accountId == userSession.accountId) {
				presetAnswersLength = shareInfoPrefs.getInt("myfmtopicsize", 0);
				prefix = "myfmtopic";
			} else {
				presetAnswersLength = shareInfoPrefs.getInt("otherfmtopicsize", 0);
				prefix = "otherfmtopic";
			}
		} else if (contentType == 28) {
			presetAnswersLength = shareInfoPrefs.getInt("invitecodesize", 0);
			prefix = "invitecode";
		} else if (contentType == 25) {
			if (accountId == userSession.accountId) {
				presetAnswersLength = shareInfoPrefs.getInt("myradiosize", 0);
				prefix = "myradio";
			} else {
				presetAnswersLength = shareInfoPrefs.getInt("otherradiosize", 0);
				prefix = "otherradio";
			}
		}else if (contentType == 26) {
			presetAnswersLength = shareInfoPrefs.getInt("communesize", 0);
			prefix = "commune";
		} else {
			if (accountId == userSession.accountId) {
				presetAnswersLength = shareInfoPrefs.getInt("myquestionsize", 0);
				prefix = "myquestion";
			} else {
				presetAnswersLength = shareInfoPrefs.getInt("otherquestionsize", 0);
				prefix = "otherquestion";
			}
		}

		// Math.random() is below 1, so the truncated product stays below presetAnswersLength.
		int x = (int) (Math.random() * presetAnswersLength);

		String result = shareInfoPrefs.getString(prefix + x, "");
		// Type 21 fills the first %s with questionText, inserted literally and empty when absent,
		// and every later %s with question.nickname, which must be non-null.
		if (contentType == 21) {
			result = result.replaceFirst("%s", java.util.regex.Matcher.quoteReplacement(questionText == null ? "" : questionText))
					.replace("%s", question.nickname);
		} else {
			// For the other types every %s is replaced only when questionText exists and a text
			// was found; otherwise placeholders stay in the text.
			if (questionText != null && result.length() > 0) {
				result = result.replace("%s", questionText);
			}
		}

		return result;
	}

	public void setWxApi(com.tencent.mm.sdk.openapi.IWXAPI wxApi) {
		this.wxApi = wxApi;
	}

	/**
	 * comment and its sentby must be non-null; this overwrites accountId set by an earlier content
	 * setter.
	 */
	public void setComment(CommentsGetcommentlistDataComments comment) {
		this.comment = comment;
		accountId = comment.sentby.accountid;
	}

	public void setTopicComment(TopiccommentsGetcommentlistDataComments topicComment) {
		this.topicComment = topicComment;
		accountId = topicComment.sentby.accountid;
	}

	/**
	 * Stores the fallback id that shareToPlatform uses when gComment.questionid is not positive;
	 * gComment.sentby must be non-null.
	 */
	public void setGComment(Common$Gcomment gComment, int fallbackQuestionId) {
		this.fallbackQuestionId = fallbackQuestionId;
		this.gComment = gComment;
		accountId = this.gComment.sentby.accountid;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	/**
	 * question must be non-null; its accountId replaces any earlier value.
	 */
	public void setQuestion(VoiceMessageData question) {
		this.question = question;
		accountId = question.accountId;
	}

	public void setQuestionText(String questionText) {
		this.questionText = questionText;
	}

	public void setExtraFrom(int extraFrom) {
		this.extraFrom = extraFrom;
	}

	/**
	 * Only forwardMessage reads this value, and only for comment-based shares.
	 */
	public void setQuestionType(int questionType) {
		this.questionType = questionType;
	}

	// The names base/WebViewFragment shares a web page with.
	public void setShareMode(int contentType) {
		setContentType(contentType);
	}

	public void setShareMessage(String questionText) {
		setQuestionText(questionText);
	}

	public void setShareData(VoiceMessageData question) {
		setQuestion(question);
	}

	// The names channelv2/TopicContentActivity shares a channel program with (added by channels).
	public void setShareType(int contentType) {
		setContentType(contentType);
	}

	/**
	 * Another alias: the title given here becomes questionText, the summary and message text.
	 */
	public void setTitle(String questionText) {
		setQuestionText(questionText);
	}

	/** The longest share text; kept for the text box. */
	public int maxLength;

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	/**
	 * Builds a question that holds only id, voice, voice time, record id and account id; nickname,
	 * avatar and photo keep VoiceMessageData defaults, so types that read them get those defaults.
	 * Going through setQuestion also updates accountId.
	 */
	public void setShareData(com.zenvivel.venus.widget.ShareData data) {
		VoiceMessageData question = new VoiceMessageData();
		question.questionId = data.topicId;
		question.voice = data.voiceUrl;
		question.voiceTime = data.voiceTime;
		question.recordId = data.voiceId;
		question.accountId = data.hostAccountId;
		setQuestion(question);
	}
}
