/*
 * Shows the forgotten-password form. The mailbox field is prefilled from the host login activity,
 * and the confirm button sends a recovery request after two checks. An empty field or a badly
 * formed address only shows a centred toast; a valid one starts a users/findpassword request,
 * whose result is handled by FindPasswordCallback.
 */
package com.zenvivel.venus.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.UsersFindpassword;
import com.zenvivel.venus.utli.ApiAsyncTask;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetPasswordFragment extends BaseFragment implements
		View.OnClickListener {

	public static String forgetPasswordTag = "forget_password";
	private EditText emailEdit;

	public ForgetPasswordFragment() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Declares that this fragment adds options-menu items.
		setHasOptionsMenu(true);
		rootView = inflater.inflate(R.layout.forgetpassword, null);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The host is later cast to BaseLoginActivity to read the login account, so this fragment
		// works only inside such an activity.
		emailEdit = (EditText) findChildView(R.id.login_mailbox_edit);
		((Button) findChildView(R.id.ensure_btn)).setOnClickListener(this);

		// Auto Fill LoginActivity's Edit Content to FindPassword Edit
		emailEdit.setText(((BaseLoginActivity) getHostActivity()).getLoginAccount());
	}

	private void sendFindPasswordRequest(){
		// The fragment is passed both as the owner for the callback and as its fragment context.
		ApiAsyncTask<UsersFindpassword> task = new FindPasswordCallback(this, this);
		UsersFindpassword.Input input = new UsersFindpassword.Input();
		input.setEmail(emailEdit.getText().toString());
		task.sendWithActivity("users/findpassword", input, (BaseActivity)getHostActivity(), "发送中...");
	}
	
	private boolean isValidEmail(Editable email){
		String regex = "[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}";  
         Pattern pattern = Pattern.compile(regex);  
         Matcher isMatcher = pattern.matcher(email);
         // matches() needs the whole text to fit the pattern, not just part of it.
         return isMatcher.matches();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ensure_btn:
			// The emptiness check runs first, so the pattern is tried only on non-empty text.
			if (emailEdit == null || emailEdit.getText().toString().length() <= 0) {
				Toast toast = Toast.makeText(getHostActivity(), "输入邮箱不能为空", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				if (!isValidEmail(emailEdit.getText())) {
					Toast toast = Toast.makeText(getHostActivity(), "邮箱格式不对", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				} else {
					sendFindPasswordRequest();
				}
			}
			break;
		default:
			break;
		}
	}

}
