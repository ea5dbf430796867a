/*
 * Drives a reply toolbar with record, photo and at-friend tabs and a send button, above a content
 * frame that slides in and out through its bottom margin. The arguments and the status given to
 * setStatus decide at setup which tabs are shown. Tab clicks expand the frame and swap the visible
 * panel. Chosen friends come back from the invite screen as three parallel strings: ids joined by
 * commas, and nicknames and avatar URLs joined by spaces. Sending, recorder state changes and
 * at-bar removal go to the SendCallback. resetSend collapses the frame and then pops the fragment
 * off the back stack.
 */
package com.zenvivel.venus.ui.gankv3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.media.PlayerManager;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.ui.gank.InviteFriendsActivity;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDPortrait;

public class ReplyToolFragment extends BaseFragment implements
		View.OnClickListener, RecordStateListener {

	private ViewStub recordStub, photoStub;
	private View recordView, photoView;
	private RelativeLayout photoContainer1;
	private RelativeLayout photoContainer2;
	private RelativeLayout photoContainer3;
	private ImageView photoImg1, photoImg2, photoImg3, photoImg4;
	private ImageView photoClear1, photoClear2, photoClear3;
	/**
	 * Built while the three container fields are still null, so every slot is null until
	 * initContent fills the array; the image and clear arrays below work the same way.
	 */
	private RelativeLayout[] photoContainers = { photoContainer1,
			photoContainer2, photoContainer3 };
	private ImageView[] photoImgs = { photoImg1, photoImg2, photoImg3 };
	private ImageView[] photoClears = { photoClear1, photoClear2, photoClear3 };

	/**
	 * When initBounce is set, setup expands the frame with the record tab selected, but only when
	 * needSupport is false.
	 */
	private boolean photoVisible = false, initBounce;
	/**
	 * Package-visible because BottomMarginAnimation changes its layout params and requests its
	 * layout.
	 */
	FrameLayout contentFrame;
	private FrameLayout gankerBar;
	private ImageView gankerRecordImg, gankerImgImg, gankerAtImg,
			gankerSendImg;
	private View translucentBg;
	private RecordButtonController recordController;
	private PhotoPickerPanel photoController;
	private TextView atTv;
	private LinearLayout atLinear, atPersonLinear;
	private RelativeLayout atBar;
	private boolean photoRecord;

	boolean needSupport = false, getGank = false;
	private int finishedStatus = -1;
	protected Dialog dialog;

	protected SendCallback callback;

	/**
	 * 2 marks the collapsed frame and 1 the expanded one; tab clicks start the expand animation
	 * only while it is 2.
	 */
	private int barMode = 2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Missing keys keep the defaults, and with no bundle at all every flag stays false and
		// finishedStatus stays -1.
		Bundle bundle = getArguments();
		if (bundle != null) {
			needSupport = bundle.getBoolean("need_support", false);
			finishedStatus = bundle.getInt("gank_finished_status", -1);
			getGank = bundle.getBoolean("get_gank", false);
			photoRecord = bundle.getBoolean("photo_record", false);
			initBounce = bundle.getBoolean("init_bounce", false);
		}

		// Kept in the inherited rootView field because initContent and the at-bar methods look
		// views up in it.
		rootView = (ViewGroup) inflater.inflate(R.layout.reply_tool, container, false);
		return rootView;
	}

	/**
	 * Reads status and needSupport, so setStatus and the arguments must be in place before it
	 * runs; a later status change does not reapply the switch below.
	 */
	@Override
	protected void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		recordStub = (ViewStub) rootView.findViewById(R.id.viewStub_record);
		photoStub = (ViewStub) rootView.findViewById(R.id.viewstub_photo);
		contentFrame = (FrameLayout) rootView.findViewById(R.id.content_frame);
		gankerBar = (FrameLayout) rootView.findViewById(R.id.ganker_bar);
		gankerRecordImg = (ImageView) rootView
				.findViewById(R.id.ganker_record_img);
		gankerImgImg = (ImageView) rootView.findViewById(R.id.ganker_img_img);
		gankerAtImg = (ImageView) rootView.findViewById(R.id.ganker_at_img);
		gankerSendImg = (ImageView) rootView.findViewById(R.id.ganker_send_img);
		atBar = (RelativeLayout) rootView.findViewById(R.id.ganker_at);
		atTv = (TextView) rootView.findViewById(R.id.at_tv);
		atLinear = (LinearLayout) rootView.findViewById(R.id.at_linear);
		atPersonLinear = (LinearLayout) rootView
				.findViewById(R.id.at_person_linear);
		
		photoContainer1 = (RelativeLayout) rootView
				.findViewById(R.id.image_relative1);
		photoImg1 = (ImageView) rootView.findViewById(R.id.photo_img1);
		photoClear1 = (ImageView) rootView.findViewById(R.id.photo_img_clear1);
		photoContainer2 = (RelativeLayout) rootView
				.findViewById(R.id.image_relative2);
		photoImg2 = (ImageView) rootView.findViewById(R.id.photo_img2);
		photoClear2 = (ImageView) rootView.findViewById(R.id.photo_img_clear2);
		photoContainer3 = (RelativeLayout) rootView
				.findViewById(R.id.image_relative3);
		photoImg3 = (ImageView) rootView.findViewById(R.id.photo_img3);
		photoImg4 = (ImageView) rootView.findViewById(R.id.photo_img4);
		photoClear3 = (ImageView) rootView.findViewById(R.id.photo_img_clear3);
		translucentBg = rootView.findViewById(R.id.translucent_bg_record_main);

		translucentBg.setOnClickListener(this);
		atTv.setOnClickListener(this);
		photoClear1.setOnClickListener(this);
		photoClear2.setOnClickListener(this);
		photoClear3.setOnClickListener(this);
		gankerRecordImg.setOnClickListener(this);
		gankerImgImg.setOnClickListener(this);
		gankerAtImg.setOnClickListener(this);
		gankerSendImg.setOnClickListener(this);

		// The fourth image is not a photo slot: it reopens the friend picker so more friends can
		// be added.
		photoImg4.setOnClickListener(new InviteClickListener(this));

		// Slot i of the three arrays is the same on-screen position, which the clear cases,
		// removeFriend and onActivityResult rely on.
		photoContainers[0] = photoContainer1;
		photoContainers[1] = photoContainer2;
		photoContainers[2] = photoContainer3;
		photoImgs[0] = photoImg1;
		photoImgs[1] = photoImg2;
		photoImgs[2] = photoImg3;
		photoClears[0] = photoClear1;
		photoClears[1] = photoClear2;
		photoClears[2] = photoClear3;

		// The record panel starts visible; hiding the photo panel does nothing while its stub is
		// still uninflated.
		showRecordView();
		hidePhotoView();
		atBar.setVisibility(View.GONE);

		// The controller is reused once created; resetRecord clears it, and registering this
		// fragment routes recorder states to onStateChanged.
		if (recordController == null) {
			recordController = new RecordButtonController(activity);
		}
		recordController.resetRecord();
		recordController.setRecordStateListener(this);

		// Example: the default status 0 takes the default branch, which hides the chooser and both
		// the at and image tabs. Status 202, which later sends through onSend, lands there too,
		// while 117 and 200 keep every tab and turn on shareToDynamic.
		if (!needSupport) {
			switch (status) {
			case 113:
				setRecordingEnabled(false);
				setGankerAtVisible(false);
				setGankerImgVisible(false);
				break;
			case 115:
				if (recordController == null) {
					recordController = new RecordButtonController(activity);
				}
				setRecordingEnabled(false);
				break;
			case 116:
				setRecordingEnabled(false);
				setGankerAtVisible(false);
				break;
			case 117:
			case 200:
				if (recordController == null) {
					recordController = new RecordButtonController(activity);
				}
				recordController.setShareToDynamic(true);
				break;
			case 118:
				setGankerAtVisible(false);
				setRecordingEnabled(false);
				break;
			case 119:
				setRecordingEnabled(false);
				break;
			default:
				setRecordingEnabled(false);
				setGankerAtVisible(false);
				setGankerImgVisible(false);
				break;
			}

			if(initBounce == true) {
				animateBar(1);
				gankerRecordImg.setSelected(true);
				gankerImgImg.setSelected(false);
				gankerAtImg.setSelected(false);
			}
		}
	}

	/**
	 * Passes the flag to the controller's chooser visibility, creating the controller first if
	 * there is none yet.
	 */
	private void setRecordingEnabled(boolean enabled) {
		if (recordController == null) {
			recordController = new RecordButtonController(activity);
		}
		recordController.setChooseVisible(enabled);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the dimmed background acts like discard: it may ask for confirmation, reset at
		// once, or refuse while recording.
		case R.id.translucent_bg_record_main:
			onDiscardClicked();
			break;
		case R.id.at_tv:
			inviteFriends();
			break;
		// Each clear button hides its slot and drops the friend shown in that slot from all three
		// lists.
		case R.id.photo_img_clear1:
			photoContainers[0].setVisibility(View.GONE);
			removeFriend(0);
			break;
		case R.id.photo_img_clear2:
			photoContainers[1].setVisibility(View.GONE);
			removeFriend(1);
			break;
		case R.id.photo_img_clear3:
			photoContainers[2].setVisibility(View.GONE);
			removeFriend(2);
			break;

		// Each tab click selects only its own icon, expands the frame if it is collapsed, and
		// shows its own panel while hiding the other two.
		case R.id.ganker_record_img:
			gankerRecordImg.setSelected(true);
			gankerImgImg.setSelected(false);
			gankerAtImg.setSelected(false);

			if (barMode == 2) {
				animateBar(1);
			}

			showRecordView();
			hidePhotoView();
			atBar.setVisibility(View.GONE);

			if (recordController == null) {
				recordController = new RecordButtonController(activity);
			}
			recordController.setRecordStateListener(this);

			break;
		case R.id.ganker_img_img:
			gankerRecordImg.setSelected(false);
			gankerImgImg.setSelected(true);
			gankerAtImg.setSelected(false);

			if (barMode == 2) {
				animateBar(1);
			}

			showPhotoView();
			hideRecordView();
			atBar.setVisibility(View.GONE);

			// The photo panel controller is created on the first visit to this tab and kept after
			// that.
			if (photoController == null) {
				photoController = new PhotoPickerPanel(activity);
			}

			break;
		case R.id.ganker_at_img:
			gankerRecordImg.setSelected(false);
			gankerImgImg.setSelected(false);
			gankerAtImg.setSelected(true);
			
			if (barMode == 2) {
				animateBar(1);
			}

			hideRecordView();
			hidePhotoView();
			atBar.setVisibility(View.VISIBLE);

			break;
		case R.id.ganker_send_img:

			// Sending needs a callback and a recording with a non-empty path and a positive
			// length. clearDraft sets the length to -1, so a reset draft is turned away here with
			// a toast.
			if (callback == null
					|| recordController.recordPath == null
					|| recordController.recordPath.length() <= 0
					|| recordController.recordSeconds <= 0) {
				CommonUtils.showToast(getActivity(), "亲还没录音呢");
				return;
			}
			// Stops any playback registered under the bubble tag before the draft is handed over.
			PlayerManager.getInstance().stopByTag("bubble");

			if (callback != null) {
				
				// Status 202 uses the plain onSend; every other status also passes the
				// shareToDynamic flag.
				if(status == 202){
					callback.onSend(recordController.recordSeconds, friendIds,
							friendNicknames, photoController.selectedPhotoPath,
							recordController.recordPath);
				} else {	
					callback.onSendWithFlag(recordController.recordSeconds, friendIds,
							friendNicknames, photoController.selectedPhotoPath,
							recordController.recordPath, recordController.shareToDynamic);
				}
				
			}

			break;
		default:
			break;
		}
	}

	public void setGankerAtVisible(boolean visible) {
		gankerAtImg.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setGankerImgVisible(boolean visible) {
		gankerImgImg.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Removes one friend from the three parallel strings, given the screen slot that was cleared.
	 * Example: slot 0 was cleared earlier, so the ids are 12,13,. Clearing slot 2 skips hidden
	 * slot 0, n becomes 1, and the rebuilt ids are 12,.
	 */
	private void removeFriend(int n) {
		// Slots hidden before n no longer hold a friend, so they are skipped to find the list index.
		for (int k = n - 1; k >= 0; k--) {
			if (photoContainers[k].getVisibility() != View.VISIBLE) {
				n--;
			}
		}
		// Nickname and avatar entries are taken by the id index, so all three strings must hold
		// the same count in the same order, and none may be null.
		String[] friendIdArray = friendIds.split(",");
		String[] friendNickNameArray = friendNicknames.split(" ");
		String[] friendImgArray = friendAvatars.split(" ", -1);
		friendNicknames = "";
		friendAvatars = "";
		friendIds = "";
		// Each kept entry gets a trailing separator, so ids end in a comma and the others in a
		// space. Later removals still line up because this loop is bounded by the id count.
		for (int j = 0; j < friendIdArray.length; j++) {
			if (j != n) {
				friendIds += friendIdArray[j] + ",";
				friendNicknames += friendNickNameArray[j] + " ";
				friendAvatars += friendImgArray[j] + " ";
			}
		}
		if (friendIds.length() <= 0) {
			friendNicknames = "";
			friendAvatars = "";
			friendIds = "";
		}
		// With friends left, the add button stays available; with none, the row falls back to the
		// plain at prompt.
		if (!"".equals(friendIds)) {
			photoImg4.setVisibility(View.VISIBLE);
		} else {
			photoImg4.setVisibility(View.GONE);
			atLinear.setVisibility(View.VISIBLE);
			atPersonLinear.setVisibility(View.GONE);
		}
	}

	/**
	 * A ViewStub can be inflated only once, so the inflated view is kept and later calls only make
	 * it visible.
	 */
	private void showRecordView() {
		if (recordView == null) {
			recordView = recordStub.inflate();
		}
		recordView.setVisibility(View.VISIBLE);
	}

	private void showPhotoView() {
		if (photoView == null) {
			photoView = photoStub.inflate();
		}
		photoView.setVisibility(View.VISIBLE);
	}

	/**
	 * Both hide methods do nothing until their stub has been inflated.
	 */
	private void hideRecordView() {
		if (recordView != null && recordView.getVisibility() == View.VISIBLE) {
			recordView.setVisibility(View.GONE);
		}
	}

	private void hidePhotoView() {
		if (photoView != null && photoView.getVisibility() == View.VISIBLE) {
			photoView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onStop() {
		super.onStop();

		// A recording still running when the fragment stops has its progress reset.
		if (recordController != null
				&& recordController.getRecorder().isRunning()) {
			recordController.resetProgress();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Sends the current selection so the picker can start from it, leaving out null strings.
	 * invite_type is 2, and request code 8 is matched in onActivityResult.
	 */
	public void inviteFriends() {
		Intent intent = new Intent(getActivity(), InviteFriendsActivity.class);
		if (friendIds != null) {
			intent.putExtra("friends_id", friendIds);
		}
		if (friendNicknames != null) {
			intent.putExtra("friends_nickname", friendNicknames);
		}
		if (friendAvatars != null) {
			intent.putExtra("friends_avatar", friendAvatars);
		}
		intent.putExtra("invite_type", 2);
		startActivityForResult(intent, 8);
	}

	/**
	 * Only request 8 with RESULT_OK is handled, so a cancelled picker leaves the current selection
	 * as it was.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 8:
			if (resultCode == Activity.RESULT_OK) {
				// The three extras replace the stored strings outright; the id extra must be
				// non-null because equals is called on it.
				String fNickname = data.getStringExtra("friends_nickname");
				String fAvatar = data.getStringExtra("friends_avatar");
				String fID = data.getStringExtra("friends_id");
				friendIds = fID;
				friendNicknames = fNickname;
				friendAvatars = fAvatar;
				if (!fID.equals("")) {
					CommonUtils.log("result friends:" + getString(R.string.invite_) + fAvatar
							+ ", ids:" + fID);
					atLinear.setVisibility(View.GONE);
					atPersonLinear.setVisibility(View.VISIBLE);
					// The limit of -1 keeps a trailing empty entry as a slot. The picker must
					// return at most three avatars, one per slot. Example: u1 u2 fills slots 0 and
					// 1, hides slot 2 and keeps the add button visible.
					String[] fAvatars = fAvatar.split(" ", -1);
					for (int i = 0; i < fAvatars.length; i++) {
						photoContainers[i].setVisibility(View.VISIBLE);
						new ImageLoader(getHostState()).load(fAvatars[i])
								.size(CommonUtils.dpToPx(80, getActivity()))
								.defaultResId(-1)
								.failResId(0)
								.into(photoImgs[i]);
						photoClears[i].setVisibility(View.VISIBLE);
					}
					for (int i = fAvatars.length; i < photoContainers.length; i++) {
						photoContainers[i].setVisibility(View.GONE);
					}
					if (fAvatars.length < 3) {
						photoImg4.setVisibility(View.VISIBLE);
					} else {
						photoImg4.setVisibility(View.GONE);
					}
				} else {
					atLinear.setVisibility(View.VISIBLE);
					atPersonLinear.setVisibility(View.GONE);
				}

			}
			break;

		default:
			break;
		}
	}

	public void setCallback(SendCallback callback) {
		this.callback = callback;
	}
	
	/**
	 * Starts a 200 ms BottomMarginAnimation from the current margin and records the mode at once,
	 * not when the animation ends. The argument only sets barMode; the direction comes from
	 * whether the margin is 0.
	 */
	private void animateBar(int status) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentFrame
				.getLayoutParams();
		
		int start = lp.bottomMargin;
	
		Animation animation = new BottomMarginAnimation(this, start);
		animation.setDuration(200);
		contentFrame.startAnimation(animation);
		
		barMode = status;
	}

	/**
	 * Does nothing without a recorder and shows a toast while recording. A non-empty recording
	 * asks for confirmation, whose positive button runs DiscardClickListener; otherwise the draft
	 * is reset at once. recordPath must be non-null here.
	 */
	public void onDiscardClicked() {
		if (recordController == null || recordController.getRecorder() == null) {
			return;
		}
		if (recordController.getRecorder().isRunning()) {
			CommonUtils.showToast(getActivity(), "亲还在录音噢");
			return;
		}

		if (recordController.recordPath.length() > 0) {
			PopupConfig pConfig = new PopupConfig();
			pConfig.setNegativeText("你确定要放弃发送吗");
			pConfig.setPositiveListener(new DiscardClickListener(this));
			dialog = activity.createPopupDialog(pConfig);
			if (dialog != null && !dialog.isShowing()) {
				dialog.show();
			}
		} else {
			resetSend();
		}

	}

	/**
	 * Clears the recording, photos, friends and send state, collapses the frame with the 200 ms
	 * animation, then removes the fragment.
	 */
	public void resetSend() {
		recordController.clearRecordData(2);
		if (photoController != null) {
			photoController.reset();
		}
		gankerRecordImg.setSelected(false);
		gankerImgImg.setSelected(false);
		gankerAtImg.setSelected(false);
		gankerSendImg.setImageResource(R.drawable.aio_send_btn_selector);
		clearDraft();
		sending = false;
		recordController.recordPath = "";
		recordController.shareToDynamic = false;
		photoController.selectedPhotoPath = "";
		atLinear.setVisibility(View.VISIBLE);
		atPersonLinear.setVisibility(View.GONE);
		
		animateBar(2);
		
		// The 220 ms delay lets the 200 ms collapse finish before ResetRunnable pops the back
		// stack.
		new Handler().postDelayed(new ResetRunnable(this), 220);
	}
	
	/**
	 * Clears the same draft state as resetSend but skips clearRecordData. It sets the frame to
	 * -210 dp without animating and keeps the fragment on the back stack.
	 */
	public void collapseBar() {
		if (photoController != null) {
			photoController.reset();
		}
		gankerRecordImg.setSelected(false);
		gankerImgImg.setSelected(false);
		gankerAtImg.setSelected(false);
		gankerSendImg.setImageResource(R.drawable.aio_send_btn_selector);
		clearDraft();
		sending = false;
		recordController.recordPath = "";
		recordController.shareToDynamic = false;
		photoController.selectedPhotoPath = "";
		atLinear.setVisibility(View.VISIBLE);
		atPersonLinear.setVisibility(View.GONE);
		
		int hideHeight = CommonUtils.dpToPx(210, getActivity());
		
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) contentFrame
				.getLayoutParams();
		lp.bottomMargin = -hideHeight;
		
		contentFrame.requestLayout();
		
		barMode = 2;
	}

	/**
	 * A recordSeconds of -1 makes the send check refuse the draft until a new recording sets it.
	 */
	public void clearDraft() {
		recordController.recordSeconds = -1;
		friendAvatars = "";
		friendNicknames = "";
		friendIds = "";
	}

	private boolean sending;
	/**
	 * These stay null until a picker result, clearDraft or a removal sets them, which is why
	 * inviteFriends skips null values.
	 */
	protected String friendIds;
	protected String friendNicknames;
	protected String friendAvatars;

	/**
	 * Removes the bar added by showAtBar and notifies the callback, but only when such a bar is
	 * present.
	 */
	public void removeAtBar() {
		if (rootView != null) {
			View atBar = rootView.findViewById(R.id.ated_bar);
			if (atBar != null) {
				((ViewGroup) rootView).removeView(atBar);
				if (callback != null) {
					callback.onClear();
				}
			}
		}
	}

	/**
	 * Builds a new at bar on each call. Any existing bar is first removed by its id, so at most
	 * one exists, and the new one becomes rootView's first child. It holds a 24 dp portrait with 5
	 * dp margins and a caption: type 3 adds lastReplyId, types 1 and 2 use the header text, and
	 * any other type leaves the caption empty.
	 */
	public void showAtBar(String friendPortait, int lastReplyId,
			String nickName, int atType) {
		if (rootView == null) {
			return;
		}
		RelativeLayout atBar = (RelativeLayout) rootView
				.findViewById(R.id.ated_bar);
		if (atBar != null) {
			((ViewGroup) rootView).removeView(atBar);
		}

		RelativeLayout bar = new RelativeLayout(getActivity());
		bar.setId(R.id.ated_bar);
		RelativeLayout.LayoutParams bar_lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		bar.setLayoutParams(bar_lp);
		bar.setBackgroundResource(R.drawable.pub_bottombg3);

		HDPortrait who = new HDPortrait(getActivity());
		who.setId(R.id.ated_who);
		RelativeLayout.LayoutParams who_lp = new RelativeLayout.LayoutParams(
				CommonUtils.dpToPx(24, getActivity()), CommonUtils.dpToPx(24, getActivity()));
		who_lp.leftMargin = CommonUtils.dpToPx(5, getActivity());
		who_lp.topMargin = CommonUtils.dpToPx(5, getActivity());
		who_lp.bottomMargin = CommonUtils.dpToPx(5, getActivity());
		who_lp.addRule(RelativeLayout.CENTER_VERTICAL);
		who.setLayoutParams(who_lp);
		who.loadImage(friendPortait, getHostState(), "small", 0);
		bar.addView(who);

		TextView tv = new TextView(getActivity());
		RelativeLayout.LayoutParams tv_lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		tv_lp.addRule(RelativeLayout.RIGHT_OF, R.id.ated_who);
		tv_lp.addRule(RelativeLayout.CENTER_VERTICAL);
		tv.setLayoutParams(tv_lp);

		if (atType == 3) {
			tv.setText(getString(R.string.at_text, nickName, String.valueOf(lastReplyId)));
		} else if (atType == 1) {
			tv.setText(getString(R.string.at_text_header, nickName));
		} else if (atType == 2) {
			tv.setText(getString(R.string.at_text_header, nickName));
		}
		bar.addView(tv);

		((ViewGroup) rootView).addView(bar, 0);
	}

	private int status;

	/**
	 * Must be called before initContent for the setup switch to see the value; the send button
	 * also reads it at click time.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Maps recorder states to the send icon. State 1 reports a discard and restores the normal
	 * icon, 2 hands over the recording and turns the icon red, and 3 only restores the icon.
	 * States 1 and 2 need a callback set.
	 */
	@Override
	public void onStateChanged(int state) {
		switch (state) {
		case 1:
			callback.onDiscard();
			gankerSendImg.setImageResource(R.drawable.aio_send_btn_selector);
			break;
		case 2:
			if (recordController != null) {
				callback.onSendRecord(recordController.getRecorder(),
						recordController.recordSeconds,
						recordController.recordPath);
			} else {
				callback.onSendRecord(null, -1, "");
			}
			gankerSendImg.setImageResource(R.drawable.aio_send_btn_red_selector);
			break;
		case 3:
			gankerSendImg.setImageResource(R.drawable.aio_send_btn_selector);
			break;
		default:
			break;
		}
	}

	/**
	 * Returns the mode last set: 1 after an expand, and 2 after a collapse or before any
	 * animation.
	 */
	public int getBarMode() {
		return barMode;
	}

}
