/*
 * Runs third-party login or account binding in a WebView. initViews reads openName and status from
 * the intent and builds a users/tlogin URL (status 0) or users/tbind URL (status 1) carrying
 * device or platform parameters as JSON. It then syncs session cookies for that URL and loads it
 * with a JavaScript bridge named VenusApp. Results return through the bridge and resultRunnable.
 * handleLoginResult handles login responses and handlePlatformAuthResult handles binding
 * responses; both read a JSON body with code, message and data.
 */
package com.zenvivel.venus.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.webkit.WebView;

import com.android.lib.net.HttpManager;
import com.zenvivel.venus.AppSession;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.FallbackValues;
import com.zenvivel.venus.utli.PrefsUtil;

public class ThirdLoginActivity extends BaseLoginActivity implements
		View.OnClickListener {

	public String openName;
	/**
	 * 0 means login and 1 means binding. Any other value builds an empty URL, and the action bar
	 * shows the binding title.
	 */
	public int status =1;
	/**
	 * Assigned in setupActionBar, so handleLoginResult relies on initViews having run first.
	 */
	private SharedPreferences userPrefs;
	WebView webView;
	Handler handler = new Handler();
	public String loginUrl;
	Runnable resultRunnable = new ThirdLoginResultTask(this);
	ThirdLoginActivity$JavascriptInterface jsInterface = null;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void initViews() {
		super.initViews();

		Intent intent = getIntent();
		openName = intent.getStringExtra("openName");
		status = intent.getIntExtra("status", 0);
		// The URL is built before setupActionBar, which reads status to choose the title.
		loginUrl = buildAuthUrl(openName, status);

		this.setupActionBar();

		this.navigate(4, null, -10);

		webView = (WebView) this.findViewById(R.id.thirdlogin_webview);

		webView.setWebViewClient(new LoginWebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		jsInterface = new ThirdLoginActivity$JavascriptInterface(this);
		// The page reaches this object as window.VenusApp; the JavaScript enabled on the line
		// above is needed for that.
		webView.addJavascriptInterface(jsInterface, "VenusApp");

		AppSession appSession = getAppState().getSession();

		// Cookies are synced before loadUrl so the first page request carries the session.
		appSession.syncCookies(loginUrl);
	
		webView.loadUrl(loginUrl);
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Missing code, message or data fall back to -1, an empty string and null. Code 0 logs the
	 * user in from data. Codes 12301, 12302 and 12303 open CompleteProfileActivity with accountid
	 * and nickname. Any other code shows message, or a generic server-error text when message is
	 * empty. An exception shows an invalid-parameter toast worded for login or binding according
	 * to status.
	 */
	final void handleLoginResult(String result){
		try {
			com.google.gson.JsonObject jsonData = CommonUtils.parseJsonObject(result);
			int code = FallbackValues.intOrDefault(jsonData.get("code"),
					-1);
			String message = FallbackValues.stringOrDefault(
					jsonData.get("message"), "");
			com.google.gson.JsonObject data = FallbackValues.objectOrDefault(jsonData.get("data"), (com.google.gson.JsonObject)null);

			// Whenever data is present it is saved under the platform name in current_user
			// preferences, whatever the code.
			if (data != null)
				userPrefs.edit().putString(openName, data.toString())
						.commit();
			
			//如果登陆成功
			if (code == 0) {
				if (data != null || data.toString().length() > 0) {
					Common.LoginOutputData lod = CommonUtils.fromJson(data.toString(), Common.LoginOutputData.class);
					this.onLoginSuccess(lod, null, 2);
				}
			} else if(code == 12303 || code == 12302 || code==12301) {//进入完善个人信息页面
				if(jsonData != null){
					String requestid = FallbackValues.stringOrDefault(jsonData.get("accountid"), "");
					String nickname = FallbackValues.stringOrDefault(jsonData.get("nickname"), "");
					Intent intent = new Intent();
					intent.putExtra("platform",this.openName);
					intent.putExtra("requestid",requestid);
					intent.putExtra("extra_nickname",nickname);
					intent.setClass(this, CompleteProfileActivity.class);
					this.startActivity(intent);
				}
			}else {
				if(message.equals(""))
					message = "服务器验证错误，请稍后重试";
					
				CommonUtils.showToast(getApplicationContext(),
						message);
			}

		} catch (Exception e) {
			e.printStackTrace();
			CommonUtils.showToast(getApplicationContext(),
					this.status==0?"参数无效!登录失败":"参数无效!绑定失败");
		}
	}
	
	/**
	 * Returns true only for code 0, after setting the session's binding flag for WEIBO, T_QQ, QQ
	 * or RENREN. Any other openName also returns true but sets no flag. Other codes show message
	 * and return false. There is no try block, so anything thrown here reaches the caller.
	 */
	final boolean handlePlatformAuthResult(String result) {
		com.google.gson.JsonObject jsonData = CommonUtils.parseJsonObject(result);

		int code = FallbackValues
				.intOrDefault(jsonData.get("code"), -1);
		String message = FallbackValues.stringOrDefault(
				jsonData.get("message"), "");

		if (code == 0) {

			if("WEIBO".equals(this.openName)) {
				getVenusApplication().getUserSession().platformBindings.weiboBound = true;
			} else if("T_QQ".equals(this.openName)) {
				getVenusApplication().getUserSession().platformBindings.tQqBound = true;
			} else if("QQ".equals(this.openName)){ 
				getVenusApplication().getUserSession().platformBindings.qqBound = true;
			} else if("RENREN".equals(this.openName)){ 
				getVenusApplication().getUserSession().platformBindings.renrenBound = true;
			}
			
			return true;
		} else {
			CommonUtils.showToast(getApplicationContext(),
					message);
		}
		
		return false;
	}

	private void setupActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setIcon(new BitmapDrawable());
		if(this.status==0)
			actionBar.setTitle("第三方登录");
		else
			actionBar.setTitle("第三方绑定");
		userPrefs = PrefsUtil.getPrefs(this, "current_user");
	}

	/**
	 * Example: status 0 with platform QQ gives the base URL + users/tlogin/?loginParam= followed
	 * by the DeviceInfoParams JSON. Status 1 uses users/tbind/?bindParam= with the PlatformParams
	 * JSON. Any other status returns an empty string.
	 */
	private String buildAuthUrl(String platform, int status) {
		String url = "";
		String params = "";

		if (status == 0) {
			url = HttpManager.getInstance().getServerConfig().getBaseUrl() + "users/tlogin/";
			DeviceInfoParams loginParams = new DeviceInfoParams(this,platform);
			params = "loginParam=" + loginParams.toJson();
		} else if(status==1){
			url = HttpManager.getInstance().getServerConfig().getBaseUrl()+"users/tbind/";
			PlatformParams authParams = new PlatformParams(this, platform);
			params = "bindParam=" + authParams.toJson();
		}else
			return "";

		CommonUtils.logWithTag("SystemSettings", "params:"+params);
		return url + "?" + params;
	}
}
