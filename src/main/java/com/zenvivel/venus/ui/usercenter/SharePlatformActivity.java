/*
 * Shows a forward screen: findViews reads the shared item from the intent, shows a row for each
 * social platform the user session has bound, and pre-selects the platform the user arrived from.
 * It also fills the text box with a randomly chosen template from the "shareinfo" preferences.
 * platformList holds the names of the selected platforms, and onClick and togglePlatform keep it
 * in step with the checkboxes. The menu action joins the list into a comma-separated string and
 * sends messages/forwardmessage with the edited text and the item's ids. The values read from the
 * launching intent are saved and restored across recreation.
 */
package com.zenvivel.venus.ui.usercenter;

import com.zenvivel.venus.VenusApplication;

import com.zenvivel.venus.AppConfig;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.MessagesForwardmessage;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;

public class SharePlatformActivity extends BaseActivity implements
		View.OnClickListener {
	
	ImageView shareImageView,shareImageTopView;
	
	CheckBox weiboCheckBox,qzoneCheckBox,tencentCheckBox,renrenCheckBox;
	RelativeLayout weiboLayout,qzoneLayout,tencentLayout,renrenLayout;
	EditText contentEdit;
	
	/**
	 * The platform this screen was opened for; it is the first entry placed in platformList, and
	 * its row is made unclickable.
	 */
	private String platform;
	private String photo;
	private String question;
	
	private int questionType;
	private int accountId;
	private int voiceType;
	private int questionId;
	private int commentId;
	private int extraFrom;

	private String nickname;
	
	private int shareType;
	
	/**
	 * Names of the selected platforms, in the order they were chosen; they are sent joined by
	 * commas.
	 */
	private ArrayList<String> platformList;
	
	
	private SharedPreferences shareInfoPrefs = null;
	@Override
	protected void initContent() {
		super.initContent();
		findViews();
	}
	
	

	/**
	 * Reads the intent, binds the views and checkbox rows, shows the photo and builds the default
	 * share text, in that order.
	 */
	private void findViews() {
		Intent intent = getIntent();
		if (intent != null) {
			platform = intent.getStringExtra("platform");
			photo = intent.getStringExtra("photo");
			question = intent.getStringExtra("question");
			questionType = intent.getIntExtra("question_type", 0);
			shareType = intent.getIntExtra("shareType", 0);
			accountId = intent.getIntExtra("accountid", 0);
			voiceType = intent.getIntExtra("voice_type", 0);
			questionId = intent.getIntExtra("question_id", 0);
			commentId = intent.getIntExtra("comment_id", 0);
			extraFrom = intent.getIntExtra("extra_from", 0);
			nickname = intent.getStringExtra("nickname");
		}
			
		ActionBar ab = getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(true);
		ab.setIcon(new BitmapDrawable());
		ab.setTitle("转发");
		shareImageView = (ImageView)findViewById(R.id.share_photo);
		shareImageTopView = (ImageView)findViewById(R.id.share_photo_top);
		weiboCheckBox = (CheckBox)findViewById(R.id.share_weibo_checkbox);
		qzoneCheckBox = (CheckBox)findViewById(R.id.share_qzone_checkbox);
		tencentCheckBox = (CheckBox)findViewById(R.id.share_tencent_checkbox);
		renrenCheckBox = (CheckBox)findViewById(R.id.share_renren_checkbox);
		
		contentEdit = (EditText)findViewById(R.id.share_edittext);
		
		weiboLayout = (RelativeLayout)findViewById(R.id.share_platform_weibo_layout);
		qzoneLayout = (RelativeLayout)findViewById(R.id.share_platform_qzone_layout);
		tencentLayout = (RelativeLayout)findViewById(R.id.share_platform_tencent_layout);
		renrenLayout = (RelativeLayout)findViewById(R.id.share_platform_renren_layout);
		
		weiboLayout.setOnClickListener(this);
		qzoneLayout.setOnClickListener(this);
		renrenLayout.setOnClickListener(this);
		tencentLayout.setOnClickListener(this);
		
		platformList = new ArrayList<String>();
		// Seeds the selection with the entry platform, matching the single checkbox checked below.
		platformList.add(platform);
		
		// Rows for platforms the session has not bound are hidden.
		weiboLayout.setVisibility(VenusApplication.getInstance().getUserSession().platformBindings.weiboBound?RelativeLayout.VISIBLE:RelativeLayout.GONE);
		qzoneLayout.setVisibility(VenusApplication.getInstance().getUserSession().platformBindings.qqBound?RelativeLayout.VISIBLE:RelativeLayout.GONE);
		renrenLayout.setVisibility(VenusApplication.getInstance().getUserSession().platformBindings.renrenBound?RelativeLayout.VISIBLE:RelativeLayout.GONE);
		tencentLayout.setVisibility(VenusApplication.getInstance().getUserSession().platformBindings.tQqBound?RelativeLayout.VISIBLE:RelativeLayout.GONE);
		
		
		// These calls run after the listeners are set, because setOnClickListener re-enables
		// clicking; this keeps the entry platform's row from being toggled off.
		weiboLayout.setClickable(!platform.equals("WEIBO"));
		qzoneLayout.setClickable(!platform.equals("QQ"));
		tencentLayout.setClickable(!platform.equals("T_QQ"));
		renrenLayout.setClickable(!platform.equals("RENREN"));
		
		weiboCheckBox.setChecked(platform.equals("WEIBO"));
		qzoneCheckBox.setChecked(platform.equals("QQ"));
		tencentCheckBox.setChecked(platform.equals("T_QQ"));
		renrenCheckBox.setChecked(platform.equals("RENREN"));
		
		shareInfoPrefs = getSharedPreferences("shareinfo",MODE_PRIVATE);
		
		// The thumbnail and its overlay appear only for a non-empty photo URL, which is loaded at
		// 80dp.
		if (photo != null && photo.length() > 0) {
			shareImageView.setVisibility(ImageView.VISIBLE);
			shareImageTopView.setVisibility(ImageView.VISIBLE);
			new ImageLoader(getImageCache())
			.load(photo)
					.resize(CommonUtils.dpToPx(80, this))
					.placeholder(0).into(shareImageView);
		}else {
			shareImageView.setVisibility(ImageView.GONE);
			shareImageTopView.setVisibility(ImageView.GONE);
		}
		
		//载入分享文字
		String tag = "";
		// Number of stored templates for the chosen tag; a missing count reads as 0.
		int pictureCount = 0;
		// questionType picks a template family, and most families split into "my" and "other" by
		// comparing accountId with AppConfig.accountId. Types 40 and 30 keep an empty tag, 26 and
		// 28 are not split, and any other type falls through to the question family.
		if (questionType == 60 || questionType == 6) {
			if (accountId == AppConfig.accountId) {
				tag = "mypictures";
				pictureCount = shareInfoPrefs.getInt("mypicturesize", 0);
			}else {
				tag = "otherpicture";
				pictureCount = shareInfoPrefs.getInt("otherpicturesize", 0);
			}
		}else if (questionType == 70) {
			if (accountId == AppConfig.accountId) {
				tag = "myvoicesign";
				pictureCount = shareInfoPrefs.getInt("myvoicesignsize", 0);
			}else {
				tag = "othervoicesign";
				pictureCount = shareInfoPrefs.getInt("othervoicesignsize", 0);
			}
		}else if (questionType == 40) {
			// no preset share text for this type
		}else if (questionType == 30) {
			// no preset share text for this type
		}else if (questionType == 21) {
			//fm
			if (accountId == AppConfig.accountId) {
				tag = "myfmtopic";
				pictureCount = shareInfoPrefs.getInt("myfmtopicsize", 0);
			}else {
				tag = "otherfmtopic";
				pictureCount = shareInfoPrefs.getInt("otherfmtopicsize", 0);
			}
		}else if (questionType == 26) {
			//公社
			tag = "commune";
			pictureCount = shareInfoPrefs.getInt("communesize", 0);
		}else if (questionType == 25) {
			//电台
			if (accountId == AppConfig.accountId) {
				tag = "myradio";
				pictureCount = shareInfoPrefs.getInt("myradiosize", 0);
			}else {
				tag = "otherradio";
				pictureCount = shareInfoPrefs.getInt("otherradiosize", 0);
			}
		}else if (questionType == 28) {
			//邀请码
			tag = "invitecode";
			pictureCount = shareInfoPrefs.getInt("invitecodesize", 0);
		}else {
			if (accountId == AppConfig.accountId) {
				tag = "myquestion";
				pictureCount = shareInfoPrefs.getInt("myquestionsize", 0);
			}else {
				tag = "otherquestion";
				pictureCount = shareInfoPrefs.getInt("otherquestionsize", 0);
			}
		}
		// A uniform index in [0, pictureCount): for example, a pictureCount of 3 and Math.random()
		// of 0.7 give 2, so the key becomes "myquestion2". With a count of 0 the index is 0 and
		// the key is the tag followed by "0".
		int picIndex = (int) (Math.random() * pictureCount);
		String result = "";
		if (questionType == 21) {
			result = shareInfoPrefs.getString(tag+picIndex, "");
			// Substitution happens only when the template is non-empty and question is non-null;
			// otherwise the raw template, possibly empty, is shown.
			if ((question != null && result.length() > 0)) {
				// For type 21, the first %s gets the question (quoteReplacement keeps any $ or \
				// in it literal) and every later %s gets the nickname; for example, "%s by %s"
				// with question "Q" and nickname "N" becomes "Q by N".
				result = result.replaceFirst("%s", Matcher.quoteReplacement(question)).replace("%s", nickname != null ? nickname : "");
			}
		}else {
			result = shareInfoPrefs.getString(tag+picIndex, "");
			if ((question != null && result.length() > 0)) {
				// String.replace is literal and puts the question into every %s.
				result = result.replace("%s", question);
			}
		}
		contentEdit.setText(result);
		// Places the cursor after the preset text.
		contentEdit.setSelection(result.length());
		shareImageView.setOnClickListener(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("platform", platform);
		outState.putString("photo", photo);
		outState.putString("question", question);
		outState.putInt("question_type", questionType);
		outState.putInt("accountid", accountId);
		outState.putInt("voice_type", voiceType);
		outState.putInt("question_id", questionId);
		outState.putInt("comment_id", commentId);
		outState.putInt("extra_from", extraFrom);
		outState.putString("nickname", nickname);
		
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle state) {
		super.onRestoreInstanceState(state);
		if (state!=null) {
			platform=state.getString("platform");
			photo=state.getString("photo");
			question=state.getString("question");
			questionType=state.getInt("question_type");
			accountId=state.getInt("accountid");
			voiceType=state.getInt("voice_type");
			questionId=state.getInt("question_id");
			commentId=state.getInt("comment_id");
			extraFrom=state.getInt("extra_from");
			nickname = state.getString("nickname");
			// Checkbox states are restored by super, so the list is brought back in line with them.
			if (weiboCheckBox.isChecked() && !platformList.contains("WEIBO")) platformList.add("WEIBO");
			if (qzoneCheckBox.isChecked() && !platformList.contains("QQ")) platformList.add("QQ");
			if (tencentCheckBox.isChecked() && !platformList.contains("T_QQ")) platformList.add("T_QQ");
			if (renrenCheckBox.isChecked() && !platformList.contains("RENREN")) platformList.add("RENREN");
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem favorite = menu.add(Menu.NONE, R.id.home_bar_right, Menu.NONE, "分享");
		MenuItemCompat.setShowAsAction(favorite, 2);
        return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
        case R.id.home_bar_right:
        	// Joins platformList with commas and no trailing separator; for example,
        	// ["WEIBO","QQ"] becomes "WEIBO,QQ".
        	String platformListString = "";
        	for (int i = 0; i < platformList.size(); i++) {
        		if (i == platformList.size() - 1) {
        			platformListString +=  platformList.get(i);
				}else {
					platformListString +=  platformList.get(i) + ",";
				}
			}
        	// Empty text shows a toast and sends nothing.
        	if (contentEdit.getText().toString().length() <= 0) {
        		CommonUtils.showToast(SharePlatformActivity.this, "分享文字不能为空");
				break;
			}else {
				ApiAsyncTask<MessagesForwardmessage> share = new ShareTask(SharePlatformActivity.this, this);
            	MessagesForwardmessage.Input input = new MessagesForwardmessage.Input();
            	input.setPlatformlist(platformListString);
            	input.setQuestiontype(questionType);
            	input.setVoicetype(voiceType);
            	input.setSharetype(shareType);
            	// The question id is left unset for type 40.
            	if (questionType != 40) {
            		input.setQuestionid(questionId);
				}
            	// A comment id is sent only for voice type 3; otherwise 0 is sent.
            	input.setCommentid(voiceType == 3 ? commentId : 0);
            	// Curly double quotes are stripped from the message before sending.
            	input.setMessage(contentEdit.getText().toString().replaceAll("“", "").replaceAll("”", ""));
            	if (extraFrom > 0) {
            		// This is a class-level call on ApiAsyncTask, made only for a positive
            		// extraFrom, before the request goes out.
            		ApiAsyncTask.setFromSource(extraFrom);
				}
            	share.sendWithActivity("messages/forwardmessage", input, SharePlatformActivity.this, "分享中...");
			}
            
        	
        	break;
		}
		// Returns true for any item once the base handler has run.
		return true;
	}

	@Override
	public void onClick(View v) {
		 super.onClick(v);
		 switch (v.getId()) {
		case R.id.share_photo:
			showPhoto(photo);
			break;

		case R.id.share_platform_weibo_layout:
			// togglePlatform receives the state from before the flip, so these two calls must stay
			// in this order: a checked box means remove, and an unchecked one means add.
			togglePlatform(weiboCheckBox.isChecked(),"WEIBO");
			weiboCheckBox.setChecked(!weiboCheckBox.isChecked());
			break;
		case R.id.share_platform_qzone_layout:
			togglePlatform(qzoneCheckBox.isChecked(),"QQ");
			qzoneCheckBox.setChecked(!qzoneCheckBox.isChecked());
			break;
		case R.id.share_platform_tencent_layout:
			togglePlatform(tencentCheckBox.isChecked(),"T_QQ");
			tencentCheckBox.setChecked(!tencentCheckBox.isChecked());
			break;
		case R.id.share_platform_renren_layout:
			togglePlatform(renrenCheckBox.isChecked(),"RENREN");
			renrenCheckBox.setChecked(!renrenCheckBox.isChecked());
			break;
		}
	}
	
	/**
	 * When the platform was selected, removes only its first matching entry; otherwise appends it,
	 * with no duplicate check.
	 */
	private void togglePlatform(boolean isChecked,String platform){
		//移除
		if (isChecked) {
			for (int i = 0; i < platformList.size(); i++) {
				String temp = platformList.get(i);
				if (temp.equals(platform)) {
					platformList.remove(i);
					break;
				}
			}
		//添加	
		}else {
			platformList.add(platform);
		}
	}
}
