/*
 * A screen for setting a nickname. It reads "platform" and "requestid" from the launching intent
 * and prefills the optional "nickname" extra. On save it validates the trimmed text and posts it
 * to "users/initnickname" through InitNicknameRequest, together with the app version, platform and
 * request id.
 */
package com.zenvivel.venus.ui.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zenvivel.venus.AppInfo;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.UsersInitnickname;
import com.zenvivel.venus.utli.ApiRequest;
import com.zenvivel.venus.utli.ViewUtils;

public class InitNicknameActivity extends BaseLoginActivity implements View.OnClickListener {

	private Button saveButton;

	/**
	 * Taken from the "platform" extra and null if the extra is absent; the same holds for
	 * requestId with "requestid".
	 */
	String platform;
	private String requestId;
	EditText nicknameInput;

	private Handler handler = new Handler();
	SharedPreferences preferences = null;

	@Override
	protected void initViews() {
		super.initViews();
		// Runs first so the extras and the title bar are set before the views are wired.
		initData();
		saveButton = (Button) findViewById(R.id.button_save);
		saveButton.setOnClickListener(this);

		nicknameInput = (EditText) findViewById(R.id.editText_nickname);

		findViewById(R.id.btn_delete_name).setOnClickListener(this);
		preferences = getSharedPreferences("userinfo", MODE_PRIVATE);
		String nickTemp = getIntent().getStringExtra("nickname");
		if (nickTemp != null) {
			nicknameInput.setText(nickTemp);
			// Places the cursor after the prefilled nickname.
			nicknameInput.setSelection(nickTemp.length());
		}

	}

	private void initData() {
		Intent intent = new Intent();
		if (intent != null) {
			// Extras are read from getIntent(), the intent that launched this activity.
			platform = getIntent().getStringExtra("platform");
			requestId = getIntent().getStringExtra("requestid");
		}
		getTitleBar().setup();
		getTitleBar().setTitle("修改昵称");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Posted on every onStart, so InitNicknameDelayedRunnable runs half a second after each
		// time the screen becomes visible.
		handler.postDelayed(new InitNicknameDelayedRunnable(this), 500);
	}

	private void submitNickname() {
		ApiRequest<UsersInitnickname> apiRequest = new InitNicknameRequest(this, this);
		String nickname = ((EditText) findViewById(R.id.editText_nickname)).getText().toString();
		// An invalid trimmed nickname shows a centered long toast and sends no request.
		if (!ViewUtils.isValidNickname(nickname.trim())) {
			Toast toast = Toast.makeText(getApplicationContext(), "昵称格式不对!", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			AppInfo appInfo = getApp().getAppInfo();
			UsersInitnickname.Input input = new UsersInitnickname.Input();
			input.setApplicationversion(appInfo.appVersion);
			input.setNickname(nickname.trim());
			input.setPlatform(platform);
			input.setRequestid(requestId);
			// The trimmed nickname is sent, matching the text that was validated.
			apiRequest.execute("users/initnickname", input, this,"正在修改昵称...");
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button_save) {
			// The keyboard is hidden after submitNickname returns, whether the nickname passed
			// validation or not.
			submitNickname();
			// 隐藏键盘
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(nicknameInput.getWindowToken(), 0);
		} else if (v.getId() == R.id.btn_delete_name) {
			nicknameInput.setText("");
		}
	}

}
