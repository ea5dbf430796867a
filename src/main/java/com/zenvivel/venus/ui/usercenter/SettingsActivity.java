/*
 * Runs the account settings screen: findViews binds each row to onClick, which opens a child
 * screen, flips the audio preference, shows an exit confirmation or opens the store page. Privacy
 * flags, push flags and profile edits come back through onActivityResult under request codes 1 to
 * 4. They are kept in fields and survive recreation through matching keys in onSaveInstanceState
 * and restoreState. homeSet starts true and turns false only when a profile or background result
 * arrives, and finish returns the collected profile values to the caller only in that case. logout
 * sends the logout request along with the stored push token.
 */
package com.zenvivel.venus.ui.usercenter;

import com.zenvivel.venus.AppConfig;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.base.WebViewActivity;
import com.zenvivel.venus.model.UsercenterGetpreference;
import com.zenvivel.venus.model.UsersLogout;
import com.zenvivel.venus.ui.settings.SettingsAboutActivity;
import com.zenvivel.venus.ui.settings.SettingsChangePwdActivity;
import com.zenvivel.venus.ui.settings.UsersSetvColorActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.PrefsUtil;
import com.zenvivel.venus.widget.HDPortrait;

public class SettingsActivity extends BaseActivity implements
		View.OnClickListener {

	private RelativeLayout homeLayout, gradeLayout,
			aboutLayout, helpLayout,voiceColorLayout,passwordLayout;

	private TextView exitText, versionText;

	private HDPortrait avatarView;

	private CheckBox audioInAllCheckBox;
	
	/**
	 * Privacy flags, true until a request-code-1 result replaces them; they are passed to
	 * ConcealActivity as its starting values.
	 */
	boolean albumEnabled=true,msgEnabled=true,lbsEnabled=true,markEnabled=true;
	/**
	 * Push flags, following the same pattern with request code 2 and PushActivity.
	 */
	boolean pushMsgEnabled=true,appointmentEnabled=true,atEnabled=true,medalEnabled=true,allEnabled=true,officialEnabled=true;
	
	private int sex;
	
	/**
	 * Stays true until a request-code 3 or 4 result arrives; finish hands data back to the caller
	 * only once this is false.
	 */
	private boolean homeSet=true;
	
	RelativeLayout pushLayout;
	RelativeLayout concealLayout;
	private String avatar;
	private String bgUrl;
	private String nickname;
	private String occupation;
	private String constellation;
	private RelativeLayout userBackgroundLayout;

	/**
	 * Set from the "photozdy" extra of a request-code 3 or 4 result and passed back in finish.
	 */
	private boolean customPhotoEnabled = false;
	Dialog exitDialog = null;

	/**
	 * Assigned at the end of findViews; the audio checkbox handler writes through it.
	 */
	private SharedPreferences settingsPrefs = null;

	@Override
	protected void initContent() {
		super.initContent();
		findViews();
	}

	/**
	 * Sets up the action bar, binds rows to this listener, fills in the invite code, version and
	 * avatar, and then starts the server preference load.
	 */
	private void findViews() {
		ActionBar ab = getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
         ab.setDisplayShowTitleEnabled(true);
		ab.setIcon(new BitmapDrawable());
		ab.setTitle("设置");
		homeLayout = (RelativeLayout) findViewById(R.id.setting_home);
		concealLayout = (RelativeLayout)findViewById(R.id.setting_conceal);
		pushLayout = (RelativeLayout)findViewById(R.id.setting_push);
		gradeLayout = (RelativeLayout) findViewById(R.id.setting_grade);
		aboutLayout = (RelativeLayout) findViewById(R.id.setting_about);
		helpLayout = (RelativeLayout) findViewById(R.id.setting_help);

		voiceColorLayout= (RelativeLayout) findViewById(R.id.home_set_voice_color_layout);
		voiceColorLayout.setOnClickListener(this);
		findViewById(R.id.home_set_authentication_layout).setOnClickListener(this);
		passwordLayout= (RelativeLayout) findViewById(R.id.home_set_password_layout);
		passwordLayout.setOnClickListener(this);
		userBackgroundLayout = (RelativeLayout)findViewById(R.id.home_set_user_backgrond);
		userBackgroundLayout.setOnClickListener(this);
		
		exitText = (TextView) findViewById(R.id.setting_exit);
		avatarView = (HDPortrait) findViewById(R.id.setting_avatar);
		versionText = (TextView) findViewById(R.id.setting_version);
		audioInAllCheckBox = (CheckBox) findViewById(R.id.setting_audio_inall);
		audioInAllCheckBox.setOnClickListener(this);
		// The initial state comes from the in-memory app setting, which the click handler keeps in
		// step with the stored preference.
		audioInAllCheckBox
				.setChecked(getApp().getSettings().audioInAllEnabled);

		
		findViewById(R.id.setting_invite_layout).setOnClickListener(this);
		((TextView)findViewById(R.id.setting_invite_code)).setText("邀请码:"+getUserInfo().inviteCode);
		if(getUserInfo().msg != null && getUserInfo().msg.trim().length() > 0){
			
		}

		versionText.setText("V " + getApp().getSettings().versionName + "  ");
		avatarView.loadImage(AppConfig.avatarUrl, getImageCache());
		findViewById(R.id.setting_common).setOnClickListener(this);
		homeLayout.setOnClickListener(this);
		concealLayout.setOnClickListener(this);
		pushLayout.setOnClickListener(this);
		// setOnClickListener marks a view clickable, so disabling clickability has to come after
		// it; while clickable stays false, these two rows do not respond to taps.
		pushLayout.setClickable(false);
		concealLayout.setClickable(false);
		gradeLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		helpLayout.setOnClickListener(this);
		exitText.setOnClickListener(this);

		loadPreference();

		settingsPrefs = PrefsUtil.getPrefs(SettingsActivity.this, "settings");
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("home_set", homeSet);
		outState.putString("avatar", avatar);
		outState.putString("occupation", occupation);
		outState.putString("bg_url", bgUrl);
		outState.putString("nickname", nickname);
		outState.putString("constellation", constellation);
		outState.putBoolean("album", albumEnabled);
		outState.putBoolean("msg", msgEnabled);
		outState.putBoolean("lbs", lbsEnabled);
		outState.putBoolean("mark", markEnabled);
		outState.putBoolean("push_msg", pushMsgEnabled);
		outState.putBoolean("appointment", appointmentEnabled);
		outState.putBoolean("at", atEnabled);
		outState.putBoolean("medal", medalEnabled);
		outState.putBoolean("all", allEnabled);
		outState.putBoolean("official", officialEnabled);
		outState.putBoolean("photozdy", customPhotoEnabled);
		outState.putInt("sex", sex);
		outState.putString("pending_bg_url", pendingBgUrl);
	}
	
	@Override
	protected void restoreState(Bundle state) {
		super.restoreState(state);
		if (state!=null) {
			homeSet=state.getBoolean("home_set",false);
			avatar=state.getString("avatar");
			occupation=state.getString("occupation");
			bgUrl=state.getString("bg_url");
			nickname=state.getString("nickname");
			constellation=state.getString("constellation");
			// Flag reads fall back to the current field value when a key is absent from the
			// bundle.
			albumEnabled=state.getBoolean("album",albumEnabled);
			msgEnabled=state.getBoolean("msg",msgEnabled);
			lbsEnabled=state.getBoolean("lbs",lbsEnabled);
			markEnabled=state.getBoolean("mark",markEnabled);
			pushMsgEnabled=state.getBoolean("push_msg",pushMsgEnabled);
			appointmentEnabled=state.getBoolean("appointment",appointmentEnabled);
			atEnabled=state.getBoolean("at",atEnabled);
			allEnabled=state.getBoolean("all",allEnabled);
			officialEnabled=state.getBoolean("official",officialEnabled);
			medalEnabled=state.getBoolean("medal",medalEnabled);
			customPhotoEnabled=state.getBoolean("photozdy",customPhotoEnabled);
			sex=state.getInt("sex",sex);
			pendingBgUrl=state.getString("pending_bg_url");
		}
	}
	
	@Override
	public void finish() {
		Intent data=new Intent();
		//保存修改
		data.putExtra("avatar", avatar);
		data.putExtra("occupation", occupation);
		data.putExtra("bg_url", bgUrl);
		data.putExtra("constellation", constellation);
		data.putExtra("nickname", nickname);
		data.putExtra("sex", sex);
		data.putExtra("photozdy", customPhotoEnabled);
		// This reuses the "bg_url" key, so the value delivered under it is pendingBgUrl rather
		// than bgUrl.
		data.putExtra("bg_url", pendingBgUrl);
		
		if (!homeSet) {
			setResult(RESULT_OK, data);
		}
		super.finish();
	}
	
	/**
	 * Background URL from the latest request-code 3 or 4 result, kept across recreation and
	 * returned by finish.
	 */
	private String pendingBgUrl;
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		
		case R.id.setting_common:
			Intent intent = new Intent(SettingsActivity.this,
					CommonSettingActivity.class);
			startActivity(intent);
			break;
		case R.id.home_set_authentication_layout:
			//跳转认证
			Intent authenticationIntent=new Intent(SettingsActivity.this,AuthenticationActivity.class);
			startActivity(authenticationIntent);
			break;
		case R.id.home_set_voice_color_layout:
			//语音颜色
			Intent voiceColorIntent=new Intent(SettingsActivity.this, UsersSetvColorActivity.class);
			startActivity( voiceColorIntent);
			break;
			
		case R.id.home_set_password_layout:
			//密码
			Intent passwordIntent=new Intent(SettingsActivity.this,
							SettingsChangePwdActivity.class);
			startActivity(passwordIntent);
			break;
		// Shares request code 3 with HomeSetActivity, so its result goes through the full profile
		// branch of onActivityResult.
		case R.id.home_set_background_layout:{
			Intent goingToCategory = new Intent(
					SettingsActivity.this, UserCenterBackgroundV3Activity.class);
			goingToCategory.putExtra("bg_url",
					AppConfig.backgroundUrl);
			goingToCategory.putExtra("bg_id", 1);
			goingToCategory.putExtra("photoType", true);
			startActivityForResult(goingToCategory, 3);
		}
		break;
		case R.id.setting_home:

			startActivityForResult(new Intent(SettingsActivity.this,
					HomeSetActivity.class), 3);
			break;
		case R.id.setting_invite_layout:
			Intent invite = new Intent(SettingsActivity.this,InviteFriendActivity.class);
			startActivity(invite);
			break;
		// Opens the background picker seeded with the user's current background; request code 4
		// routes its result to the background-only branch.
		case R.id.home_set_user_backgrond:
		{
			Intent goingToCategory = new Intent(
					SettingsActivity.this, UserCenterBackgroundV3Activity.class);
			goingToCategory.putExtra("bg_url", getUserInfo().background);
			goingToCategory.putExtra("bg_id", 1);
			goingToCategory.putExtra("photoType", true);
			startActivityForResult(goingToCategory, 4);
		}

		break;
		// A CheckBox flips its own checked state before the click listener runs, so isChecked here
		// is already the new value; it is written both to settingsPrefs under "is_audio_inall" and
		// to the live app settings.
		case R.id.setting_audio_inall:
			PrefsUtil.putBooleanPref(settingsPrefs,
					"is_audio_inall", audioInAllCheckBox.isChecked());
			getApp().getSettings().audioInAllEnabled = audioInAllCheckBox.isChecked();
			break;

		case R.id.setting_conceal:
			// The current privacy flags travel as extras under the same keys that case 1 of
			// onActivityResult reads back.
			Intent goConcealIntent=new Intent(SettingsActivity.this, ConcealActivity.class);
			goConcealIntent.putExtra("album", albumEnabled);
			goConcealIntent.putExtra("msg", msgEnabled);
			goConcealIntent.putExtra("lbs", lbsEnabled);
			goConcealIntent.putExtra("mark", markEnabled);
			startActivityForResult(goConcealIntent, 1);
			break;
		case R.id.setting_push:
			// The push flags go out under the keys that case 2 of onActivityResult reads back.
			Intent goPushIntent=new Intent(SettingsActivity.this, PushActivity.class);
			goPushIntent.putExtra("msg", pushMsgEnabled);
			goPushIntent.putExtra("appointment", appointmentEnabled);
			goPushIntent.putExtra("at", atEnabled);
			goPushIntent.putExtra("medal", medalEnabled);
			goPushIntent.putExtra("all", allEnabled);
			goPushIntent.putExtra("official", officialEnabled);
			startActivityForResult(goPushIntent, 2);
			break;
		case R.id.setting_about:
			startActivity(new Intent(SettingsActivity.this,
					SettingsAboutActivity.class));
			break;
		case R.id.setting_help:
			Intent help = new Intent(SettingsActivity.this, WebViewActivity.class);
			// accountid is filled in through %d, and versionName is appended as the version query
			// value.
			help.putExtra("url", String.format("http://www.app-help.example/faq_c.php?accountid=%d&version="+getApp().getSettings().versionName, AppConfig.accountId));
			help.putExtra("title", "帮助");
			startActivity(help);
			break;
		case R.id.setting_exit:
			showExitDialog();
			break;

		case R.id.setting_grade:
			Uri uri = Uri.parse("market://details?id=" + "com.zenvivel.venus");
			Intent in = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(in);
			break;
		}
	}

	/**
	 * Sends usercenter/getpreference through PreferenceLoadTask; the response is handled by that
	 * task.
	 */
	private void loadPreference() {
		PreferenceLoadTask task = new PreferenceLoadTask(SettingsActivity.this,
				this);
		task.send("usercenter/getpreference", new UsercenterGetpreference.Input());
	}
	
	/**
	 * The confirmation's positive action is ClearCacheClickListener; the guard below skips a null
	 * dialog or one already on screen.
	 */
	protected void showExitDialog() {
		PopupConfig popConfig = new PopupConfig();
		popConfig.setNegativeText("确认退出吗？");
		popConfig.setPositiveListener(new ClearCacheClickListener(this));

		exitDialog = createPopupDialog(popConfig);

		if ((null != exitDialog) && !exitDialog.isShowing()) {
			exitDialog.show();
		}
	}
	
	/**
	 * Reads the device push token from the private "userinfo" preferences and attaches it only
	 * when present, then sends users/logout through LogoutTask with a progress message.
	 */
	final void logout() {
		ApiAsyncTask<UsersLogout> logoutTask = new LogoutTask(this, this);
		SharedPreferences mPreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		UsersLogout.Input input = new UsersLogout.Input();
    	if (mPreferences.getString("devicePushToken", null) != null) {
        	input.setDevicetoken(mPreferences.getString("devicePushToken", null));
		}
    	logoutTask.sendWithActivity("users/logout", input, this, "正在退出...");
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         super.onActivityResult(requestCode, resultCode, data);
         
         // Only RESULT_OK is handled, and any other result code leaves every field unchanged; data
         // is used without a null check in these branches.
         switch (resultCode) {
         case RESULT_OK:
             switch (requestCode) {
             case 1:
            		// A missing extra counts as enabled.
            		albumEnabled=data.getBooleanExtra("album",true);
         			msgEnabled=data.getBooleanExtra("msg",true);
         			lbsEnabled=data.getBooleanExtra("lbs",true);
         			markEnabled=data.getBooleanExtra("mark",true);
                 break;
             case 2:
            	pushMsgEnabled=data.getBooleanExtra("msg",true);
    			appointmentEnabled=data.getBooleanExtra("appointment",true);
    			atEnabled=data.getBooleanExtra("at",true);
    			medalEnabled=data.getBooleanExtra("medal",true);
    			allEnabled=data.getBooleanExtra("all",true);
    			officialEnabled=data.getBooleanExtra("official",true);
                 break;
             case 3:{
            	 // Setting homeSet false is what makes finish deliver the profile values read
            	 // below to the caller.
            	 homeSet=false;
            	 
            	 avatar=data.getStringExtra("avatar");
            	 occupation=data.getStringExtra("occupation");
            	 bgUrl=data.getStringExtra("bg_url");
            	 // Stored globally, so the background picker opened with request code 3 starts
            	 // from this URL next time.
            	 AppConfig.backgroundUrl = bgUrl;
            	 // sex defaults to 1 when the extra is absent.
            	 sex = data.getIntExtra("sex", 1);
            	 // Only a non-empty avatar URL replaces the image that findViews loaded.
            	 if (avatar != null && avatar.length() > 0) {
            		 avatarView.loadImage(avatar, getImageCache());
				}
            	 customPhotoEnabled = data.getBooleanExtra("photozdy", false);
            	 constellation = data.getStringExtra("constellation");
            	 nickname = data.getStringExtra("nickname");
            	 // Reads the same extra as bgUrl, so both fields hold the same URL after this
            	 // branch.
            	 pendingBgUrl = data.getStringExtra("bg_url");
            }
            	 break;
             case 4:{
            	 // Background-only result: avatar, nickname and the other profile fields keep
            	 // their earlier values, so finish returns whatever they held before, null if no
            	 // request-code 3 result came first.
            	 homeSet=false;
            	 customPhotoEnabled = data.getBooleanExtra("photozdy", false);
            	 pendingBgUrl = data.getStringExtra("bg_url");
            	 AppConfig.backgroundUrl = pendingBgUrl;
            
            }
            	 break;
             }
             break;
         }
     }

}
