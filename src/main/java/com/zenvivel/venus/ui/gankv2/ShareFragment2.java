/*
 * Shows a bottom share sheet and sends one shared item (a question, a comment or another item
 * selected by shareType) to WeChat, QQ, a bound third-party platform or an in-app share endpoint.
 * A caller first fills the fragment through the setters: the item, shareType, an optional message
 * and fromSource. initContent then builds the sheet, and onClick sends each choice to shareToQQ,
 * shareToWeixin, shareToPlatform or shareInApp. Each of these branches on shareType to build a
 * link or intent extras from whichever item field matches. When a platform is not yet bound, a
 * login activity runs first, and onActivityResult marks the binding and resumes the share.
 */
package com.zenvivel.venus.ui.gankv2;

import java.util.regex.Matcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.android.lib.net.ImageSaver;
import com.zenvivel.venus.R;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.CommentsGetcommentlist.CommentsGetcommentlistDataComments;
import com.zenvivel.venus.model.Common$Hcomment;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.MessagesForwardmessage;
import com.zenvivel.venus.model.MessagesShareinapp;
import com.zenvivel.venus.model.TopiccommentsGetcommentlist.TopiccommentsGetcommentlistDataComments;
import com.zenvivel.venus.ui.login.ThirdLoginActivity;
import com.zenvivel.venus.ui.usercenter.SharePlatformActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.ToastUtil;
import com.zenvivel.venus.widget.VoiceMessageData;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXMusicObject;
import com.tencent.tauth.Tencent;

/**
 * The setters must run before initContent and before any click. Every share path reads shareType
 * and the item fields directly, and no share method resets them between clicks.
 */
public class ShareFragment2 extends BaseFragment implements OnClickListener {
	/**
	 * Row inside the sheet that is shown only when the question allows sharing inside the app.
	 */
	private LinearLayout insideLayout;
	Dialog shareDialog;
	/**
	 * Created in initContent and replaced by setWxApi, so whichever assignment runs last is the
	 * one the WX share paths use.
	 */
	IWXAPI wxApi;
	/**
	 * Stays null until the first QQ share, and onActivityResult uses that null check to decide
	 * whether to hand results to it.
	 */
	private Tencent tencentApi = null;
	private CommentsGetcommentlistDataComments commentData;
	private int questionType;
	private TopiccommentsGetcommentlistDataComments topicComment;
	/**
	 * Used for shareType 7, where it takes priority over question in the QQ, WX and forward paths.
	 */
	private Common$Hcomment hComment;
	/**
	 * Fallback question id for the hComment intent when hComment.questionid is not positive.
	 */
	private int commentIndex;
	VoiceMessageData question;
	/**
	 * Selects the branch in every share method. Values handled here are 1, 2, 3, 6, 7, 21, 25, 26,
	 * 28, 30, 40, 60 and 70, and any other value leaves the QQ bundle and the platform intent
	 * without item fields.
	 */
	int shareType;
	/**
	 * Passed through unchanged as the "extra_from" extra of the platform share intent.
	 */
	private int fromSource = 0;
	private Dialog weixinDialog;
	/**
	 * When true, initContent builds the sheet but does not show it.
	 */
	private boolean skipShow = false;
	/**
	 * The "shareinfo" preferences that hold the numbered share-text templates read by
	 * getShareText.
	 */
	private SharedPreferences prefs = null;
	/**
	 * Optional text. It fills the "%s" slots in share templates and is sent as the summary for
	 * types 30 and 40.
	 */
	private String message;
	/**
	 * Owner account of the shared item, overwritten by whichever item setter ran last.
	 * getShareText compares it with the current user to choose "my" or "other" templates.
	 */
	private int accountId;

	/**
	 * Returns a bare translucent FrameLayout. The visible share UI lives in dialogs built later in
	 * initContent, not in this view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = new FrameLayout(getActivity());
		rootView.setBackgroundResource(R.drawable.translucent_background);
		return rootView;
	}

	/**
	 * Builds the share sheet and wires every platform row to onClick. The WX API and the
	 * preferences are set up first, because the click handlers and getShareText need them.
	 */
	@Override
	protected void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(getActivity(),
				"YOUR_WX_APP_ID");
		prefs = getActivity().getSharedPreferences("shareinfo",
				Context.MODE_PRIVATE);
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// The layout is inflated with no parent because it becomes the dialog's content view, not
		// a child of rootView.
		View contentView = inflater.inflate(R.layout.shareitem, null);
		contentView.findViewById(R.id.share_weixin_layout).setOnClickListener(this);
		contentView.findViewById(R.id.share_sina_layout).setOnClickListener(this);
		contentView.findViewById(R.id.share_tencent_layout)
				.setOnClickListener(this);
		contentView.findViewById(R.id.share_qzone_layout).setOnClickListener(this);
		contentView.findViewById(R.id.share_renren_layout).setOnClickListener(this);
		contentView.findViewById(R.id.share_qq_layout).setOnClickListener(this);
		insideLayout = (LinearLayout) contentView.findViewById(R.id.share_inside_layout);

		contentView.findViewById(R.id.share_wod_layout).setOnClickListener(this);

		// The dialog is kept in the field so that onClick, sendQQShare and shareToPlatform can
		// dismiss it later.
		Dialog shareDialog = new Dialog(getActivity(),
				R.style.showdialog);
		shareDialog.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
		this.shareDialog = shareDialog;
		// Tapping outside the sheet dismisses it.
		shareDialog.setCanceledOnTouchOutside(true);
		// The width is set to the full screen width, and together with the BOTTOM gravity below
		// this turns the dialog into a sheet along the bottom edge.
		shareDialog.setContentView(contentView, new LayoutParams(
				getResources().getDisplayMetrics().widthPixels,
				LayoutParams.WRAP_CONTENT));
		shareDialog.getWindow().setGravity(Gravity.BOTTOM);
		if (!skipShow) {
			shareDialog.show();
		}

		// With no question set, the inside-share row keeps its layout-defined visibility.
		if (question != null) {
			insideLayout.setVisibility(question.insideShare ? View.VISIBLE
					: View.GONE);
		}
	}

	/**
	 * Dispatches a click from either dialog. The main sheet leads to WX, QQ, the four bound
	 * platforms or in-app sharing. The second WX dialog picks the timeline share (isSpace true),
	 * the chat share (isSpace false) or closes.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_weixin_layout:
			// The main sheet is closed before the WX choice dialog opens, so only one dialog is on
			// screen.
			shareDialog.dismiss();
			View weixinView = LayoutInflater.from(getActivity()).inflate(
					R.layout.share_weixin, null);
			Dialog weixinDialog = new Dialog(getActivity(),
					R.style.showdialog);
			this.weixinDialog = weixinDialog;
			// Unlike the main sheet, this dialog ignores outside taps, so it closes only through
			// one of its three buttons.
			weixinDialog.setCanceledOnTouchOutside(false);
			weixinDialog.setContentView(weixinView, new LayoutParams(
					getResources().getDisplayMetrics().widthPixels,
					LayoutParams.WRAP_CONTENT));
			weixinDialog.getWindow().setGravity(Gravity.BOTTOM);
			weixinDialog.show();
			// Listeners are attached after show(), on views of the dialog's content, so they route
			// back into this same onClick.
			weixinView.findViewById(R.id.weixin_py).setOnClickListener(this);
			weixinView.findViewById(R.id.weixin_pyq).setOnClickListener(this);
			weixinView.findViewById(R.id.weixin_btn).setOnClickListener(this);
			break;
		case R.id.share_renren_layout:
			// The request codes 11 to 14 passed here (WEIBO 11, T_QQ 12, QQ 13, RENREN 14) are the
			// same codes onActivityResult checks to resume a share after login.
			shareToPlatform("RENREN", getVenusApplication().getUserSession().platformBindings.renrenBound, 14);
			break;
		case R.id.share_sina_layout:
			shareToPlatform("WEIBO", getVenusApplication().getUserSession().platformBindings.weiboBound, 11);
			break;
		case R.id.share_qzone_layout:
			shareToPlatform("QQ", getVenusApplication().getUserSession().platformBindings.qqBound, 13);
			break;
		case R.id.share_tencent_layout:
			shareToPlatform("T_QQ", getVenusApplication().getUserSession().platformBindings.tQqBound, 12);
			break;
		case R.id.weixin_pyq:
			if (this.weixinDialog != null && this.weixinDialog.isShowing())
				this.weixinDialog.dismiss();
			// When a() returns false, a toast is shown and the click ends with no share.
			if (!wxApi.a()) {
				ToastUtil.show(getActivity(), "请安装微信！");
				return;
			}
			// 微信朋友圈
			if (wxApi.b() >= 0x21020001) {
				// The timeline share runs only when b() is at least the constant. Otherwise a
				// toast is shown and nothing is sent.
				shareToWeixin(true);
			} else {
				ToastUtil.show(getActivity(),
						"微信版本过低，请升级微信!");
			}
			break;
		case R.id.weixin_py:
			if (this.weixinDialog != null && this.weixinDialog.isShowing())
				this.weixinDialog.dismiss();
			if (!wxApi.a()) {
				ToastUtil.show(getActivity(), "请安装微信！");
				return;
			}

			// The chat share has no version check, unlike the timeline branch above.
			shareToWeixin(false);
			break;
		case R.id.share_qq_layout:
			// Any exception from building or sending the QQ share is only printed, so a failed QQ
			// share leaves the fragment as it was.
			try {
				shareToQQ();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.weixin_btn:
			// Dereferences the field directly. The button exists only in that dialog, so the field
			// was set when the dialog was built.
			this.weixinDialog.dismiss();
			break;
		case R.id.share_wod_layout:
			shareInApp();
			break;
		default:
			break;
		}
	}

	/**
	 * Fills a Bundle with "title", "imageUrl", "targetUrl", "summary", "site" and "appName" for
	 * the current item, then hands it to sendQQShare. In most branches targetUrl is
	 * AppConfig.forwardUrl + item id + "&type=" + a Base64 query string. For example, shareType 2
	 * with accountid 5 and comment id 9 encodes "type=1&voicetype=3&accountid=5&commentid=9".
	 */
	private void shareToQQ() {
		// A new Tencent instance is created on every QQ share and kept in the field, so
		// onActivityResult forwards later results to it.
		tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID",
				getActivity());
		Bundle bundle = new Bundle();
		if (shareType == 1) {
			String shareTypeValue = Base64
					.encodeToString(("type=" + question.questionType + "&voicetype="
							+ question.voiceType + "&accountid=" + question.accountId)
							.getBytes(), Base64.DEFAULT);
			String string = AppConfig.forwardUrl + question.questionId
					+ "&type=" + shareTypeValue;
			if (question != null) {
				bundle.putString("title", question.nickname);
				bundle.putString("imageUrl",
						question.avatar);
				bundle.putString("targetUrl", string);
			}

		} else if (shareType == 3) {
			// Topic comments encode type 2 with voicetype 3, and comment lists (shareType 2)
			// encode type 1. The two are told apart only by this number.
			String shareTypeValue = Base64.encodeToString(("type=2&voicetype=3&accountid="
					+ topicComment.sentby.accountid + "&commentid=" + topicComment.id_)
					.getBytes(), Base64.DEFAULT);
			String string = AppConfig.forwardUrl + topicComment.questionid
					+ "&type=" + shareTypeValue;
			bundle.putString("title", topicComment.sentby.nickname);
			bundle.putString("imageUrl",
					topicComment.sentby.avatar);
			bundle.putString("targetUrl", string);
		} else if (shareType == 7) {
			// For type 7 the hComment wins when both hComment and question are set. The question
			// branch encodes no voicetype.
			if (hComment != null) {
				String shareTypeValue = Base64.encodeToString(("type=2&voicetype=3&accountid="
						+ hComment.sentby.accountid + "&commentid=" + hComment.id_).getBytes(),
						Base64.DEFAULT);
				String string = AppConfig.forwardUrl
						+ hComment.questionid + "&type="
						+ shareTypeValue;
				bundle.putString("title", hComment.sentby.nickname);
				bundle.putString("imageUrl", hComment.sentby.avatar);
				bundle.putString("targetUrl", string);
			} else if (question != null) {
				// If neither hComment nor question is set, the bundle gets no title, image or
				// link.
				String shareTypeValue = Base64
						.encodeToString(("type=2&accountid=" + question.accountId).getBytes(),
								Base64.DEFAULT);
				String string = AppConfig.forwardUrl
						+ question.questionId
						+ "&type=" + shareTypeValue;
				bundle.putString("title", question.nickname);
				bundle.putString("imageUrl", question.avatar);
				bundle.putString("targetUrl", string);
			}
		} else if (shareType == 2) {
			String shareTypeValue = Base64.encodeToString(("type=1&voicetype=3&accountid="
					+ commentData.sentby.accountid + "&commentid=" + commentData.id_).getBytes(),
					Base64.DEFAULT);
			String string = AppConfig.forwardUrl
					+ commentData.questionid + "&type="
					+ shareTypeValue;
			bundle.putString("title", commentData.sentby.nickname);
			bundle.putString("imageUrl", commentData.sentby.avatar);
			bundle.putString("targetUrl", string);
		} else if (shareType == 21) {
			String shareTypeValue = Base64.encodeToString(
					("type=" + 21 + "&accountid=" + question.accountId).getBytes(), Base64.DEFAULT);
			String string = AppConfig.forwardUrl + question.questionId
					+ "&type=" + shareTypeValue;
			bundle.putString("title", question.nickname);
			bundle.putString("imageUrl", question.avatar);
			bundle.putString("targetUrl", string);
		} else if (shareType == 60 || shareType == 6) {
			// Types 60 and 6 encode shareType itself and use question.photo as the image, where
			// the other question branches use question.avatar.
			String shareTypeValue = Base64.encodeToString(
					("type=" + shareType + "&accountid=" + question.accountId).getBytes(),
					Base64.DEFAULT);
			String string = AppConfig.forwardUrl + question.questionId
					+ "&type=" + shareTypeValue;
			bundle.putString("title", question.nickname);
			bundle.putString("imageUrl", question.photo);
			bundle.putString("targetUrl", string);
		} else if (shareType == 70) {
			String shareTypeValue = Base64
					.encodeToString(("type=" + 70 + "&accountid=" + question.accountId).getBytes(),
							Base64.DEFAULT);
			String string = AppConfig.forwardUrl
					+ question.questionId + "&type="
					+ shareTypeValue;
			bundle.putString("title", question.nickname);
			bundle.putString("imageUrl", question.avatar);
			bundle.putString("targetUrl", string);
		} else if (shareType == 25) {
			String shareTypeValue = Base64.encodeToString(("type=" + 25 + "&accountid="
					+ question.accountId).getBytes(), Base64.DEFAULT);
			String string = AppConfig.forwardUrl
					+ question.questionId + "&type="
					+ shareTypeValue;
			bundle.putString("title", question.nickname);
			bundle.putString("imageUrl", question.avatar);
			bundle.putString("targetUrl", string);
		} else if (shareType == 30) {
			String shareTypeValue = Base64.encodeToString(("type=" + 30 + "&accountid="
					+ question.accountId).getBytes(), Base64.DEFAULT);
			String string = AppConfig.forwardUrl
					+ question.questionId + "&type="
					+ shareTypeValue;
			bundle.putString("title", question.nickname);
			bundle.putString("imageUrl", question.avatar);
			// For type 30 the encoded forward link is built but targetUrl is a fixed donate link
			// carrying only the question id, so the share opens that page.
			String url = "http://love.portal.example/web/donate/share?id="
					+ question.questionId;
			bundle.putString("targetUrl", url);
		} else if (shareType == 40) {
			String shareTypeValue = Base64.encodeToString(("type=" + 40 + "&accountid="
					+ question.accountId).getBytes(), Base64.DEFAULT);
			String string = AppConfig.forwardUrl
					+ question.questionId + "&type="
					+ shareTypeValue;
			bundle.putString("title", question.nickname);
			bundle.putString("imageUrl", question.avatar);
			String url = "http://love.portal.example/web/donate/home";
			bundle.putString("targetUrl", url);
		} else if (shareType == 28) {
			// Type 28 puts no item id in the link. It always shares the fixed site address.
			bundle.putString("title", question.nickname);
			bundle.putString("imageUrl", question.avatar);
			String url = "http://www.portal.example/";
			bundle.putString("targetUrl", url);
		} else if (shareType == 26) {
			String shareTypeValue = Base64.encodeToString(
					("type=" + shareType + "&accountid="
							+ question.accountId).getBytes(), Base64.DEFAULT);
			String string = AppConfig.forwardUrl
					+ question.questionId + "&type="
					+ shareTypeValue;
			bundle.putString("title", question.nickname);
			bundle.putString("imageUrl", question.avatar);
			bundle.putString("targetUrl", string);
		}

		// Types 40 and 30 send the caller's message as the summary as it is. Every other type
		// draws a random template through getShareText.
		if (shareType == 40 || shareType == 30) {
			bundle.putString("summary", message);
		} else {
			bundle.putString("summary", getShareText(shareType));
		}

		bundle.putString("site", "");
		bundle.putString("appName", "抬杠");
		sendQQShare(bundle);
	}

	private void sendQQShare(Bundle bundle) {
		// Passes the bundle and a QqLoginListenerB bound to this fragment to the Tencent
		// instance's a(). The listener receives the outcome.
		tencentApi.a(getActivity(), bundle, new QqLoginListenerB(this));
		// The sheet is dismissed after the call, so it closes even though the share result arrives
		// later.
		shareDialog.dismiss();
	}

	/**
	 * Shares to one of the login-bound platforms. When state is false the platform is not bound
	 * yet, so the login activity starts instead and onActivityResult calls back here with state
	 * true once binding succeeds. When state is true, SharePlatformActivity gets the platform name
	 * plus item extras chosen by shareType.
	 */
	public void shareToPlatform(String platform, boolean state, int reqestCode) {
		Intent intent = new Intent(VenusApplication.getInstance(),
				ThirdLoginActivity.class);
		if (!state) {
			intent.putExtra("status", 1);
			intent.putExtra("openName", platform);

			// The request code chosen in onClick comes back in onActivityResult and selects the
			// branch that resumes the share.
			startActivityForResult(intent, reqestCode);
		} else {
			// The sheet may already be gone when this runs from onActivityResult, so it is checked
			// before dismissing.
			if (shareDialog.isShowing()) {
				shareDialog.dismiss();
			}

			Intent shareIntent = new Intent(getActivity(),
					SharePlatformActivity.class);
			shareIntent.putExtra("platform", platform);
			// The "accountid" extra is always the accountId field, which the last setter call
			// fixed, not an id read from the item in each branch.
			if (shareType == 1) {
				if (question != null) {
					shareIntent.putExtra("question_type",
							question.questionType);
					shareIntent.putExtra("voice_type", question.voiceType);
					shareIntent.putExtra("question_id", question.questionId);
					shareIntent.putExtra("photo", question.photo);
					shareIntent.putExtra("accountid", accountId);
				}
			} else if (shareType == 3 || shareType == 7) {

				// For types 3 and 7 a topic comment takes priority. The question is used next only
				// when the type is 3, or when no hComment is set. Only then does hComment supply
				// the extras.
				if (topicComment != null) {
					shareIntent.putExtra("question_type", 2);
					shareIntent.putExtra("voice_type", 3);
					shareIntent.putExtra("question_id", topicComment.questionid);
					shareIntent.putExtra("comment_id", topicComment.id_);
					shareIntent.putExtra("photo", topicComment.photo);
					shareIntent.putExtra("accountid", accountId);
				} else if (question != null && (shareType != 7 || hComment == null)) {
					shareIntent.putExtra("question_type", question.questionType);
					shareIntent.putExtra("voice_type", question.voiceType);
					shareIntent.putExtra("question_id", question.questionId);
					shareIntent.putExtra("photo", question.photo);
					shareIntent.putExtra("accountid", accountId);
				} else if (hComment != null) {
					shareIntent.putExtra("question_type", 2);
					shareIntent.putExtra("voice_type", 3);
					// A non-positive questionid falls back to commentIndex. For example,
					// questionid 0 with commentIndex 4 sends question_id 4.
					shareIntent.putExtra("question_id", hComment.questionid > 0 ? hComment.questionid
							: commentIndex);
					shareIntent.putExtra("comment_id", hComment.id_);
					shareIntent.putExtra("photo", hComment.photo);
					shareIntent.putExtra("accountid", accountId);
				}
			} else if (shareType == 2) {
				// Comment-list shares use question_type 1 and voice_type 3, matching the
				// "type=1&voicetype=3" link built for QQ and WX.
				shareIntent.putExtra("question_type", 1);
				shareIntent.putExtra("voice_type", 3);
				shareIntent.putExtra("question_id", commentData.questionid);
				shareIntent.putExtra("comment_id", commentData.id_);
				shareIntent.putExtra("photo", commentData.photo);
				shareIntent.putExtra("accountid", accountId);
			} else if (shareType == 25) {
				shareIntent.putExtra("question_type", 25);
				shareIntent.putExtra("voice_type", 1);
				shareIntent.putExtra("question_id", question.questionId);
				shareIntent.putExtra("photo", question.photo);
				shareIntent.putExtra("accountid", accountId);
			} else if (shareType == 21) {
				// Type 21 is the only branch that also sends "nickname" and uses question.recordId
				// as the comment id.
				shareIntent.putExtra("question_type", 21);
				shareIntent.putExtra("voice_type", 3);
				shareIntent.putExtra("question_id", question.questionId);
				shareIntent.putExtra("comment_id", question.recordId);
				shareIntent.putExtra("photo", question.photo);
				shareIntent.putExtra("accountid", accountId);
				shareIntent.putExtra("nickname", question.nickname);
			} else if (shareType == 60 || shareType == 6) {
				shareIntent.putExtra("photo", question.photo);
				shareIntent.putExtra("question_type", shareType);
				shareIntent.putExtra("voice_type", 3);
				shareIntent.putExtra("question_id", question.questionId);
				shareIntent.putExtra("accountid", accountId);
			} else if (shareType == 70) {
				shareIntent.putExtra("question_type", 70);
				shareIntent.putExtra("question_id", question.questionId);
				shareIntent.putExtra("accountid", accountId);
			} else if (shareType == 30) {
				// Types 30, 40 and 28 send reduced extras. Type 40 sends only its type, and the
				// caller's message still follows in "question".
				shareIntent.putExtra("question_id", question.questionId);
				shareIntent.putExtra("question_type", 30);
			} else if (shareType == 40) {
				shareIntent.putExtra("question_type", 40);
			} else if (shareType == 28) {
				shareIntent.putExtra("question_type", 28);
				shareIntent.putExtra("accountid", accountId);
			} else if (shareType == 26) {
				shareIntent.putExtra("photo", question.photo);
				shareIntent.putExtra("question_type", shareType);
				shareIntent.putExtra("voice_type", question.voiceType);
				shareIntent.putExtra("question_id", question.questionId);
				shareIntent.putExtra("accountid", accountId);
			}
			// These two extras are added for every shareType, including ones that matched no
			// branch above.
			shareIntent.putExtra("extra_from", fromSource);
			shareIntent.putExtra("question", message);
			getActivity().startActivity(shareIntent);
		}
	}

	private void shareInApp() {
		// The ShareInAppCallbackB gets this fragment and handles the response of the
		// "messages/shareinapp" request.
		ApiAsyncTask<MessagesShareinapp> shareInAppApiAsyncTask = new ShareInAppCallbackB(this, this);
		MessagesShareinapp.Input input = new MessagesShareinapp.Input();
		// Needs question to be set, since its resource type and id are the only request inputs.
		input.setResourcetype(question.resourceType);
		input.setRid(question.resourceId);
		shareInAppApiAsyncTask.request("messages/shareinapp", input);
	}

	/**
	 * Records the forward on the server, then builds a WX music message for the current item.
	 * musicDataUrl is either the raw voice URL (when AppConfig.musicSource is 0) or the fid link,
	 * and musicUrl is the forward link. The message goes to loadImageAndShare to fetch a
	 * thumbnail. isSpace passes through to the image callbacks unchanged.
	 */
	public void shareToWeixin(boolean isSpace) {
		// The forward record is requested before the thumbnail loads. It is posted even if the
		// image load later fails.
		forwardMessage("WEIXIN");
		WXMusicObject music = new WXMusicObject();
		WXMediaMessage msg = new WXMediaMessage();
		if (shareType == 1) {
			if (question != null) {
				String shareTypeValue = Base64.encodeToString(("type="
						+ question.questionType + "&voicetype=" + question.voiceType
						+ "&accountid=" + question.accountId).getBytes(), Base64.DEFAULT);
				String weixinFidUrl = AppConfig.weixinFidUrl
						+ question.forumId + "&type=" + shareTypeValue;
				// The same musicSource switch recurs in most branches below. The fid link is
				// AppConfig.weixinFidUrl + the forum or fid value + "&type=" + the same Base64
				// query used for musicUrl.
				if (AppConfig.musicSource == 0) {
					music.musicDataUrl = question.voice;
				} else {
					music.musicDataUrl = weixinFidUrl;
				}
				music.musicUrl = AppConfig.forwardUrl
						+ question.questionId + "&type="
						+ shareTypeValue;
				msg.title = question.nickname;
				loadImageAndShare(music, msg, question.avatar, isSpace);

			}
		} else if (shareType == 3) {
			String shareTypeValue = Base64.encodeToString(("type=2&voicetype=3&accountid="
					+ topicComment.sentby.accountid + "&commentid=" + topicComment.id_)
					.getBytes(), Base64.DEFAULT);
			String weixinFidUrl = AppConfig.weixinFidUrl + topicComment.fid
					+ "&type=" + shareTypeValue;
			if (AppConfig.musicSource == 0) {
				music.musicDataUrl = topicComment.voice;
			} else {
				music.musicDataUrl = weixinFidUrl;
			}
			music.musicUrl = AppConfig.forwardUrl + topicComment.questionid
					+ "&type=" + shareTypeValue;
			msg.title = topicComment.sentby.nickname;
			loadImageAndShare(music, msg, topicComment.sentby.avatar, isSpace);

		} else if (shareType == 7) {
			if (hComment != null) {
				String shareTypeValue = Base64.encodeToString(("type=2&voicetype=3&accountid="
						+ hComment.sentby.accountid + "&commentid=" + hComment.id_).getBytes(),
						Base64.DEFAULT);
				String weixinFidUrl = AppConfig.weixinFidUrl + hComment.fid
						+ "&type=" + shareTypeValue;
				if (AppConfig.musicSource == 0) {
					music.musicDataUrl = hComment.voice;
				} else {
					music.musicDataUrl = weixinFidUrl;
				}
				music.musicUrl = AppConfig.forwardUrl
						+ hComment.questionid + "&type=" + shareTypeValue;
				msg.title = hComment.sentby.nickname;
				loadImageAndShare(music, msg, hComment.sentby.avatar, isSpace);
			} else if (question != null) {
				String shareTypeValue = Base64
						.encodeToString(("type=2&accountid=" + question.accountId).getBytes(),
								Base64.DEFAULT);
				String weixinFidUrl = AppConfig.weixinFidUrl
						+ question.forumId + "&type=" + shareTypeValue;
				if (AppConfig.musicSource == 0) {
					music.musicDataUrl = question.voice;
				} else {
					music.musicDataUrl = weixinFidUrl;
				}
				music.musicUrl = AppConfig.forwardUrl
						+ question.questionId + "&type="
						+ shareTypeValue;
				msg.title = question.nickname;
				loadImageAndShare(music, msg, question.avatar, isSpace);
			}
		} else if (shareType == 2) {
			String shareTypeValue = Base64.encodeToString(("type=1&voicetype=3&accountid="
					+ commentData.sentby.accountid + "&commentid=" + commentData.id_)
					.getBytes(), Base64.DEFAULT);
			String weixinFidUrl = AppConfig.weixinFidUrl + commentData.fid
					+ "&type=" + shareTypeValue;
			if (AppConfig.musicSource == 0) {
				music.musicDataUrl = commentData.voice;
			} else {
				music.musicDataUrl = weixinFidUrl;
			}
			music.musicUrl = AppConfig.forwardUrl + commentData.questionid
					+ "&type=" + shareTypeValue;
			msg.title = commentData.sentby.nickname;
			loadImageAndShare(music, msg, commentData.sentby.avatar, isSpace);
		} else if (shareType == 21) {

			String shareTypeValue = Base64.encodeToString(
					("type=" + 21 + "&accountid="
							+ question.accountId).getBytes(), Base64.DEFAULT);
			String weixinFidUrl = AppConfig.weixinFidUrl
					+ question.forumId + "&type="
					+ shareTypeValue;
			if (AppConfig.musicSource == 0) {
				music.musicDataUrl = question.voice;
			} else {
				music.musicDataUrl = weixinFidUrl;
			}
			music.musicUrl = AppConfig.forwardUrl + question.questionId
					+ "&type=" + shareTypeValue;
			msg.title = question.nickname;
			loadImageAndShare(music, msg, question.avatar, isSpace);
		} else if (shareType == 25) {

			String shareTypeValue = Base64.encodeToString(
					("type=" + 25 + "&accountid="
							+ question.accountId).getBytes(), Base64.DEFAULT);
			String weixinFidUrl = AppConfig.weixinFidUrl
					+ question.forumId + "&type="
					+ shareTypeValue;
			if (AppConfig.musicSource == 0) {
				music.musicDataUrl = question.voice;
			} else {
				music.musicDataUrl = weixinFidUrl;
			}
			music.musicUrl = AppConfig.forwardUrl + question.questionId
					+ "&type=" + shareTypeValue;
			msg.title = question.nickname;
			loadImageAndShare(music, msg, question.avatar, isSpace);
		} else if (shareType == 60 || shareType == 6) {
			// Types 60 and 6 with a non-empty voice URL share as music with the photo as
			// thumbnail. With an empty voice URL they share the photo as an image object instead,
			// with a template text as description.
			if (question.voice.length() > 0) {
				music.musicDataUrl = question.voice;
				msg.description = question.nickname;

				loadImageAndShare(music, msg, question.photo, isSpace);
			} else {
				// A fresh WXMediaMessage replaces msg, so this branch starts from an empty message
				// instead of the music one created above.
				WXImageObject img = new WXImageObject();
				img.imageUrl = question.photo;
				msg = new WXMediaMessage();
				msg.mediaObject = img;
				msg.description = getShareText(shareType);
				// The image is loaded through ImageSaver. ImageShareCallbackB gets the message,
				// the image object and isSpace, and ShareErrorIgnorerB gets load failures.
				new ImageSaver(
						getActivity(),
						new ImageShareCallbackB(this, msg,
								img, isSpace),
						new ShareErrorIgnorerB(this)).load(question.photo);
			}
		} else if (shareType == 70) {
			String shareTypeValue = Base64
					.encodeToString(("type=" + 70 + "&accountid=" + question.accountId).getBytes(),
							Base64.DEFAULT);
			String weixinFidUrl = AppConfig.weixinFidUrl
					+ question.forumId + "&type=" + shareTypeValue;
			if (AppConfig.musicSource == 0) {
				music.musicDataUrl = question.voice;
			} else {
				music.musicDataUrl = weixinFidUrl;
			}
			music.musicUrl = AppConfig.forwardUrl + question.questionId
					+ "&type=" + shareTypeValue;
			msg.title = question.nickname;
			loadImageAndShare(music, msg, question.avatar, isSpace);
		} else if (shareType == 30) {
			// Types 30, 40 and 28 always use the raw voice URL, ignoring musicSource, and point
			// musicUrl at fixed pages.
			music.musicDataUrl = question.voice;
			msg.title = question.nickname;
			String url = "http://love.portal.example/web/donate/share?id="
					+ question.questionId;
			music.musicUrl = url;
			loadImageAndShare(music, msg, question.avatar, isSpace);
		} else if (shareType == 40) {
			music.musicDataUrl = question.voice;
			msg.title = question.nickname;
			String url = "http://love.portal.example/web/donate/home";
			music.musicUrl = url;
			loadImageAndShare(music, msg, question.avatar, isSpace);
		} else if (shareType == 28) {
			music.musicDataUrl = question.voice;
			msg.title = question.nickname;
			String url = "http://www.portal.example/";
			music.musicUrl = url;
			loadImageAndShare(music, msg, question.avatar, isSpace);
		} else if (shareType == 26) {
			// Type 26 encodes voicetype 1 in the forward link, and its data URL comes from
			// AppConfig.weixinBtUrl. For example, question id 88 gives weixinBtUrl + "1&bid=88".
			String shareTypeValue = Base64.encodeToString(
					("type=" + shareType + "&voicetype=1&accountid="
							+ question.accountId).getBytes(), Base64.DEFAULT);
			String string = AppConfig.forwardUrl
					+ question.questionId + "&type="
					+ shareTypeValue;
			String weixinFidUrl = AppConfig.weixinBtUrl + "1&bid="
					+ question.questionId;
			music.musicDataUrl = weixinFidUrl;
			music.musicUrl = string;
			msg.title = question.nickname;
			loadImageAndShare(music, msg, question.avatar, isSpace);
		}
	}

	/**
	 * Posts a "messages/forwardmessage" record naming the target platform list and the shared
	 * item. ForwardCallbackB, bound to this fragment, gets the response.
	 */
	void forwardMessage(String share) {
		ApiAsyncTask<MessagesForwardmessage> forwardMessageApiAsyncTask = new ForwardCallbackB(this, this);
		MessagesForwardmessage.Input input = new MessagesForwardmessage.Input();
		input.setPlatformlist(share);
		// Item priority is question, then commentData, then topicComment, then hComment. For
		// comments the questionType field set by the caller is sent, with voice type 3 and the
		// comment id.
		if (question != null) {
			input.setQuestionid(question.questionId);
			input.setQuestiontype(question.questionType);
			input.setVoicetype(question.voiceType);
		} else if (commentData != null) {
			input.setQuestionid(commentData.questionid);
			input.setQuestiontype(questionType);
			input.setVoicetype(3);
			input.setCommentid(commentData.id_);
		} else if (topicComment != null) {
			input.setQuestionid(topicComment.questionid);
			input.setQuestiontype(questionType);
			input.setVoicetype(3);
			input.setCommentid(topicComment.id_);
		} else if (hComment != null) {
			input.setQuestionid(hComment.questionid);
			input.setQuestiontype(questionType);
			input.setVoicetype(3);
			input.setCommentid(hComment.id_);
		}
		// An explicit message is sent as it is. Otherwise a random template is drawn, keyed by the
		// question's own questionType when a question exists. That key can differ from shareType:
		// for example, questionType 70 picks the voice-sign templates.
		if (message != null) {
			input.setMessage(message);
		} else {
			if (question != null) {
				input.setMessage(getShareText(question.questionType));
			} else {
				input.setMessage(getShareText(shareType));
			}
		}

		forwardMessageApiAsyncTask.request("messages/forwardmessage", input);
	}

	/**
	 * Starts an asynchronous ImageSaver load of the thumbnail URL. MusicShareCallbackB gets the
	 * prepared message, the music object and isSpace, and ThumbErrorIgnorerB gets load errors.
	 */
	public void loadImageAndShare(WXMusicObject music, WXMediaMessage msg, String url,
			boolean isSpace) {
		// With a null URL no load starts, so this method does nothing further for that share.
		if (url != null) {
			new ImageSaver(getActivity(),
					new MusicShareCallbackB(this, msg,
							music, isSpace),
					new ThumbErrorIgnorerB(this)).load(url);
		}
	}

	/**
	 * Appends the current millisecond time. "a?t=" becomes, for example, "a?t=1700000000000". A
	 * null prefix yields just the digits.
	 */
	String appendTimestamp(String prefix) {
		if (prefix == null) {
			return String.valueOf(System.currentTimeMillis());
		}

		return prefix + System.currentTimeMillis();
	}

	/**
	 * Handles the return from the platform login started in shareToPlatform. On RESULT_OK with
	 * "return" equal to 1 it marks that platform bound in the user session, then re-enters
	 * shareToPlatform with state true to finish the share. The super call runs first for every
	 * result.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Once any QQ share has created tencentApi, every later result outside the login request
		// codes goes to it.
		if (tencentApi != null && (requestCode < 11 || requestCode > 14)) {
			// Passes resultCode before requestCode, in that order, to the Tencent instance's a().
			tencentApi.a(resultCode, requestCode, data);
		} else if ((requestCode == 11 || requestCode == 12 || requestCode == 13 || requestCode == 14)
				&& resultCode == Activity.RESULT_OK && data != null
				&& data.getIntExtra("return", 0) == 1) {
			// Reads the "platform" extra once per comparison. A result with no platform extra
			// would fail here before any binding is set.
			if (data.getStringExtra("platform").equals("WEIBO")) {
				getVenusApplication().getUserSession().platformBindings.weiboBound = true;
			} else if (data.getStringExtra("platform").equals("T_QQ")) {
				getVenusApplication().getUserSession().platformBindings.tQqBound = true;
			} else if (data.getStringExtra("platform").equals("QQ")) {
				getVenusApplication().getUserSession().platformBindings.qqBound = true;
			} else if (data.getStringExtra("platform").equals("RENREN")) {
				getVenusApplication().getUserSession().platformBindings.renrenBound = true;
			}
			// Reuses the same request code, which has no effect on the bound path, since that path
			// starts the share activity without expecting a result.
			shareToPlatform(data.getStringExtra("platform"), true, requestCode);
		}
	}

	/**
	 * Picks a random share text for a share type from the "shareinfo" preferences. A "<key>size"
	 * entry holds how many templates exist, and the templates are stored as "<key>0", "<key>1" and
	 * so on. Most types have separate "my" and "other" keys depending on whether accountId is the
	 * current user.
	 */
	String getShareText(int share) {

		// Types 40 and 30 keep keyNum 0 and set no template key, so index 0 is the only lookup
		// they can make.
		int keyNum = 0;
		String textKey = "";
		if (share == 60 || share == 6) {
			if (accountId == AppConfig.currentUserId) {
				keyNum = prefs.getInt("mypicturesize", 0);
				textKey = "mypicture";
			} else {
				keyNum = prefs.getInt("otherpicturesize", 0);
				textKey = "otherpicture";
			}
		} else if (share == 70) {
			if (accountId == AppConfig.currentUserId) {
				keyNum = prefs.getInt("myvoicesignsize", 0);
				textKey = "myvoicesign";
			} else {
				keyNum = prefs.getInt("othervoicesignsize", 0);
				textKey = "othervoicesign";
			}
		} else if (share == 40) {
			keyNum = 0;
		} else if (share == 30) {
			keyNum = 0;
		} else if (share == 21) {
			if (accountId == AppConfig.currentUserId) {
				keyNum = prefs.getInt("myfmtopicsize", 0);
				textKey = "myfmtopic";
			} else {
				keyNum = prefs.getInt("otherfmtopicsize", 0);
				textKey = "otherfmtopic";
			}
		} else if (share == 28) {
			keyNum = prefs.getInt("invitecodesize", 0);
			textKey = "invitecode";
		} else if (share == 25) {
			if (accountId == AppConfig.currentUserId) {
				keyNum = prefs.getInt("myradiosize", 0);
				textKey = "myradio";
			} else {
				keyNum = prefs.getInt("otherradiosize", 0);
				textKey = "otherradio";
			}
		} else if (share == 26) {
			keyNum = prefs.getInt("communesize", 0);
			textKey = "commune";
		} else {
			if (accountId == AppConfig.currentUserId) {
				keyNum = prefs.getInt("myquestionsize", 0);
				textKey = "myquestion";
			} else {
				keyNum = prefs.getInt("otherquestionsize", 0);
				textKey = "otherquestion";
			}
		}
		// Math.random() is in [0, 1), so the truncated index runs from 0 to keyNum - 1. For
		// example, keyNum 3 gives 0, 1 or 2, and the lookup "myquestion2" is one possible key. A
		// size of 0 always gives index 0.
		String currentNum = (int) (Math.random() * keyNum) + "";
		// A missing template yields an empty string, which the checks below return unchanged.
		String textValue = prefs.getString(textKey + currentNum, "");
		// Type 21 templates take two values: the first "%s" becomes the message, and every
		// remaining "%s" becomes the question's nickname. For example, "%s from %s" with message
		// "hi" and nickname "Ann" gives "hi from Ann".
		if (share == 21) {
			// quoteReplacement keeps "$" or "\" in the message from being read as group references
			// by replaceFirst. The nickname goes through plain replace, which needs no quoting.
			textValue = textValue.replaceFirst("%s", Matcher.quoteReplacement(message)).replace("%s",
					question.nickname);

			return textValue;
		}
		// With no message the template comes back with its "%s" slots still in place.
		if (message == null || textValue.length() <= 0) {
			return textValue;
		}

		// Every "%s" receives the same message, quoted for the same reason as in the type 21
		// branch.
		textValue = textValue.replaceAll("%s", Matcher.quoteReplacement(message));
		return textValue;
	}

	/**
	 * Must run after initContent to take effect, because initContent assigns wxApi
	 * unconditionally.
	 */
	public void setWxApi(IWXAPI wxApi) {
		this.wxApi = wxApi;
	}

	/**
	 * Each item setter overwrites accountId with that item's owner. Calling setQuestion with
	 * account 5 and then setHComment with a sender of account 9 leaves accountId at 9 for
	 * templates and intent extras.
	 */
	public void setComment(CommentsGetcommentlistDataComments commentData) {
		this.commentData = commentData;
		accountId = commentData.sentby.accountid;
	}

	public void setTopicComment(TopiccommentsGetcommentlistDataComments topicComment) {
		this.topicComment = topicComment;
		accountId = topicComment.sentby.accountid;
	}

	/**
	 * commentIndex is read only as the question-id fallback in shareToPlatform's hComment branch.
	 */
	public void setHComment(Common$Hcomment hComment, int commentIndex) {
		this.commentIndex = commentIndex;
		this.hComment = hComment;
		accountId = hComment.sentby.accountid;
	}

	public void setShareType(int shareType) {
		this.shareType = shareType;
	}

	/**
	 * Dereferences question immediately, so a null argument fails here instead of clearing the
	 * field.
	 */
	public void setQuestion(VoiceMessageData question) {
		this.question = question;
		accountId = question.accountId;
	}

	/**
	 * Also sent as the "question" extra of the platform share intent, and it takes priority over
	 * templates in forwardMessage.
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	public void setFromSource(int fromSource) {
		this.fromSource = fromSource;
	}
	
	/**
	 * Sent as the question type by forwardMessage for comment shares only. A set question supplies
	 * its own type.
	 */
	public void setQuestionType(int questionType) {
		this.questionType = questionType;
	}
}
