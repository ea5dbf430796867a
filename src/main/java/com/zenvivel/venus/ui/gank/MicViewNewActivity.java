/*
 * Builds a voice-recording screen entirely in code and switches its visuals as recording
 * progresses. buildLayout creates a bottom-anchored mic image, then stacks four sections into one
 * panel: the top bar, the middle area, the notice bar and the speak area. Each section finds its
 * place through the view id of the section before it, so they must be added in that order.
 * Inherited fields, filled from the intent or the saved bundle, decide which optional pieces
 * appear and whether a finished recording is shown. Record-state callbacks then swap icons, start
 * the light animations, and show the over-time dialog or the empty-recording toast.
 */
package com.zenvivel.venus.ui.gank;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvivel.audio.RecordCallback;
import com.zenvivel.media.TimeoutType;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseDialog;
import com.zenvivel.venus.widget.HDImageView;
import com.zenvivel.venus.widget.HDPortrait;

public class MicViewNewActivity extends BaseRecordActivity {
	/**
	 * Touch events on this view go to the activity itself, which registers as its touch listener
	 * in addSpeakArea.
	 */
	private ImageView mSpeakView;
	/**
	 * Created in addTopBar with a maximum of 70 when RecordConfig.level is 5, otherwise 60.
	 * buildLayout sets its progress to a restored duration, so addTopBar must run first.
	 */
	SeekBar mSeekBar;
	/**
	 * Read from the intent key "hasuppic" but saved and restored under "hasUppic". Both default to
	 * true, so the upload-picture button shows unless a caller turns it off.
	 */
	private boolean hasUppic;

	/**
	 * Its background switches between mic_view_post and mic_view_posting. The posting look appears
	 * once a recording reaches the minimum time or a restored duration is at least 2.
	 */
	private Button mPostBtn;
    private ImageButton mISayBtn;
    private RelativeLayout mNoticeLayout;
	int cout=0;
    Handler mUihandler = new RecordHandler(this);
	Runnable mTask = new RecordProgressTask(MicViewNewActivity.this);
	
	
	@Override
	protected void readIntent(Intent i) {
		super.readIntent(i);
		hasUppic = i.getBooleanExtra("hasuppic", true);
	}

	@Override
	protected void buildLayout(RelativeLayout contentLayout) {
		contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		ImageView mic = addMicView(contentLayout);
		
		RelativeLayout micBottom = new RelativeLayout(this);
		LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		// Aligning the panel's bottom to the mic, which sits at the parent's bottom, pins the
		// whole panel to the screen bottom. It grows upward as sections are added.
		param.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.mic);
		micBottom.setLayoutParams(param);
		
		contentLayout.addView(micBottom);
		
		addTopBar(micBottom);

		addMiddleSection(micBottom);
		
		addNoticeBar(micBottom);
		
		addSpeakArea(micBottom);
		
		// Runs after the panel is built. The animation only moves where the mic is drawn, so the
		// panel's alignment to the mic's layout bounds stays the same.
		animateMic(mic);
		
		// Runs after addNoticeBar because addInviteFriends attaches the invite row to
		// mNoticeLayout. The invite prefix is added only when it is missing: names "Ann" become
		// the prefix string plus "Ann", while names that already begin with it are used as they
		// are.
		if(mInviteNames != null&&mInviteNames.length()>0){
			String name = mInviteNames.startsWith(getString(R.string.invite_)) ? mInviteNames : getString(R.string.invite_) + mInviteNames;
			addInviteFriends(name, mInviteIds);
		}
		
		// A restored duration of 2 or more is treated as an existing recording. It sets sent and
		// applies the same icon and background as the MIN_TIME callback, and it relies on
		// addMiddleArea and addTopBar having created the buttons and seek bar.
		if(mDuration>=2){
			sent = true;
			mISayBtn.setImageResource(R.drawable.mic_bubble_view);
			mPostBtn.setBackgroundResource(R.drawable.mic_view_posting);
			mSeekBar.setProgress(mDuration);
		}
		
		// The photo preview is added only when there is a non-empty path and the middle layout
		// exists, so addMiddleSection must come before this block.
		if(mPhotoUrl != null&&mPhotoUrl.length()>0&&mMiddleLayout!=null){
			mPhotoPreview = new HDImageView(this);
			mPhotoPreview.setId(R.id.photo_left);
			// The preview is a square whose side is the bubble_view_height dimension.
			int WH = getResources().getDimensionPixelSize(R.dimen.bubble_view_height);
			RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(WH, WH);
			// With the at area present, the preview sits below it; otherwise it is placed only by
			// a top margin.
			if(uhtSay)
				mLayoutParams.addRule(RelativeLayout.BELOW, R.id.at_area);
			else
				mLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.visitor_nickname_margin_top);
			mLayoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.photo_margin_left);
			mPhotoPreview.setLayoutParams(mLayoutParams);
			Matrix m = new Matrix(); 
			// decodeFile yields null for a path it cannot decode. In that case the preview view is
			// still added, but with no image.
			Bitmap bMap = BitmapFactory.decodeFile(mPhotoUrl);
			if(bMap != null){
				// Rotates 45 degrees about the bitmap centre with filtering. createBitmap sizes
				// the result to the rotated bounds, so a 100x100 photo becomes about 141x141
				// before the HDImageView scales it into the WH square.
				m.setRotate(45, bMap.getWidth()/2,bMap.getHeight()/2);
				Bitmap bMapRotate = Bitmap.createBitmap(bMap, 0, 0, bMap.getWidth(), bMap.getHeight(), m, true);
				mPhotoPreview.setImageBitmap(bMapRotate);
			}
			mMiddleLayout.addView(mPhotoPreview);
			// The delete icon's click is handled by the activity. Its ALIGN_TOP and ALIGN_RIGHT
			// rules target R.id.photo_left, so it overlays the preview's top-right corner and must
			// be added to the same parent as the preview.
			mPhotoDel = new ImageView(this);
			mPhotoDel.setId(R.id.photo_del);
			mPhotoDel.setOnClickListener(this);
			mPhotoDel.setImageResource(R.drawable.btn_delete);
			RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(
					getResources().getDimensionPixelSize(
							R.dimen.photo_del), getResources()
							.getDimensionPixelSize(R.dimen.photo_del));
			lps.addRule(RelativeLayout.ALIGN_TOP, R.id.photo_left);
			lps.addRule(RelativeLayout.ALIGN_RIGHT, R.id.photo_left);
			mPhotoDel.setLayoutParams(lps);
			mMiddleLayout.addView(mPhotoDel);
		}
	}

	/**
	 * Adds the mic image and three centred light views, L1, L2 and L3, to the content layout. It
	 * returns the mic so buildLayout can animate it and anchor the panel to its R.id.mic id.
	 */
	private ImageView addMicView(RelativeLayout contentLayout) {
		ImageView mic = new ImageView(this);
		mic.setId(R.id.mic);
		LayoutParams param = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		param.addRule(RelativeLayout.CENTER_HORIZONTAL);
		param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mic.setLayoutParams(param);
		contentLayout.addView(mic);
		// The lights start invisible and are driven only by the LA1 to LA3 animations started on
		// RecordStart. L1 and L2 take their sizes from dimensions, while L3 wraps its drawable.
		L1 = new ImageView(this);
		RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.mic_light1), getResources().getDimensionPixelSize(R.dimen.mic_light1));
		layoutparams.addRule(RelativeLayout.CENTER_IN_PARENT);
		L1.setLayoutParams(layoutparams);
		L1.setImageResource(R.drawable.mico_light);
		L1.setVisibility(View.INVISIBLE);
		contentLayout.addView(L1);
		
		L2 = new ImageView(this);
		RelativeLayout.LayoutParams layoutparams2 = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.mic_light2), getResources().getDimensionPixelSize(R.dimen.mic_light2));
		layoutparams2.addRule(RelativeLayout.CENTER_IN_PARENT);
		L2.setLayoutParams(layoutparams2);
		L2.setImageResource(R.drawable.mico_light);
		L2.setVisibility(View.INVISIBLE);
		contentLayout.addView(L2);
		
		L3 = new ImageView(this);
		RelativeLayout.LayoutParams layoutparams3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		layoutparams3.addRule(RelativeLayout.CENTER_IN_PARENT);
		L3.setLayoutParams(layoutparams3);
		L3.setImageResource(R.drawable.mico_light);
		L3.setVisibility(View.INVISIBLE);
		contentLayout.addView(L3);
		return mic;
	}

	/**
	 * The coloured bar with id R.id.mic_top is the anchor for the cancel button, the title text
	 * and, in addMiddleArea, the middle layout placed below it.
	 */
	protected void addTopBar(RelativeLayout topLayout) {
		
		ImageView topBar = new ImageView(this);
		topBar.setId(R.id.mic_top);
		topBar.setBackgroundColor(getResources().getColor(R.color.mic_view_top_color));
		RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, getResources().getDimensionPixelSize(R.dimen.mic_view_top_height));
		topBar.setLayoutParams(layoutparams);
		topLayout.addView(topBar);
		
		
		// The extra button shows only when both the gank-area and support-area flags are true. Its
		// clicks, like the cancel button's, are handled by the activity through its id.
		if(mIsGankArea&&mIsSupportArea){
			Button nospeek = new Button(this);
			nospeek.setId(R.id.mic_nospeek);
			nospeek.setOnClickListener(this);
			nospeek.setText(getString(R.string.mic_no_speek));
			nospeek.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.mic_view_top_cancel));
			nospeek.setTextColor(getResources().getColor(R.color.list_date_color));
			nospeek.setBackgroundResource(R.drawable.mic_view_cancel);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			params.topMargin = getResources().getDimensionPixelSize(R.dimen.mic_top_text_margin_top);
			params.leftMargin = getResources().getDimensionPixelSize(R.dimen.list_item_margin_left);
			nospeek.setLayoutParams(params);
			topLayout.addView(nospeek);
		}
		
		Button cancel = new Button(this);
		cancel.setId(R.id.mic_close);
		cancel.setOnClickListener(this);
		cancel.setText(getString(R.string.dialog_cancel));
		cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.mic_view_top_cancel));
		cancel.setTextColor(getResources().getColor(R.color.list_date_color));
		cancel.setBackgroundResource(R.drawable.mic_view_cancel);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.mic_top);
		params.topMargin = getResources().getDimensionPixelSize(R.dimen.mic_top_text_margin_top);
		params.rightMargin = getResources().getDimensionPixelSize(R.dimen.list_item_margin_right);
		cancel.setLayoutParams(params);
		topLayout.addView(cancel);
        TextView txt = new TextView(this);
		// When showPop is true the title is the fixed say_my_opinion string; otherwise it is the
		// tvtoptt text.
		if(!showPop)
		txt.setText(tvtoptt);
        else
        txt.setText(R.string.say_my_opinion);
        txt.setTextColor(getResources().getColor(R.color.mic_view_top_text_color));
        txt.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.post_item_text_size));
        RelativeLayout.LayoutParams micMsgTvTopParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        micMsgTvTopParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        micMsgTvTopParams.topMargin = (int) getResources().getDimension(R.dimen.mic_top_text_margin_top);
        micMsgTvTopParams.addRule(RelativeLayout.ALIGN_TOP, R.id.mic_top);
        txt.setLayoutParams(micMsgTvTopParams);
        topLayout.addView(txt);
        // The seek bar is configured here but not attached to the layout
        mSeekBar = new SeekBar(this);
        mSeekBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.seek_color));
        mSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_style));
        mSeekBar.setThumb(getResources().getDrawable(R.drawable.home_translucent_black));
        // These limits of 70 and 60 must stay in step with the same numbers in the MAX_TIME dialog
        // message in onRecordState.
        if(RecordConfig.level==5)
        	mSeekBar.setMax(70);
        else
        	mSeekBar.setMax(60);
        // The bar height comes from the stamp_margin_white dimension, and the bar fills the width.
        int minH = getResources().getDimensionPixelSize(R.dimen.stamp_margin_white);
        RelativeLayout.LayoutParams seekbar = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, minH);
        seekbar.addRule(RelativeLayout.ALIGN_TOP, R.id.mic_top);
        mSeekBar.setLayoutParams(seekbar);
	}
	
	/**
	 * Overridable hook; the default simply builds the standard middle area.
	 */
	protected void addMiddleSection(RelativeLayout parent){
		addMiddleArea(parent);
	}

	/**
	 * Builds the white middle block, whose id R.id.mic_middle anchors the notice bar. When uhtSay
	 * is true, an at area with id R.id.at_area is added first, and the portrait, post button,
	 * I-say button and photo preview are placed below it.
	 */
	protected void addMiddleArea(RelativeLayout topLayout) {
		mMiddleLayout = new RelativeLayout(this);
		mMiddleLayout.setId(R.id.mic_middle);
		mMiddleLayout.setBackgroundColor(Color.WHITE);
		RelativeLayout.LayoutParams middleLayout = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		middleLayout.addRule(RelativeLayout.BELOW, R.id.mic_top);
		mMiddleLayout.setLayoutParams(middleLayout);
		
		if(uhtSay){
			RelativeLayout atArea = new RelativeLayout(this);
			RelativeLayout.LayoutParams atAreaLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			atAreaLayoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.post_decibel_middle_margin_top);
			atAreaLayoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.post_decibel_middle_margin_top);
			atAreaLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.mic_top_text_margin_top);
			atAreaLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.mic_top_text_margin_top);
			atArea.setLayoutParams(atAreaLayoutParams);
			atArea.setBackgroundResource(R.drawable.atbg);
			atArea.setId(R.id.at_area);
			TextView atText = new TextView(this);
			RelativeLayout.LayoutParams atTextParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			atTextParam.addRule(RelativeLayout.CENTER_VERTICAL);
			atText.setLayoutParams(atTextParam);
			atText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.list_textsize));
			atText.setTextColor(Color.BLACK);
			// Text selection: uhtsayType false uses tvtoptt. Otherwise, mAtType 1 formats the
			// header with the nickname and either the channel_host or the left suffix, mAtType 2
			// uses the right suffix, and any other value uses at_text with the nickname and floor,
			// so floor 5 is passed as "5".
			if(!uhtsayType)
			atText.setText(tvtoptt);
			else {
				if(mAtType==1){
					String atFormat;
					if(mIsChannelHost)
						atFormat = getString(R.string.at_text_header, nickname,
							getString(R.string.channel_host));
					else
						atFormat = getString(R.string.at_text_header, nickname,
							getString(R.string.at_text_header_left));
					atText.setText(atFormat);
				}
				else if(mAtType==2)
					atText.setText(getString(R.string.at_text_header,nickname,getString(R.string.at_text_header_right)));
				else{
					String atFormatText=getString(R.string.at_text, nickname, ""
							+ mFloor);
					atText.setText(atFormatText);
					// Only when isHost is 1 is a pin checkbox with a label added, right-aligned
					// 10dp in from the edge.
					if(isHost==1){
						//置顶
						RelativeLayout flagLayout = new RelativeLayout(this);
						RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						
						lp1.rightMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
						lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						flagLayout.setLayoutParams(lp1);
						
						setTopCheckBox = new CheckBox(this);
						setTopCheckBox.setId(R.id.mic_view_set_top);
						RelativeLayout.LayoutParams checkBoxParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						// The negative 8dp top margin lifts the checkbox, and the 5dp top margin
						// on the label lowers it, so the two line up vertically.
						checkBoxParams.topMargin = -(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
						setTopCheckBox.setLayoutParams(checkBoxParams);
						flagLayout.addView(setTopCheckBox);
						
						TextView topText = new TextView(this);
						RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						lp3.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
						lp3.addRule(RelativeLayout.RIGHT_OF, R.id.mic_view_set_top);
						topText.setLayoutParams(lp3);
						topText.setText("置顶");
						flagLayout.addView(topText);
						atArea.addView(flagLayout);
					}
				}
			}
			
			// atText is added after the pin row, so where they overlap it is drawn on top.
			atArea.addView(atText);
			// The avatar of the person being answered is shown only when the screen is not for a
			// channel host. With a null URL, only the head_bg background shows and a log line is
			// written.
			if(!mIsChannelHost){
				HDImageView atImageView = new HDImageView(this);
				RelativeLayout.LayoutParams atImageParam = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.at_image_size),
						getResources().getDimensionPixelSize(R.dimen.at_image_size));
				atImageParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				atImageParam.rightMargin = getResources().getDimensionPixelSize(R.dimen.list_item_margin_right);
				atImageView.setLayoutParams(atImageParam);
				atImageView.setBackgroundResource(R.drawable.head_bg);
				if(mAvatarUrl != null)
					imageLoader().loadImage(mAvatarUrl, atImageView, -1,-1,R.drawable.head);
				else{
					logMessage("mAtAvatar is null");
				}
				atArea.addView(atImageView);
			}
			
			mMiddleLayout.addView(atArea);
		}
		
		
		
		// The portrait shows the signed-in account's avatar from the session, loaded through the
		// shared image loader.
		HDPortrait portraitView = new HDPortrait(this);
		portraitView.setId(R.id.mic_portrait);
		portraitView.loadAvatar(session().getAccount().avatar, imageLoader());
		RelativeLayout.LayoutParams portLayoutParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		portLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		portLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
		if(uhtSay)
		portLayoutParam.addRule(RelativeLayout.BELOW, R.id.at_area);
		portLayoutParam.leftMargin = getResources().getDimensionPixelSize(R.dimen.mic_portrait_margin_left);
		portraitView.setLayoutParams(portLayoutParam);
		mMiddleLayout.addView(portraitView);
        mPostBtn = new Button(this);
        mPostBtn.setId(R.id.mic_post);
        mPostBtn.setOnClickListener(this);
        // Overridable hook. The base version writes to the mPostBtn field, so the field must be
        // assigned before this call.
        setPostText(mPostBtn);
		
		mPostBtn.setTextColor(Color.BLACK);
        mPostBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.mic_view_top_cancel));
        mPostBtn.setBackgroundResource(R.drawable.mic_view_post);
        RelativeLayout.LayoutParams postBtnLayoutParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        postBtnLayoutParam.rightMargin = getResources().getDimensionPixelSize(R.dimen.list_item_margin_right);
        postBtnLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        postBtnLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
        if(uhtSay)
        postBtnLayoutParam.addRule(RelativeLayout.BELOW, R.id.at_area);
        mPostBtn.setLayoutParams(postBtnLayoutParam);
        mMiddleLayout.addView(mPostBtn);
        
        mISayBtn = new ImageButton(this);
        mISayBtn.setId(R.id.mic_isay);
        mISayBtn.setOnClickListener(this);
        mISayBtn.setBackgroundColor(Color.TRANSPARENT);
        // Overridable hook that sets the initial not-ready icon. RecordStart restores the same
        // com_support_nosay icon, and MIN_TIME replaces it.
        applyNoSayIcon(mISayBtn);
        RelativeLayout.LayoutParams isayBtnLayoutParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        isayBtnLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        if(uhtSay)
        isayBtnLayoutParam.addRule(RelativeLayout.BELOW, R.id.at_area);
        else
        isayBtnLayoutParam.topMargin = getResources().getDimensionPixelSize(R.dimen.list_item_margin_right);
        mISayBtn.setLayoutParams(isayBtnLayoutParam);
        mMiddleLayout.addView(mISayBtn);
        
        topLayout.addView(mMiddleLayout);
	}
	/**
	 * The base version changes mISayBtn itself, which must already be created.
	 */
	protected void applyNoSayIcon(ImageButton button){
		mISayBtn.setImageResource(R.drawable.com_support_nosay);
	}
	protected void setPostText(Button posBtn){
		mPostBtn.setText(getString(R.string.mic_view_post));
	}

	/**
	 * The notice block's id R.id.mic_notice anchors the speak area, and its text's id
	 * R.id.mic_notice_tv anchors the invite row. That is why buildLayout adds this block before
	 * calling addInviteFriends.
	 */
	private void addNoticeBar(RelativeLayout topLayout){
		mNoticeLayout = new RelativeLayout(this);
		mNoticeLayout.setId(R.id.mic_notice);
		
		RelativeLayout.LayoutParams noticeLayout = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		noticeLayout.addRule(RelativeLayout.BELOW, R.id.mic_middle);
		mNoticeLayout.setLayoutParams(noticeLayout);
		mNoticeLayout.setBackgroundColor(Color.WHITE);
		
		TextView tv = new TextView(this);
		tv.setId(R.id.mic_notice_tv);
		RelativeLayout.LayoutParams tvLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tvLayout.bottomMargin = getResources().getDimensionPixelSize(R.dimen.alert_corner_radius);
		tvLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
		tv.setLayoutParams(tvLayout);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.mic_notice));
		tv.setTextColor(getResources().getColor(R.color.list_date_color));
		tv.setText(R.string.mic_notice_text);
		mNoticeLayout.addView(tv);
		topLayout.addView(mNoticeLayout);
	}
	
	@Override
	protected void addInviteFriends(String friendName,String friendsID){
		mInviteIds = friendsID;
		mInviteNames = friendName;
		
		RelativeLayout inviteArea = new RelativeLayout(this);
		inviteArea.setId(R.id.invite_area);
		inviteArea.setBackgroundResource(R.drawable.yq_line_txtbg);
		RelativeLayout.LayoutParams inviteAreaLayoutParam = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		inviteAreaLayoutParam.addRule(RelativeLayout.BELOW,R.id.mic_notice_tv);
		inviteArea.setLayoutParams(inviteAreaLayoutParam);
		ImageView inviteAtIcon = new ImageView(this);
		RelativeLayout.LayoutParams inviteAtIconParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		inviteAtIconParam.leftMargin = getResources().getDimensionPixelSize(R.dimen.list_item_extra_arrow_margin);
		inviteAtIconParam.addRule(RelativeLayout.CENTER_VERTICAL);
		inviteAtIcon.setLayoutParams(inviteAtIconParam);
		inviteAtIcon.setId(R.id.invite_at);
		inviteAtIcon.setImageResource(R.drawable.yq_line_at);
		
		TextView inviteFriendsName = new TextView(this);
		inviteFriendsName.setId(R.id.mic_invite_txt);
		RelativeLayout.LayoutParams inviteFriendsNameLayoutParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		inviteFriendsNameLayoutParam.addRule(RelativeLayout.RIGHT_OF,R.id.invite_at);
		inviteFriendsNameLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
		inviteFriendsName.setLayoutParams(inviteFriendsNameLayoutParam);
		inviteFriendsName.setText(friendName);
		inviteFriendsName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.invite_friends));
		inviteFriendsName.setTextColor(Color.BLACK);

		ImageView inviteFriendsDel = new ImageView(this);
		inviteFriendsDel.setId(R.id.invite_del);
		// The remove listener receives the row, so it can act on this exact row container.
		inviteFriendsDel.setOnClickListener(new InviteRemoveListener(this,inviteArea));
		inviteFriendsDel.setImageResource(R.drawable.btn_delete);
		RelativeLayout.LayoutParams delParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		delParam.rightMargin = getResources().getDimensionPixelSize(R.dimen.list_item_margin_right);
		delParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		delParam.addRule(RelativeLayout.CENTER_VERTICAL);
		inviteFriendsDel.setLayoutParams(delParam);
		
		// The first call adds the icon, name and delete views to the notice block and clears the
		// pending flag, so later calls take the update path.
		if(inviteAreaPending) {
			inviteArea.addView(inviteAtIcon);
			inviteArea.addView(inviteFriendsName);
			inviteArea.addView(inviteFriendsDel);
			
			mNoticeLayout.addView(inviteArea);
			inviteAreaPending=false;
		}else{
			// This branch needs a view with id R.id.mic_invite_txt to be in the hierarchy already,
			// which the first attaching call provides.
			TextView names = (TextView) findViewById(R.id.mic_invite_txt);
            names.setText("");
            names.setText(friendName);
		}
	}
	
	/**
	 * The speak bar is placed below the notice block. The centred speak view routes touches to the
	 * activity, and the optional upload button sits at the right edge.
	 */
	private void addSpeakArea(RelativeLayout topLayout) {
		RelativeLayout speakLayout = new RelativeLayout(this);
		styleTabBar(speakLayout);
		RelativeLayout.LayoutParams speakLayoutParam = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		speakLayoutParam.addRule(RelativeLayout.BELOW, R.id.mic_notice);
		speakLayout.setLayoutParams(speakLayoutParam);
		mSpeakView = new ImageView(this);
		mSpeakView.setId(R.id.mic_speek);
		mSpeakView.setOnTouchListener(this);
        styleSpeakButton(mSpeakView);
		RelativeLayout.LayoutParams speakViewParam = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); 
		speakViewParam.addRule(RelativeLayout.CENTER_IN_PARENT);

		mSpeakView.setLayoutParams(speakViewParam);
		speakLayout.addView(mSpeakView);
		// hasUppic comes from the intent or the saved bundle and defaults to true.
		if (hasUppic) {
			ImageButton upPicBtn = new ImageButton(this);
			upPicBtn.setId(R.id.mic_uppic);
			upPicBtn.setOnClickListener(this);
			upPicBtn.setBackgroundColor(Color.TRANSPARENT);
			upPicBtn.setImageResource(R.drawable.mic_uppic);
			RelativeLayout.LayoutParams upPicBtnParam = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			upPicBtnParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			upPicBtn.setLayoutParams(upPicBtnParam);
			speakLayout.addView(upPicBtn);
		}
		topLayout.addView(speakLayout);
	}
	
	/**
	 * Empty hook for subclasses to style the speak view. The base view gets no image here.
	 */
	protected void styleSpeakButton(ImageView mSpeakView){
	}
	/**
	 * Overridable hook that sets the default tab-bar background.
	 */
	protected void styleTabBar(RelativeLayout speakLayout){
		speakLayout.setBackgroundResource(R.drawable.publish_tabbar_bg);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("photourl", mPhotoUrl);
		outState.putString("friends", mInviteNames);
        outState.putString("friendsids", mInviteIds);
		outState.putString("avatar", mAvatarUrl);
		outState.putInt("floor", mFloor);
		outState.putInt("commentedid", mCommentId);
		outState.putInt("attype", mAtType);
		outState.putInt("at_answer", mAtAnswer);
		outState.putBoolean("isat", uhtSay);
		outState.putBoolean("isgankarea", mIsGankArea);
		outState.putBoolean("issupport", mIsSupportArea);
		outState.putBoolean("isshowpop", showPop);
		outState.putString("nickname", nickname);
		outState.putString("tvtoptt", tvtoptt);
		outState.putBoolean("hasUppic", hasUppic);
		outState.putBoolean("isattype", uhtsayType);
		outState.putBoolean("ischannel", mIsChannelHost);
		outState.putInt("ishost", isHost);
		outState.putInt("recordDuration", mDuration);
        outState.putBoolean("hasRecordSuccessOnce", hasRecordSuccessOnce);
	}
	
	@Override
	protected void restoreState(Bundle savedInstanceState) {
		super.restoreState(savedInstanceState);
		if(null != savedInstanceState){
			mPhotoUrl = savedInstanceState.getString("photourl");
			mInviteNames = savedInstanceState.getString("friends");
			mInviteIds = savedInstanceState.getString("friendsids");
			mAvatarUrl = savedInstanceState.getString("avatar");
			mFloor = savedInstanceState.getInt("floor", 0);
			mCommentId = savedInstanceState.getInt("commentedid", 0);
			mAtType = savedInstanceState.getInt("attype", 0);
			mAtAnswer = savedInstanceState.getInt("at_answer", 0);
			uhtSay = savedInstanceState.getBoolean("isat", true);
			mIsGankArea = savedInstanceState.getBoolean("isgankarea", true);
			mIsSupportArea = savedInstanceState.getBoolean("issupport", true);
			showPop = savedInstanceState.getBoolean("isshowpop", true);
			nickname = savedInstanceState.getString("nickname");
			tvtoptt = savedInstanceState.getString("tvtoptt");
			hasUppic = savedInstanceState.getBoolean("hasUppic", true);
			uhtsayType = savedInstanceState.getBoolean("isattype", true);
			mIsChannelHost = savedInstanceState.getBoolean("ischannel", true);
			isHost = savedInstanceState.getInt("ishost", 0);
			mDuration = savedInstanceState.getInt("recordDuration", 0);
	        hasRecordSuccessOnce = savedInstanceState.getBoolean("hasRecordSuccessOnce",true);
		}
	}
	
	
	/**
	 * Slides the mic up by half its own height over 1000 ms and keeps it there because fill-after
	 * is set. A 200 px tall mic ends 100 px higher, while its layout position is unchanged.
	 */
	private void animateMic(ImageView mic) {
		TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -0.5f);
		anim.setDuration(1000);
		anim.setFillAfter(true);
		mic.startAnimation(anim);
	}

	@Override
	public void onRecordState(RecordState state, TimeoutType timeEvent) {
		switch(state){
		case RecordTime:
			// RecordTime carries its detail in timeEvent, and a null event is ignored.
			if(timeEvent!=null)
				switch(timeEvent){
				case MIN_TIME:
					mISayBtn.setImageResource(R.drawable.mic_bubble_view);
					mPostBtn.setBackgroundResource(R.drawable.mic_view_posting);
					break;
				case MAX_TIME:
					logMessage("is max time");
					BaseDialog dialog = new BaseDialog();
					dialog.setTitle(getString(R.string.dialog_db_title));
					// The reported limit uses the same level test as the seek bar maximum: 70 for
					// level 5, otherwise 60. The dialog is shown with id 2 before recording is
					// stopped.
					dialog.setMessage(getString(R.string.post_over_time,RecordConfig.level==5 ? 70 :60));
					dialog.setButtonText(getString(R.string.uc_dialog_btn));
					showDialog(2,dialog);
					recordManager.stop();
					break;
				default:
					break;
				}
			break;
		case RecordStart:
			// A new recording resets both buttons to the not-ready look until MIN_TIME fires
			// again, and starts the three light animations.
			isRecording=true;
			L1.startAnimation(LA1);
			L2.startAnimation(LA2);
			L3.startAnimation(LA3);
			mISayBtn.setImageResource(R.drawable.com_support_nosay);
			mPostBtn.setBackgroundResource(R.drawable.mic_view_post);
			if(hasRecordSuccessOnce){
			}
			break;
		case RecordStop:
			isRecording=false;
			if(hasRecordSuccessOnce){
			}
			// When no recording has been marked sent, a centred toast shows only the
			// speakstate_none image, because setView replaces the empty text.
			if(!this.sent){
				Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				ImageView image = new ImageView(this);
				image.setImageResource(R.drawable.speakstate_none);
				toast.setView(image);
				toast.show();
			}
			break;
		default:
			break;
		
		}
	}

	/**
	 * The recording info callbacks change nothing on this screen; all visual updates come from
	 * onRecordState.
	 */
	@Override
	public void onRecordInfo(RecordCallback callback) {

	}

	@Override
	public void onRecordInfoLevel(RecordCallback callback,int level) {}
}
